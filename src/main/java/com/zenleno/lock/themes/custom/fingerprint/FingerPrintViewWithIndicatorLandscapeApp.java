/*
 * The same fingerprint lock view, but inflating the landscape layout. The base constructor calls
 * inflateLayout, so this override takes effect before the base class looks up its child views.
 */
package com.zenleno.lock.themes.custom.fingerprint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

public class FingerPrintViewWithIndicatorLandscapeApp extends FingerPrintViewWithIndicatorApp {

    public FingerPrintViewWithIndicatorLandscapeApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_fingerprint_lock_lanscape, this);
    }

}
