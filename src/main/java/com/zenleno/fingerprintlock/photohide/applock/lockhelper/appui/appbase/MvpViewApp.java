/*
 * Views that expose the Context they run in to callers.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase;

import android.content.Context;

public interface MvpViewApp {

  Context getContext();
}
