/*
 * Stand-in for com.firebase.jobdispatcher.Lifetime (firebase JobDispatcher; no registry serves it);
 * written for this app from its callers. How long a scheduled job stays scheduled.
 */
package com.firebase.jobdispatcher;

public final class Lifetime {

    /** The job stays scheduled across reboots. A job built without a lifetime (0) ends at the next boot. */
    public static final int FOREVER = 1;

    private Lifetime() {
    }
}
