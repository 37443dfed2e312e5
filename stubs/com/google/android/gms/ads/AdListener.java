/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: an ad service,
 * not rebuilt. Called members only.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
