package com.zenleno.lock.themes.object;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A group of themes, built in (isThemeDefault) or shipped by the theme app appId; typeTheme is
 * 0 pattern, 1 passcode, 2 DIY.
 */
public class MyThemeSubject implements Serializable {
    public String appId;
    public ArrayList<AppTheme> allThemes;
    public boolean isThemeDefault;
    public int typeTheme;
}
