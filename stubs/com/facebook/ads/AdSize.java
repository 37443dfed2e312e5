/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad service,
 * not rebuilt. Called members only.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize BANNER_HEIGHT_90 = new AdSize();

    private AdSize() {
    }
}
