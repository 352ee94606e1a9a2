/*
 * Holds one app's name, package, description, icon, lock and visibility flags, group and sort
 * priority. compareTo orders apps by descending priority, then by name.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model;

import android.graphics.drawable.Drawable;

public class AppEntity  implements Comparable{

    public String name;
    public String packageName;
    public String description;
    public Drawable icon;
    public boolean isNeedLock;
    public boolean isHideInLockList;
    public boolean isHideInAllList;
    public boolean isIgnoreBySearch;
    public int priority = -1;
    public MyGroupAppInfo groupAppInfo;

    public int appType;

    public AppEntity() {
    }

    // Higher priority first, then by name ignoring case
    @Override
    public int compareTo(Object other) {
        // Example: priority 5 against 2 returns -1, so the 5 sorts first. With equal priorities
        // "alpha" sorts before "Beta", because case is ignored.
        AppEntity bi = (AppEntity) other;
        if(priority > bi.priority) {
            return -1;
        } else if(priority < bi.priority) {
            return 1;
        } else {
            return this.name.compareToIgnoreCase(bi.name);
        }
    }

    public int getAppType() {
        return appType;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public void setIgnoreBySearch(boolean ignoreBySearch) {
        isIgnoreBySearch = ignoreBySearch;
    }
}
