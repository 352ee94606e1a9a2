package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model;

public class MyGroupAppInfo {
  public String groupName;
  public int groupId;
  /**
   * New groups start enabled.
   */
  public boolean enabled = true;

  public MyGroupAppInfo(String groupName, int groupId) {
    this.groupId = groupId;
    this.groupName = groupName;
  }
}
