/*
 * Shows a transparent screen that toggles device admin. If admin is already active, it removes it,
 * clears the prevent-uninstall setting and closes. Otherwise it asks the system to activate admin
 * and records the outcome when the result comes back.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.checkpreventuninstall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.lock.themes.utils.AppDebugLog;

public class MyRequestDeviceAdminActivity extends Activity
{
	public MyPolicyManager policyManager;
	
	@Override
	public void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_full_transparent);
		policyManager = MyPolicyManager.getInstance();
		AppDebugLog.logD("RequestDeviceAdminActivity onCreate");
		// An active admin means this launch turns protection off, so no request is made.
		if ( policyManager.isAdminActive(MyRequestDeviceAdminActivity.this) )
		{
			policyManager.disableAdmin(MyRequestDeviceAdminActivity.this);
			AppLockUtils.setPreventUninstallApp(false);
			finish();
			return;
		}
		MyPolicyManager.getInstance().requestDeviceAdmin(MyRequestDeviceAdminActivity.this);
	}
	
	@Override
	public void onActivityResult ( int requestCode, int resultCode, Intent data )
	{
		
		AppDebugLog.logD("RequestDeviceAdminActivity onActivityResult", requestCode, resultCode);
		// Only an accepted request with code 100 turns the prevent-uninstall setting on; a cancel
		// or any other result leaves the setting unchanged and is passed to the superclass.
		if ( resultCode == RESULT_OK && requestCode == 100 )
		{
			AppLockUtils.setPreventUninstallApp(true);
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
		// The activity closes in both branches, so it lives only as long as one request.
		finish();
	}
}
