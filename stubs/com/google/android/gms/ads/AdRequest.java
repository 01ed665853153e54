// Stand-in for Google Mobile Ads (com.google.android.gms.ads), which needs Google Play services and
// Google's ad servers: a plain replacement that lets the project's code run.
package com.google.android.gms.ads;

/** What an AdView is asked to load; the stand-in's requests carry nothing. */
public class AdRequest {
    private AdRequest() { }

    public static class Builder {
        public Builder() { }

        public AdRequest build() { return new AdRequest(); }
    }
}
