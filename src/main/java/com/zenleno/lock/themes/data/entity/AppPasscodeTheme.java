package com.zenleno.lock.themes.data.entity;

/**
 * Passcode theme (style 1) or DIY theme (style 2, a passcode keypad); textColor is a color
 * resource.
 */
public class AppPasscodeTheme extends AppBaseTheme {
    public int textColor;

    public AppPasscodeTheme(int id, int style, int imgBgId, int textColor) {
        super(id, style, imgBgId, imgBgId);
        this.textColor = textColor;
    }
}
