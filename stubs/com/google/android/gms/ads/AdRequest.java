/*
 * Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads; no registry serves it): a
 * plain stand-in, since no ad ever loads here.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
