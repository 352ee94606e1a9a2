/*
 * Stand-in for com.firebase.jobdispatcher.GooglePlayJobWriter (firebase JobDispatcher; no registry
 * serves it); written for this app from its callers. Writes a job's fields into a Bundle, as they go
 * with a schedule request and come back with JobService.ACTION_EXECUTE.
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;

public class GooglePlayJobWriter {

    static final String KEY_TAG = "tag";

    public void writeToBundle(Job job, Bundle bundle) {
        bundle.putString(KEY_TAG, job.tag);
        bundle.putString("service", job.service);
        bundle.putBoolean("recurring", job.recurring);
        bundle.putBoolean("replace_current", job.replaceCurrent);
        bundle.putBoolean("persisted", job.lifetime == Lifetime.FOREVER);
        if (job.trigger != null) {
            bundle.putInt("window_start", job.trigger.windowStart);
            bundle.putInt("window_end", job.trigger.windowEnd);
        }
        if (job.retryStrategy != null) {
            bundle.putString("retry_policy", job.retryStrategy.policy);
            bundle.putInt("initial_backoff_seconds", job.retryStrategy.initialBackoffSeconds);
            bundle.putInt("maximum_backoff_seconds", job.retryStrategy.maximumBackoffSeconds);
        }
    }
}
