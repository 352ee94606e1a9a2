/*
 * Stand-in for com.firebase.jobdispatcher.JobService (firebase JobDispatcher; no registry serves it);
 * written for this app from its callers. An Android Service that runs a job when it is started with
 * ACTION_EXECUTE and a "tag" extra (as GooglePlayJobWriter writes it).
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class JobService extends Service {

    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";

    private final Map<String, JobParameters> runningJobs = new HashMap<>();

    /**
     * Runs the job on the main thread. Returns true while work for it goes on elsewhere; false when
     * it is done.
     */
    public abstract boolean onStartJob(JobParameters job);

    /**
     * Called for a job still going on when the service is destroyed. Returns whether it should be
     * retried.
     */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_EXECUTE.equals(intent.getAction())) {
            final String tag = intent.getStringExtra(GooglePlayJobWriter.KEY_TAG);
            JobParameters job = GooglePlayReceiver.getScheduledJob(tag);
            if (job == null) {
                // Not scheduled in this process (e.g. it was restarted): only the tag is known.
                job = () -> tag;
            }
            runningJobs.put(tag, job);
            if (!onStartJob(job)) {
                runningJobs.remove(tag);
            }
        }
        if (runningJobs.isEmpty()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        for (JobParameters job : runningJobs.values()) {
            onStopJob(job);
        }
        runningJobs.clear();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
