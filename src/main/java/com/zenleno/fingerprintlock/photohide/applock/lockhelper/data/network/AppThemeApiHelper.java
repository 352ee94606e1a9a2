package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.ErrorObject;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.core.MyCoreApiListener;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.core.MyCoreBaseApiHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.response.myResponseForgotPassword;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Wraps the forgot-password request. The implicit super constructor sets the static mApiService
 * before forgotPassword can run.
 */
public class AppThemeApiHelper extends MyCoreBaseApiHelper {

    public static AppThemeApiHelper mApiHelper;

    /**
     * Sends the request asynchronously and reports the result through listener, which Retrofit
     * calls on the Android main thread.
     */
    public void forgotPassword(String str, String str2,String str3, MyCoreApiListener<myResponseForgotPassword> listener) {
        Timber.e("apicall forget pass str "+str);
        mApiService.forgotPassword(str, str2, str3).enqueue(new Callback<myResponseForgotPassword>() {
            @Override
            public void onResponse(Call<myResponseForgotPassword> call, Response<myResponseForgotPassword> response) {


                    // Non-2xx replies go to onFailure with the HTTP reason phrase. A 2xx reply can
                    // still carry a null body.
                    if (response.isSuccessful()) {

                       listener.onSuccess(response.body());
                    } else {
                        ErrorObject errorObject = new ErrorObject(response.message());
                        listener.onFailure(errorObject);
                    }
            }

            @Override
            public void onFailure(Call<myResponseForgotPassword> call, Throwable t) {
                // Network and parsing errors land here, and t.getMessage() may be null.
                ErrorObject errorObject = new ErrorObject(t.getMessage());
                listener.onFailure(errorObject);
            }
        });
    }
}
