/*
 * Runs a four-slide welcome tutorial inside one layout, showing one included slide view at a time.
 * The field slideindex (0 to 3) is the shared state: the Next listener moves it forward and the
 * Skip listener moves it back. Each move hides the current include, shows its neighbour, sets the
 * matching background colour and relabels the buttons. Only after the index is updated does it
 * call a dot helper that reads the new index. Next on slide 3, or Skip on slide 0, closes the
 * activity. When a connection check passes, an Audience Network banner is requested, and an AdMob
 * banner is used if that request fails.
 */
package com.garnodor.touchretouch.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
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

public class TutoMainActivity extends Activity {
    private Button btnNext, btnSkip;
    /**
     * Index of the visible slide, from 0 to 3. Both click listeners switch on it, and the dot
     * helpers read it only after a listener has stored the new value.
     */
    private int slideindex;
    private RelativeLayout slide_main;
    /**
     * Slide views paired with indexes 0 to 3. The listeners keep one shown by hiding the current
     * include before making its neighbour VISIBLE.
     */
    private View include_slide0;
    private View include_slide1;
    private View include_slide2;
    private View include_slide3;
    /**
     * Page-indicator dots, one per slide. The helpers give dot_active to the dot matching
     * slideindex and dot_inactive to the one just left.
     */
    private TextView dots0;
    private TextView dots1;
    private TextView dots2;
    private TextView dots3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_tuto);
        // Stable fullscreen layout lets the content draw behind the status bar.
        // changeStatusBarColor then makes the status bar transparent, so the slide background
        // shows through on API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(options);
        }

        // Ads are requested only when a connection is reported. Otherwise the bnr container is
        // left as the layout defines it.
        if (InternetConnection.checkConnection(TutoMainActivity.this)) {
            fb_baner((RelativeLayout) findViewById(R.id.bnr), TutoMainActivity.this);
        }

        changeStatusBarColor();

        slide_main=(RelativeLayout)findViewById(R.id.slide_main);
        // The tutorial always starts on the first slide, so Skip's first press closes the activity
        // unless Next was pressed.
        slideindex = 0;

        include_slide0=findViewById(R.id.in_slidemain);
        include_slide1=findViewById(R.id.in_quickeraser);
        include_slide2=findViewById(R.id.in_robject);
        include_slide3=findViewById(R.id.in_colne);

        dots0=(TextView)findViewById(R.id.dot0);
        dots1=(TextView)findViewById(R.id.dot1);
        dots2=(TextView)findViewById(R.id.dot2);
        dots3=(TextView)findViewById(R.id.dot3);

        btnSkip = (Button) findViewById(R.id.btn_skip);
        btnNext = (Button) findViewById(R.id.btn_next);

        // button click event
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Skip works as Back. From slide n above 0 it returns to n-1, and on slide 0 it
                // closes. The default branch only resets the index and touches no views.
                switch (slideindex){
                    case 0:
                        Toast.makeText(getBaseContext(), "CANCEL :" + slideindex, Toast.LENGTH_LONG);
                        tutoFinish();
                        break;
                    case 1:

                        include_slide1.setVisibility(View.GONE);
                        include_slide0.setVisibility(View.VISIBLE);
                        slide_main.setBackgroundColor(getResources().getColor(R.color.bg_slide_0));

                        // Back on the first slide, the label reverts to CANCEL because a further
                        // press now closes the tutorial.
                        btnSkip.setText("CANCEL");
                        slideindex = 0;
                        // Backward moves use setDotsInactivecolor with the lowered index. For
                        // example, going from 2 to 1 greys dot2 and lights dot1.
                        setDotsInactivecolor();
                        break;
                    case 2:

                        include_slide2.setVisibility(View.GONE);
                        include_slide1.setVisibility(View.VISIBLE);
                        slide_main.setBackgroundColor(getResources().getColor(R.color.bg_slide_1));

                        // Leaving the last slide restores NEXT in place of FIN.
                        btnNext.setText("NEXT");
                        slideindex = 1;
                        setDotsInactivecolor();
                        break;
                    case 3:

                        include_slide3.setVisibility(View.GONE);
                        include_slide2.setVisibility(View.VISIBLE);
                        slide_main.setBackgroundColor(getResources().getColor(R.color.bg_slide_2));

                        btnNext.setText("NEXT");
                        slideindex = 2;
                        setDotsInactivecolor();
                        break;

                    default:
                        slideindex = 0;
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next advances slide n to n+1, storing the index before setDotsActivecolor. For
                // example, going from 0 to 1 greys dot0 and lights dot1. On slide 3 it closes
                // instead.
                switch (slideindex){
                    case 0:
                        include_slide0.setVisibility(View.GONE);
                        include_slide1.setVisibility(View.VISIBLE);
                        slide_main.setBackgroundColor(getResources().getColor(R.color.bg_slide_1));

                        // Any slide past the first relabels Skip as BACK.
                        btnSkip.setText("BACK");
                        slideindex = 1;
                        setDotsActivecolor();
                        break;
                    case 1:
                        include_slide1.setVisibility(View.GONE);
                        include_slide2.setVisibility(View.VISIBLE);
                        slide_main.setBackgroundColor(getResources().getColor(R.color.bg_slide_2));

                        btnSkip.setText("BACK");
                        slideindex = 2;
                        setDotsActivecolor();
                        break;

                    case 2:
                        include_slide2.setVisibility(View.GONE);
                        include_slide3.setVisibility(View.VISIBLE);
                        slide_main.setBackgroundColor(getResources().getColor(R.color.bg_slide_3));

                        // On the last slide Next reads FIN, so the next press takes case 3 and
                        // closes the tutorial.
                        btnNext.setText("FIN");
                        slideindex = 3;
                        setDotsActivecolor();
                        break;


                    case 3:
                        Toast.makeText(getBaseContext(), "FIN TUTO " + slideindex, Toast.LENGTH_LONG);
                        tutoFinish();
                        break;

                    default:
                        slideindex = 0;
                }
            }
        });
    }





    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect. Below
     * API 21 the method does nothing.
     */
    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Ends this activity and returns to the previous one in the back stack.
     */
    public void tutoFinish(){
        this.finish();
    }

    /**
     * Used after a forward move, so the index is already the new slide. It greys the previous dot
     * and lights the current one, and the default lights dot0.
     */
    public void setDotsActivecolor() {
        switch (slideindex){
            case 0:
                dots0.setBackgroundColor(getResources().getColor(R.color.dot_active));
                break;
            case 1:
                dots0.setBackgroundColor(getResources().getColor(R.color.dot_inactive));
                dots1.setBackgroundColor(getResources().getColor(R.color.dot_active));
                break;
            case 2:
                dots1.setBackgroundColor(getResources().getColor(R.color.dot_inactive));
                dots2.setBackgroundColor(getResources().getColor(R.color.dot_active));
                break;
            case 3:
                dots2.setBackgroundColor(getResources().getColor(R.color.dot_inactive));
                dots3.setBackgroundColor(getResources().getColor(R.color.dot_active));
                break;
            default:
                dots0.setBackgroundColor(getResources().getColor(R.color.dot_active));
        }
    }
    /**
     * Used after a backward move. It greys the dot to the right of the index and lights the
     * current one. There is no case 3 because Skip never lands there.
     */
    public void setDotsInactivecolor() {
        switch (slideindex){
            case 0:
                dots1.setBackgroundColor(getResources().getColor(R.color.dot_inactive));
                dots0.setBackgroundColor(getResources().getColor(R.color.dot_active));
                break;
            case 1:
                dots2.setBackgroundColor(getResources().getColor(R.color.dot_inactive));
                dots1.setBackgroundColor(getResources().getColor(R.color.dot_active));
                break;
            case 2:
                dots3.setBackgroundColor(getResources().getColor(R.color.dot_inactive));
                dots2.setBackgroundColor(getResources().getColor(R.color.dot_active));
                break;
            default:
                dots0.setBackgroundColor(getResources().getColor(R.color.dot_active));
        }
    }

    /**
     * AdMob fallback banner. If it fails to load too, its view is taken out of the layout and no
     * further request is made.
     */
    public void Banner(final RelativeLayout Ad_Layout, final Context context, String AppUnit) {
        // Built in code as a LARGE_BANNER for the given unit ID, with a request carrying no extra
        // options.
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(AppUnit);
        AdRequest adRequest = new AdRequest.Builder().

                build();

        adView.loadAd(adRequest);
        // The view is added before any load result arrives. The container becomes VISIBLE only
        // from onAdLoaded.
        Ad_Layout.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Ad_Layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Ad_Layout.removeView(adView);
            }
        });
    }

    /**
     * Requests a 90dp-tall Audience Network banner using the trimmed placement ID and adds it to
     * Ad_Layout. Any exception during setup is caught and ignored, and the tutorial carries on
     * without an ad.
     */
    public void fb_baner(final RelativeLayout Ad_Layout, final Context context) {
        try {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, Garnodor.bnr_fb.trim(), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
            Ad_Layout.addView(adView);
            adView.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // On error, an AdMob banner for Garnodor.bnr_admob is requested into the same
                    // container.
                    Banner(Ad_Layout, context, Garnodor.bnr_admob);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // The container is switched to VISIBLE only once an ad has loaded.
                    Ad_Layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // The listener is attached before loadAd so that load results reach it.
            adView.loadAd();
        } catch (Exception e) {

        }
    }
}
