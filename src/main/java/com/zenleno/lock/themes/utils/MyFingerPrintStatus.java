package com.zenleno.lock.themes.utils;

/**
 * State of the fingerprint sensor: usable, missing, or present with no finger enrolled.
 */
public enum MyFingerPrintStatus {
    READY_FOR_USE,
    NOT_SUPPORT,
    NOT_YET_READY
}
