package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model;

public class MyGroupAppInfo {
  public String groupName;
  public int groupId;
  // Number of apps listed under this group's header.
  public int count;
  /**
   * New groups start enabled.
   */
  public boolean enabled = true;

  public MyGroupAppInfo(String groupName, int groupId) {
    this.groupId = groupId;
    this.groupName = groupName;
  }
}
