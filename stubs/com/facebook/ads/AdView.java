/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad service,
 * not rebuilt. A plain, empty view that keeps its listener: no ad network is reachable here, so
 * loadAd answers with an error, later on the main thread as the SDK does, and the banner layout
 * stays hidden.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always reports an error; the SDK requests a real ad.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onError(AdView.this, new AdError());
            }
        });
    }
}
