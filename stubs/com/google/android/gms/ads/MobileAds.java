// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which needs Google Play services and
// Google's ad servers: a plain replacement that lets the project's code run.
package com.google.android.gms.ads;

import android.content.Context;

/** Starting the ads SDK: there is nothing to start. */
public final class MobileAds {
    private MobileAds() { }

    public static void initialize(Context context) { }

    /** The older form, with the app's ads id. */
    public static void initialize(Context context, String applicationCode) { }
}
