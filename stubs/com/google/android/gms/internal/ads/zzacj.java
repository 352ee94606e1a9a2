/*
 * Stand-in for the Google Mobile Ads internal class com.google.android.gms.internal.ads.zzacj (no
 * registry serves the SDK): a plain stand-in holding a native ad's icon, as
 * MyDeviceInstalledAppsAdapter reads it. No instance is ever made, since no ad ever loads here.
 */
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public class zzacj {

    /** The icon image. */
    public Drawable zzcvt;
}
