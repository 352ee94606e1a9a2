/*
 * Stand-in for com.firebase.jobdispatcher.ValidationEnforcer (firebase JobDispatcher; no registry
 * serves it); written for this app from its callers. Refuses jobs its validator finds wrong.
 */
package com.firebase.jobdispatcher;

import android.text.TextUtils;

import java.util.List;

public class ValidationEnforcer {

    private final DefaultJobValidator validator;

    public ValidationEnforcer(DefaultJobValidator validator) {
        this.validator = validator;
    }

    void ensureValid(Job job) {
        List<String> errors = validator.validate(job);
        if (!errors.isEmpty()) {
            throw new ValidationException(TextUtils.join("; ", errors));
        }
    }

    /** Thrown by Job.Builder.build() for a job that is not valid. */
    static final class ValidationException extends RuntimeException {
        ValidationException(String message) {
            super(message);
        }
    }
}
