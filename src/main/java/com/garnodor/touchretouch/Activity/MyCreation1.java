/*
 * Shows the images in the app's edit folder as a gallery grid with a full-screen preview on tap,
 * using its own static path list rather than the one in Glob. onCreate tries a banner when
 * connected and advances a rate-prompt counter kept in preferences. It then clears the list, scans
 * the folder and attaches the adapter. The scan keeps files larger than 1 KB whose path contains
 * .jpg, .png or .jpeg, walking the folder's entries from last to first. gotoStore opens the store
 * link and shows a toast when no app can handle it.
 */
package com.garnodor.touchretouch.Activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.garnodor.touchretouch.Model.InternetConnection;
import com.garnodor.touchretouch.Model.Garnodor;
import com.garnodor.touchretouch.R;
import com.garnodor.touchretouch.Subfile.Glob;
import com.garnodor.touchretouch.adapter.GalleryAdapter;

import java.io.File;
import java.util.ArrayList;

public class MyCreation1 extends AppCompatActivity {

    private String TAG = "My Creation";

    private GridView lv_my_creation;

    public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();

    private ImageView Iv_back_creation;

    GalleryAdapter galleryAdapter;

    /**
     * Static index of the last tapped cell; the preview reads it to pick the path.
     */
    public static int pos;

    /**
     * Rate-prompt counter, loaded from and saved to the dialog_count preference.
     */
    static int dialogCount;

    boolean flagged = false;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        if(InternetConnection.checkConnection(this)){
            fb_baner((RelativeLayout)findViewById(R.id.bnr),MyCreation1.this);
        }

        rateUs();

        lv_my_creation = (GridView) findViewById(R.id.lv_my_creation);

        galleryAdapter = new GalleryAdapter(MyCreation1.this, IMAGEALLARY);

        // The list is static, so clearing it before the scan keeps a repeat visit from listing
        // every file twice.
        IMAGEALLARY.clear();
        listAllImages(new File(Environment.getExternalStorageDirectory().getPath() + "/" + Glob.Edit_Folder_name1 + "/"));

        lv_my_creation.setAdapter(galleryAdapter);
        lv_my_creation.setOnItemClickListener(new GalleryFullScreenItemListener());

        Iv_back_creation = (ImageView) findViewById(R.id.Iv_back_creation);
        Iv_back_creation.setOnClickListener(new GalleryBackClickListener());

    }

    private void rateUs() {

        // While isRated is true the count cycles: a stored 1 schedules the delayed runnable and
        // saves 2, and the next launches save 3, 4 and 5. Then 5 becomes 6 and wraps to 1, so the
        // post happens on every fifth launch. While isRated is false the count is never written,
        // so a stored 1 schedules the post on each launch and any other value never does.
        dialogCount = Glob.getPref(MyCreation1.this, "dialog_count");

        Log.d(TAG, "onCreate: pref" + dialogCount);

        if (dialogCount == 1) {
            // The post is skipped when the activity is already closing, so no callback is queued
            // for a finishing screen.
            if (!isFinishing()) {
                Log.d(TAG, "onCreate: pref");
                // Runs after 3000 ms on a Handler bound to the calling thread's looper.
                new Handler().postDelayed(new RateDialogRunnable(), 3000);
            }
        }

        if (Glob.getBoolPref(MyCreation1.this, "isRated") == true) {
            dialogCount++;
            if (dialogCount == 6) {
                dialogCount = 1;
            }
            Glob.setPref(MyCreation1.this, "dialog_count", dialogCount);
        }

    }

    class RateDialogRunnable implements Runnable {

        public void run() {

            isFinishing();

        }

    }

    public void gotoStore() {

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Glob.app_link));
        // NEW_TASK together with CLEAR_TASK starts the viewer in a fresh task, clearing any task
        // that already exists for it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        try {
            startActivity(i);
        } catch (ActivityNotFoundException g) {
            Toast.makeText(MyCreation1.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }

    }

    private void listAllImages(File folder) {

        // listFiles returns null when the folder is missing or cannot be listed as a directory,
        // which leads to the else branch and leaves the list as onCreate cleared it.
        File[] files = folder.listFiles();

        if (files != null) {

            // Walking from the last entry to the first reverses whatever order listFiles returns,
            // and that order is itself not guaranteed.
            for (int i = files.length - 1; i >= 0; i--) {
                File f = files[i];

                String path = f.toString();
                Log.d(f.length() + "", f.length() + "");

                // Files of 1024 bytes or less are only logged and passed over. For example, an
                // 800-byte photo.png is skipped, while a 2048-byte photo.png is added.
                if (f.length() <= 1 * 1024) {

                    Log.e("Invalid Image", "Delete Image");

                } else {

                    // This is a case-sensitive substring test on the whole path, so photo.JPG is
                    // left out while a name such as a.jpg.tmp is kept.
                    if ((f.toString().contains(".jpg")) || (f.toString().contains(".png")) || (f.toString().contains(".jpeg"))) {

                        IMAGEALLARY.add(path);
                    }
                }

                System.out.println(path);

            }

        } else {
            System.out.println("Empty Folder");
        }

    }

    class GalleryBackClickListener implements View.OnClickListener {

        public void onClick(View view) {
            finish();
        }
    }


    class GalleryFullScreenItemListener implements AdapterView.OnItemClickListener {

        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

            pos = position;

            // A translucent full-screen dialog with no title, sized to the display's pixels and
            // dismissed by a tap outside its content.
            final Dialog settingsDialog = new Dialog(MyCreation1.this, android.R.style.Theme_Translucent);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            double height = displaymetrics.heightPixels;
            double width = displaymetrics.widthPixels;


            settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            settingsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            settingsDialog.setContentView(R.layout.activity_full_screen_view);
            settingsDialog.getWindow().setLayout((int) (width * 1.0), (int) (height * 1.0));
            settingsDialog.setCanceledOnTouchOutside(true);
            ImageView iv_image = (ImageView) settingsDialog.findViewById(R.id.iv_image);
            iv_image.setImageURI(Uri.parse(IMAGEALLARY.get(pos)));

            settingsDialog.show();

            }

        }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    /**
     * AdMob fallback with a large banner: the layout becomes visible only after a load, and a
     * failed load removes the view.
     */
    public void Banner(final RelativeLayout Ad_Layout, final Context context, String ad_id){
        AdView ad = new AdView(context);
        ad.setAdSize(AdSize.LARGE_BANNER);
        ad.setAdUnitId(ad_id);
        ad.loadAd(new AdRequest.Builder().build());
        Ad_Layout.addView(ad);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Ad_Layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Ad_Layout.removeView(ad);
            }
        });
    }

    /**
     * Facebook banner first, with AdMob as the fallback on error. An AdMob failure takes its view
     * out and ends the tries. Setup exceptions are swallowed.
     */
    public void fb_baner(final RelativeLayout ad_layout, final Context context){
        try {
            final com.facebook.ads.AdView ad = new com.facebook.ads.AdView(context, Garnodor.bnr_fb.trim(), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
            ad_layout.addView(ad);
            ad.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Banner(ad_layout,context,Garnodor.bnr_admob);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    ad_layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            ad.loadAd();
        }catch (Exception e){

        }
    }

}
