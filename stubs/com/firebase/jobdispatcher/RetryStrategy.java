/*
 * Stand-in for com.firebase.jobdispatcher.RetryStrategy (firebase JobDispatcher; no registry serves
 * it); written for this app from its callers. How a failed job is retried.
 */
package com.firebase.jobdispatcher;

public final class RetryStrategy {

    /** Retries after 30 s, 60 s, 90 s ..., at most one hour apart. */
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy("linear", 30, 3600);

    final String policy;
    final int initialBackoffSeconds;
    final int maximumBackoffSeconds;

    private RetryStrategy(String policy, int initialBackoffSeconds, int maximumBackoffSeconds) {
        this.policy = policy;
        this.initialBackoffSeconds = initialBackoffSeconds;
        this.maximumBackoffSeconds = maximumBackoffSeconds;
    }
}
