/*
 * Holds the shared data manager, a context and a presenter for the lock settings screen, and saves
 * the security email through MyThemeModules.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.model;

import android.content.Context;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.presenter.LockSettingsPresenterApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.lock.themes.MyThemeModules;

public class LockSettingsHelperApp
{
	/**
	 * Taken from the ApplicationLockModules singleton when this object is created, so that
	 * singleton must already hold its data manager at that point.
	 */
	public MyDataManager mDataManager = ApplicationLockModules.getInstance().dataManager;
	
	public Context mContext;
	
	public LockSettingsPresenterApp mPresenter;
	
	public LockSettingsHelperApp ( Context context )
	{
		this.mContext = context;
	}
	
	
	public void saveSecurityEmail ( Context context, String security )
	{
		// The context argument is used here, not the stored mContext.
		MyThemeModules.getInstance().saveRestoreEmail(context, security);
	}
}
