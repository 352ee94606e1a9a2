/*
 * An ActionBarDrawerToggle subclass that the home screen registers as its drawer listener. Besides
 * driving the toolbar icon, it hides the keyboard once the drawer has fully opened.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;

/**
 * The home screen's drawer toggle; opening the drawer closes the soft keyboard of the search box.
 */
public class MainActivityHomeLockDrawerToggle extends ActionBarDrawerToggle {

    public MainActivityHomeLock mainActivity;

    public MainActivityHomeLockDrawerToggle(Activity activity, MainActivityHomeLock mainActivity,
                                            DrawerLayout drawerLayout, Toolbar toolbar,
                                            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        // The plain Activity goes to the superclass for the toolbar indicator, while mainActivity
        // is the context later passed to hideKeyboardFrom.
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // super runs first so the toggle updates its icon state before the keyboard is hidden,
        // with the drawer view as the reference view.
        ViewHideUtils.hideKeyboardFrom(mainActivity, drawerView);
    }
}
