/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: an ad service,
 * not rebuilt. A plain, empty view that keeps its settings and listener: no ad network is
 * reachable here, so loadAd reports a failure, later on the main thread as the SDK does, and the
 * banner layout stays hidden.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Skips the SDK's check that throws when size or unit id is unset.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdFailedToLoad(2); // network error
            }
        });
    }
}
