// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which needs Google Play services and
// Google's ad servers: a plain replacement that lets the project's code run.
package com.google.android.gms.ads;

/** Why an ad failed to load; the stand-in's loads never fail, so it has nothing to tell. */
public class LoadAdError {
}
