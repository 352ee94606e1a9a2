/*
 * Wraps a single error message string for passing between components.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model;

public class ErrorObject {
  public String errorMsg;

  public ErrorObject(String errorMsg) {
    this.errorMsg = errorMsg;
  }
}
