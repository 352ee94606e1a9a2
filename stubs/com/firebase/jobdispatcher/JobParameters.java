/*
 * Stand-in for com.firebase.jobdispatcher.JobParameters (firebase JobDispatcher; no registry serves
 * it); written for this app from its callers. What a JobService is told about the job it runs.
 */
package com.firebase.jobdispatcher;

public interface JobParameters {

    /** The tag that identifies the job. */
    String getTag();
}
