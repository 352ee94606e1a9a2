/*
 * Stand-in for com.firebase.jobdispatcher.Trigger (firebase JobDispatcher; no registry serves it);
 * written for this app from its callers. When a job may run.
 */
package com.firebase.jobdispatcher;

public final class Trigger {

    final int windowStart;
    final int windowEnd;

    private Trigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    /**
     * The job may run between windowStart and windowEnd seconds from now (for a recurring job:
     * from its last run).
     */
    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger(windowStart, windowEnd);
    }
}
