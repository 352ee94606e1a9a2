package com.zenleno.lock.themes.data.entity;

/**
 * A built-in lock theme. style: 0 pattern, 1 passcode, 2 DIY; imgBgId and imagePreviewId are
 * drawables.
 */
public class AppBaseTheme {
    public int id;
    public int style;
    public int imgBgId;
    public int imagePreviewId;

    public AppBaseTheme(int id, int style, int imgBgId, int imagePreviewId) {
        this.id = id;
        this.style = style;
        this.imgBgId = imgBgId;
        this.imagePreviewId = imagePreviewId;
    }
}
