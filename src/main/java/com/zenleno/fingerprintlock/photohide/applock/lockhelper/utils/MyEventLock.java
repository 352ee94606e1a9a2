package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

/**
 * Events posted on EventBus, alone or inside a MessageEventLock.
 */
public enum MyEventLock {
    LOCK_MEDIA_SUCCESS,
    UNLOCK_MEDIA_SUCCESS,
    OFF_PREVENT_UNINSTALL_APP
}
