/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad service,
 * not rebuilt. Called members only.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
