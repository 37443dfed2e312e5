/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad service,
 * not rebuilt. A plain, empty view that keeps its listener: no ad network is reachable here, so
 * loadAd never answers and the banner layout stays hidden.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
    }
}
