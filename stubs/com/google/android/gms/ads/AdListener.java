// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which needs Google Play services and
// Google's ad servers: a plain replacement that lets the project's code run.
package com.google.android.gms.ads;

/** Told about an AdView's loads; each callback does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() { }

    public void onAdFailedToLoad(LoadAdError adError) { }
}
