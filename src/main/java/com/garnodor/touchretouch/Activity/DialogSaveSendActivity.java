/*
 * Shows the caller's list of save choices on a dialog-styled screen and reports the tapped row
 * through a static field before closing. The row labels come from the "save_items" string-list
 * extra. A tap stores its position in ClickedItem and the screen finishes with RESULT_OK, so a
 * caller that sees RESULT_OK has to read the field to learn the choice. When a network connection
 * is found, a banner goes into the bnr layout, with Facebook tried first and AdMob used on error.
 */
package com.garnodor.touchretouch.Activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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

import java.util.ArrayList;

public class DialogSaveSendActivity extends Activity implements AdapterView.OnItemClickListener {

    public static final String EXTRA_CLICKED_ITEM = "clicked_item";

    /**
     * Starts at -1. Because it is static, it is not reset when the screen opens again, and it
     * keeps the last tapped position until the next tap.
     */
    public static int ClickedItem = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog_save_send);

        // The banner is only tried when a connection exists; offline, the bnr layout stays as the
        // layout file defines it.
        if(InternetConnection.checkConnection(this)){
            fb_baner((RelativeLayout) findViewById(R.id.bnr),DialogSaveSendActivity.this);
        }

        ListView lv = (ListView) findViewById(R.id.save_list);

        lv.setOnItemClickListener(this);

        // Each string becomes one row of the platform's single-line item layout, in the order
        // given.
        ArrayList<String> list = getIntent().getStringArrayListExtra("save_items");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                list);

        lv.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        // The index travels in ClickedItem, not in a result intent.
        setResult(RESULT_OK);

        ClickedItem = position;

        finish();

    }

    /**
     * This is the AdMob fallback. A smart-size banner for ad_id is added at once, but the layout
     * is made visible only after a successful load, and a failed load removes the view again.
     */
    public void Banner(final RelativeLayout Ad_Layout, final Context context, String ad_id){
        AdView ad = new AdView(context);
        ad.setAdSize(AdSize.SMART_BANNER);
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
     * Tries the Facebook banner first, and on error falls back to AdMob. An AdMob failure takes
     * its view out and ends the tries. Setup exceptions are swallowed and no banner appears.
     */
    public void fb_baner(final RelativeLayout ad_layout, final Context context){
        try {
            final com.facebook.ads.AdView ad = new com.facebook.ads.AdView(context, Garnodor.bnr_fb.trim(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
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
