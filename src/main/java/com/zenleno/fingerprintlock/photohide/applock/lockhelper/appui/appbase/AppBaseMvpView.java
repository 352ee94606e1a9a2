package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase;

import android.content.Context;

/**
 * Redeclares getContext so every base view must supply a Context.
 */
public interface AppBaseMvpView extends MvpViewApp {

    // things that are common across all the views.

    @Override
    public abstract Context getContext();
}
