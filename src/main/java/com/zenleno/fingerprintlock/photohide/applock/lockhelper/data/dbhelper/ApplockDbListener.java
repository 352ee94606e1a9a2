package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper;

/**
 * The implementers of this interface will get result from the database
 */
public interface ApplockDbListener<T> {
    void onSuccess(T result);
}
