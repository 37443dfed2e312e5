/*
 * Shows the user's saved images from the app's edit folder in a grid, sorted in descending path
 * order, with a full-screen preview on tap and a placeholder when no images are listed. The paths
 * live in the shared static list Glob.IMAGEALLARY. getImages fills it through Glob.listAllImages
 * once read permission is held. If permission first has to be requested,
 * onRequestPermissionsResult later refills the list, sorts it again and refreshes the adapter.
 * setnoimg switches between the placeholder and the grid, and as the CreationAdapter.noimage
 * callback it can also be reached from the adapter. A banner is tried when a connection exists.
 */
package com.garnodor.touchretouch.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.garnodor.touchretouch.adapter.CreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MyCreation extends AppCompatActivity implements CreationAdapter.noimage {

    private String TAG = "My Creation";

    private GridView lv_my_creation;

    public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();

    private ImageView Iv_back_creation;

    CreationAdapter creationAdapter;

    private ImageView noImage;
    /**
     * Static index of the last tapped cell; the preview reads its path through this value.
     */
    public static int pos;

    boolean loaded = false;
    private static final int MY_REQUEST_CODE = 45;


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        if(InternetConnection.checkConnection(this)){
            fb_baner((RelativeLayout)findViewById(R.id.bnr),MyCreation.this);
        }

        // Must run before the visibility check and the adapter below, because both read the list
        // it fills. While permission is pending, the list is read as it stands, which may be empty
        // or left over from an earlier visit.
        getImages();

        noImage = (ImageView)findViewById(R.id.novideoimg);

        lv_my_creation = (GridView) findViewById(R.id.lv_my_creation);

        if (Glob.IMAGEALLARY.size() <= 0) {
            noImage.setVisibility(View.VISIBLE);
            lv_my_creation.setVisibility(View.GONE);
        } else {
            noImage.setVisibility(View.GONE);
            lv_my_creation.setVisibility(View.VISIBLE);
        }

        // An ascending string sort followed by a reverse gives descending order by full path. For
        // /x/img_10.jpg and /x/img_2.jpg, the character-by-character sort yields img_10 then
        // img_2, and the reverse puts img_2 first.
        Collections.sort(Glob.IMAGEALLARY);
        Collections.reverse(Glob.IMAGEALLARY);

        // The adapter receives Glob.IMAGEALLARY, the same static list that fetchImage later clears
        // and refills.
        creationAdapter = new CreationAdapter(MyCreation.this, Glob.IMAGEALLARY);
        lv_my_creation.setAdapter(creationAdapter);
        FullScreenItemListener fullScreenItemListener = new FullScreenItemListener();
        // The listener needs the activity for the dialog context and the window metrics, so this
        // field is set before a tap can arrive.
        fullScreenItemListener.activity = this;
        lv_my_creation.setOnItemClickListener(fullScreenItemListener);

        Iv_back_creation = (ImageView) findViewById(R.id.Iv_back_creation);
        Iv_back_creation.setOnClickListener(new BackClickListener());

    }

    class BackClickListener implements View.OnClickListener {

        public void onClick(View view) {
            finish();
        }
    }

    class FullScreenItemListener implements AdapterView.OnItemClickListener {

        MyCreation activity;

        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

            pos = position;

            // A translucent theme with no title bar and a window sized to the display's pixel
            // width and height makes the preview cover the screen; a tap outside its content
            // dismisses it.
            final Dialog settingsDialog = new Dialog(activity, android.R.style.Theme_Translucent);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            double height = displaymetrics.heightPixels;
            double width = displaymetrics.widthPixels;


            settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            settingsDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            settingsDialog.setContentView(R.layout.activity_full_screen_view);
            settingsDialog.getWindow().setLayout((int) (width * 1.0), (int) (height * 1.0));
            settingsDialog.setCanceledOnTouchOutside(true);
            ImageView iv_image = (ImageView) settingsDialog.findViewById(R.id.iv_image);
            iv_image.setImageURI(Uri.parse(Glob.IMAGEALLARY.get(pos)));

            settingsDialog.show();

        }

    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    private void fetchImage() {
        // The list is static and outlives the activity, so it is cleared first; otherwise each
        // visit would append the folder's files again.
        Glob.IMAGEALLARY.clear();
        Glob.listAllImages(new File(Environment.getExternalStorageDirectory().getPath() + "/" + Glob.Edit_Folder_name1 + "/"));
    }

    /**
     * Below API 23 read access is granted at install. Otherwise a missing permission only triggers
     * the request, and this call does not refill the list; onRequestPermissionsResult does once
     * the user grants it.
     */
    private void getImages() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fetchImage();
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                fetchImage();
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for this request code counts. A denial, or an empty result array such as an
        // interrupted request gives, leaves the list and the views as they are.
        if (requestCode == MY_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchImage();
            // The refill repeats the sort and reverse from onCreate so the order matches, then the
            // adapter is notified and the placeholder is checked again.
            Collections.sort(Glob.IMAGEALLARY);
            Collections.reverse(Glob.IMAGEALLARY);
            creationAdapter.notifyDataSetChanged();
            setnoimg();
        }
    }

    @Override
    public void setnoimg() {
        // An empty list shows the placeholder and hides the grid; any entry does the opposite.
        if (Glob.IMAGEALLARY.size() <= 0) {
            noImage.setVisibility(View.VISIBLE);
            lv_my_creation.setVisibility(View.GONE);
        } else {
            noImage.setVisibility(View.GONE);
            lv_my_creation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * AdMob fallback with a large banner: the layout becomes visible on load, and the view is
     * removed again on failure.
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
     * out and ends the tries. Exceptions during setup are swallowed.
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
