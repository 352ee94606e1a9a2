package com.zenleno.lock.themes.data.entity;

/**
 * Pattern theme (style 0); textColor is a color resource.
 */
public class AppPatternTheme extends AppBaseTheme {
    public int textColor;

    public AppPatternTheme(int id, int imgBgId, int textColor) {
        super(id, 0, imgBgId, imgBgId);
        this.textColor = textColor;
    }
}
