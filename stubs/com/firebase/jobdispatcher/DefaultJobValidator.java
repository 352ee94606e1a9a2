/*
 * Stand-in for com.firebase.jobdispatcher.DefaultJobValidator (firebase JobDispatcher; no registry
 * serves it); written for this app from its callers. Lists what is wrong with a job.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class DefaultJobValidator {

    private final Context context;

    public DefaultJobValidator(Context context) {
        this.context = context;
    }

    /**
     * Returns the problems found, none for a valid job: it needs a tag, a trigger with a valid
     * window, and a service declared in this package's manifest for JobService.ACTION_EXECUTE.
     */
    List<String> validate(Job job) {
        List<String> errors = new ArrayList<>();
        if (job.tag == null || job.tag.isEmpty()) {
            errors.add("The job has no tag");
        }
        if (job.trigger == null) {
            errors.add("The job has no trigger");
        } else if (job.trigger.windowStart < 0 || job.trigger.windowEnd < job.trigger.windowStart) {
            errors.add("The execution window must start at 0 s or later and end after its start");
        }
        if (job.service == null) {
            errors.add("The job has no service");
        } else if (!isServiceDeclared(job.service)) {
            errors.add("Service " + job.service + " is not declared for " + JobService.ACTION_EXECUTE);
        }
        return errors;
    }

    private boolean isServiceDeclared(String service) {
        Intent intent = new Intent(JobService.ACTION_EXECUTE).setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
            if (info.serviceInfo != null && service.equals(info.serviceInfo.name)) {
                return true;
            }
        }
        return false;
    }
}
