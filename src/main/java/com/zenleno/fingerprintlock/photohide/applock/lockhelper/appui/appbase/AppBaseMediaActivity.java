/*
 * Activity that adds nothing to BaseActivityApp; onCreate only delegates to super.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase;

import android.os.Bundle;

public class AppBaseMediaActivity extends BaseActivityApp {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
