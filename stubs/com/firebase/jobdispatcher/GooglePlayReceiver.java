/*
 * Stand-in for com.firebase.jobdispatcher.GooglePlayReceiver (firebase JobDispatcher; no registry
 * serves it); written for this app from its callers. Keeps the jobs this process has scheduled, by
 * tag, so that a JobService can hand the scheduled job to onStartJob when it is told to run it.
 */
package com.firebase.jobdispatcher;

import java.util.HashMap;
import java.util.Map;

public class GooglePlayReceiver {

    private static final Map<String, Job> scheduledJobs = new HashMap<>();

    /**
     * Records a scheduled job. A job already recorded under the same tag is replaced only when the
     * new job says so (Job.Builder.setReplaceCurrent).
     */
    public static synchronized void onSchedule(Job job) {
        if (job.replaceCurrent || !scheduledJobs.containsKey(job.tag)) {
            scheduledJobs.put(job.tag, job);
        }
    }

    static synchronized Job getScheduledJob(String tag) {
        return scheduledJobs.get(tag);
    }
}
