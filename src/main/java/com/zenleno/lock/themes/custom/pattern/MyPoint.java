package com.zenleno.lock.themes.custom.pattern;

/**
 * One dot of a saved pattern, read back from the JSON of PatternLockView.Dot.
 */
public class MyPoint {
    public int mRow;
    public int mColumn;
}
