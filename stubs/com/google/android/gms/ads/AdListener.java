/*
 * Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads; no registry serves it): a
 * plain stand-in, since no ad ever loads here. Callers override the events they want.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClicked() {
    }
}
