/*
 * Holds the banner ad IDs that TutoMainActivity's ad helpers read.
 */
package com.garnodor.touchretouch.Model;

public class Garnodor {
    public static String bnr_admob = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static String bnr_fb = "YOUR_PLACEMENT_ID";
}
