package com.zenleno.lock.themes.object;

import java.io.Serializable;

/**
 * One theme of a theme subject: a drawable thumbnail (thumbDrawId > 0) or an online one.
 */
public class AppTheme implements Serializable {
    public int thumbDrawId;
    public String thumbnail;
}
