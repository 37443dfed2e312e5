/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad service,
 * not rebuilt. Called members only.
 */
package com.facebook.ads;

public class AdError {
}
