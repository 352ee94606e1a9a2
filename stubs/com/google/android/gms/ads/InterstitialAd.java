/*
 * Stand-in for com.google.android.gms.ads.InterstitialAd (Google Mobile Ads; no registry serves it):
 * a plain stand-in. It never has an ad loaded, so there is nothing to show.
 */
package com.google.android.gms.ads;

public class InterstitialAd {

    private AdListener adListener;

    public boolean isLoaded() {
        return false;
    }

    /** Shows nothing: no ad is ever loaded. */
    public void show() {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }
}
