package com.zenleno.lock.themes.utils;

/**
 * Events the themes module posts on the default EventBus.
 */
public enum AppModuleEvent {
    FINGER_AUTH_SUCCESS
}
