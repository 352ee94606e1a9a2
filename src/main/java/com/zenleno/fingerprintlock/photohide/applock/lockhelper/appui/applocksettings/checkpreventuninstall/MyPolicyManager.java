/*
 * Manages the app's device admin through a single shared instance that caches the system
 * DevicePolicyManager and the admin component for SampleDeviceAdminReceiverApp. isAdminActive,
 * disableAdmin and requestDeviceAdmin all go through the two lazy getters. As a result, the first
 * context passed in decides which objects are cached.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.checkpreventuninstall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;
import com.utility.DebugLog;

public class MyPolicyManager
{
	public DevicePolicyManager	mDevicePolicyManager;
	public ComponentName		adminComponent;
	
	@SuppressLint("StaticFieldLeak")
	public static MyPolicyManager instance;
	
	/**
	 * The instance is created on the first call, and every later call returns that same object
	 * with its cached fields.
	 */
	public static MyPolicyManager getInstance ()
	{
		if ( instance == null )
		{
			instance = new MyPolicyManager();
		}
		return instance;
	}
	
	public final DevicePolicyManager getDevicePolicyManager ( Context c )
	{
		if ( mDevicePolicyManager == null )
		{
			// Going through the application context means the cached manager does not hold on to
			// whatever activity first asked for it.
			mDevicePolicyManager = (DevicePolicyManager) c.getApplicationContext().getSystemService( Context.DEVICE_POLICY_SERVICE);
		}
		return mDevicePolicyManager;
	}
	
	public final ComponentName getAdminComponent ( Context context )
	{
		if ( adminComponent == null )
		{
			// The component is built once from the first context given; contexts passed in later
			// are ignored.
			adminComponent = new ComponentName(context, SampleDeviceAdminReceiverApp.class);
		}
		return adminComponent;
	}
	
	public  boolean isAdminActive ( Context context )
	{
		DevicePolicyManager dpm = getDevicePolicyManager(context);
		return dpm.isAdminActive(getAdminComponent(context));
	}
	
	public  void disableAdmin ( Context context )
	{
		try
		{
			// Any exception is logged and swallowed, so the caller gets no sign that the removal
			// failed.
			getDevicePolicyManager(context).removeActiveAdmin(getAdminComponent(context));
		}
		catch ( Exception e )
		{
			DebugLog.loge(e);
		}
	}
	
	public  void requestDeviceAdmin ( Context context )
	{
		// A null context makes this a no-op, and so does an admin that is already active.
		if ( context != null )
		{
			DevicePolicyManager mDPM = getDevicePolicyManager(context);
			if ( ! mDPM.isAdminActive(getAdminComponent(context)) )
			{
				// The lock service is told the admin screen is showing before the system
				// activation screen is launched.
				AppCheckServicesLock.setIsDeviceAdminScreenShowing(context, true);
				Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
				intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, getAdminComponent(context));
				intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, context.getString(R.string.active_device_admin_explanation));
				// Only an Activity gets a result, under request code 100, which is the code
				// MyRequestDeviceAdminActivity checks; other contexts start the screen without a
				// result.
				if ( context instanceof Activity )
					((Activity) context).startActivityForResult(intent, 100);
				else
					context.startActivity(intent);
			}
		}
	}
	
}
