/*
 * Stand-in for com.firebase.jobdispatcher.Job (firebase JobDispatcher; no registry serves it); written
 * for this app from its callers. A job description, made by Job.Builder and checked when built.
 */
package com.firebase.jobdispatcher;

import android.app.Service;

public final class Job implements JobParameters {

    final String service;
    final String tag;
    final boolean recurring;
    final boolean replaceCurrent;
    final int lifetime;
    final Trigger trigger;
    final RetryStrategy retryStrategy;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        recurring = builder.recurring;
        replaceCurrent = builder.replaceCurrent;
        lifetime = builder.lifetime;
        trigger = builder.trigger;
        retryStrategy = builder.retryStrategy;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public static final class Builder {
        private final ValidationEnforcer enforcer;
        private String service;
        private String tag;
        private boolean recurring;
        private boolean replaceCurrent;
        private int lifetime;
        private Trigger trigger;
        private RetryStrategy retryStrategy;

        public Builder(ValidationEnforcer enforcer) {
            this.enforcer = enforcer;
        }

        /** The JobService that runs the job. */
        public Builder setService(Class<? extends Service> serviceClass) {
            service = serviceClass.getName();
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        /** Whether the job replaces a scheduled job with the same tag. */
        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        /** One of the Lifetime constants. */
        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        /**
         * Throws ValidationEnforcer.ValidationException when the job is not valid.
         */
        public Job build() {
            Job job = new Job(this);
            enforcer.ensureValid(job);
            return job;
        }
    }
}
