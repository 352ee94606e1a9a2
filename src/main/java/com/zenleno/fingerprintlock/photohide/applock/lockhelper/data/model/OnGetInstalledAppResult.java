/*
 * Single-method callback that receives an AppEntity list and a boolean flag.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model;

import java.util.List;

public interface OnGetInstalledAppResult {
  void onGetInstalledAppsSuccess(List<AppEntity> list, boolean fromCache);
}
