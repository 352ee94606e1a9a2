/*
 * Stand-in for the Google Mobile Ads internal class com.google.android.gms.internal.ads.zzaeh (no
 * registry serves the SDK): a plain stand-in, the native ad with its icon field, as
 * MyDeviceInstalledAppsAdapter reads it. No instance is ever made, since no ad ever loads here.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class zzaeh extends UnifiedNativeAd {

    /** The icon, or null when the ad has none. */
    public zzacj zzcvw;
}
