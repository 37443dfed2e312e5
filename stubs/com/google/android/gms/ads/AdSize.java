/*
 * Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves: an ad service,
 * not rebuilt. Called members only.
 */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Unlike the SDK's AdSize, these carry no width or height.
     */
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize LARGE_BANNER = new AdSize();

    private AdSize() {
    }
}
