/*
 * Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAd (Google Mobile Ads; no registry
 * serves it): a plain stand-in. No instance is ever made, since no ad ever loads here.
 */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract String getBody();

    public abstract String getHeadline();

    public abstract String getCallToAction();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
