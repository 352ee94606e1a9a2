package com.zenleno.lock.themes.data.theme;

import android.content.Context;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.data.entity.AppBaseTheme;
import com.zenleno.lock.themes.data.entity.AppPasscodeTheme;
import com.zenleno.lock.themes.data.entity.AppPatternTheme;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;

import java.util.ArrayList;

/**
 * The built-in themes, found by id and style. The current theme is the one the lock uses
 * (MyThemeModules' index and type); the selected theme is the one a password is being set up for.
 * A theme's id is its place in its style's list, from 0, so that id and index agree.
 */
public class AppThemeHelper {

    private static AppThemeHelper sInstance;

    public ArrayList<AppBaseTheme> mThemes = new ArrayList<>();

    private AppThemeHelper() {
        mThemes.add(new AppPatternTheme(0, R.drawable.bg5, R.color.themes_text_light));
        mThemes.add(new AppPatternTheme(1, R.drawable.splashscreen, R.color.themes_text_light));
        mThemes.add(new AppPatternTheme(2, R.drawable.bg_image, R.color.themes_text_dark));
        mThemes.add(new AppPatternTheme(3, R.drawable.gradient_violet_selector, R.color.themes_text_light));
        mThemes.add(new AppPatternTheme(4, R.drawable.bg_teal, R.color.themes_text_light));
        mThemes.add(new AppPasscodeTheme(0, 1, R.drawable.bg5, R.color.themes_text_light));
        mThemes.add(new AppPasscodeTheme(1, 1, R.drawable.splashscreen, R.color.themes_text_light));
        mThemes.add(new AppPasscodeTheme(2, 1, R.drawable.bg_image, R.color.themes_text_dark));
        mThemes.add(new AppPasscodeTheme(3, 1, R.drawable.gradient_violet_selector, R.color.themes_text_light));
        mThemes.add(new AppPasscodeTheme(4, 1, R.drawable.bg_teal, R.color.themes_text_light));
        mThemes.add(new AppPasscodeTheme(0, 2, R.drawable.bg_image, R.color.themes_text_dark));
    }

    public static synchronized AppThemeHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppThemeHelper();
        }
        return sInstance;
    }

    public ArrayList<AppBaseTheme> getListThemes(int style) {
        ArrayList<AppBaseTheme> themes = new ArrayList<>();
        for (AppBaseTheme theme : mThemes) {
            if (theme.style == style) {
                themes.add(theme);
            }
        }
        return themes;
    }

    public AppBaseTheme getCurrentTheme(Context context) {
        return findTheme(MyThemeModules.getInstance().getCurrentThemeIndex(context),
                MyThemeModules.getInstance().getCurrentTypeTheme(context));
    }

    /**
     * Falls back to the current theme while nothing is selected.
     */
    public AppBaseTheme getSelectedTheme(Context context) {
        PreferencesThemeHelperLock prefs = PreferencesThemeHelperLock.getInstance(context);
        int index = prefs.getInt("KEY_SELECTED_THEME_INDEX", MyThemeModules.getInstance().getCurrentThemeIndex(context));
        int style = prefs.getInt("KEY_SELECTED_THEME_STYLE", MyThemeModules.getInstance().getCurrentTypeTheme(context));
        return findTheme(index, style);
    }

    public void setSelectedThemeIndex(Context context, int index) {
        PreferencesThemeHelperLock prefs = PreferencesThemeHelperLock.getInstance(context);
        prefs.editor.putInt("KEY_SELECTED_THEME_INDEX", index);
        prefs.editor.apply();
    }

    public void setSelectedThemeStyle(Context context, int style) {
        PreferencesThemeHelperLock prefs = PreferencesThemeHelperLock.getInstance(context);
        prefs.editor.putInt("KEY_SELECTED_THEME_STYLE", style);
        prefs.editor.apply();
    }

    public void setSelectedTheme(Context context, AppBaseTheme theme) {
        setSelectedThemeIndex(context, theme.id);
        setSelectedThemeStyle(context, theme.style);
    }

    /**
     * The theme with this id and style; an unknown id gives the first theme of the style, an
     * unknown style the first theme.
     */
    private AppBaseTheme findTheme(int id, int style) {
        AppBaseTheme firstOfStyle = null;
        for (AppBaseTheme theme : mThemes) {
            if (theme.style == style) {
                if (theme.id == id) {
                    return theme;
                }
                if (firstOfStyle == null) {
                    firstOfStyle = theme;
                }
            }
        }
        return firstOfStyle != null ? firstOfStyle : mThemes.get(0);
    }
}
