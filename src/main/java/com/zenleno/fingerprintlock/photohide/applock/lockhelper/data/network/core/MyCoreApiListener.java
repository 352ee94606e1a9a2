/*
 * Callback pair for API calls: onSuccess takes the parsed result plus optional string extras, and
 * onFailure takes an ErrorObject.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.core;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.ErrorObject;

public interface MyCoreApiListener<T> {
    void onSuccess(T response, String... params);

    void onFailure(ErrorObject error);
}
