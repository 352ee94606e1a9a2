/*
 * Base presenter that holds a view from attachView until detachView sets it back to null.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase;

import com.zenleno.lock.themes.MyThemeModules;

public class AppBasePresenter<V extends MvpViewApp> {

    /**
     * Simple name of the runtime subclass, not of this base class.
     */
    protected final String TAG = getClass().getSimpleName();

    public V mvpView;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    public String getString(int res) {
        // Returns "" instead of throwing when no view is attached or it has no context, for
        // example after detachView.
        if (mvpView == null || mvpView.getContext() == null) {
            return "";
        }
        return mvpView.getContext().getString(res);
    }

    public boolean isViewAttached() {
        return this.mvpView != null;
    }

    public MyThemeModules getThemeModules(){
        return MyThemeModules.getInstance();
    }
}
