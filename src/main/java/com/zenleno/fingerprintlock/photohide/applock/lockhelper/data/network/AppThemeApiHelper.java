/*
 * Sends the forgot-password request through the shared Retrofit service and turns each outcome
 * into one listener call. The base class constructor fills the static mApiService, so
 * forgotPassword needs an instance to have been built first; replies run on the main thread
 * through the base class's callback executor.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.ErrorObject;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.core.MyCoreApiListener;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.core.MyCoreBaseApiHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.response.ResponseForgotPassword;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AppThemeApiHelper extends MyCoreBaseApiHelper {

    public static AppThemeApiHelper mApiHelper;

    public void forgotPassword(String appName, String resetMail, String resetCode, MyCoreApiListener<ResponseForgotPassword> listener) {
        Timber.e("apicall forget pass str "+appName);
        mApiService.forgotPassword(appName, resetMail, resetCode).enqueue(new Callback<ResponseForgotPassword>() {
            @Override
            public void onResponse(Call<ResponseForgotPassword> call, Response<ResponseForgotPassword> response) {


                    // A 2xx status hands the Gson-parsed body to onSuccess with no extra params;
                    // any other status reports the HTTP reason phrase as the error text.
                    if (response.isSuccessful()) {

                       listener.onSuccess(response.body());
                    } else {
                        ErrorObject errorObject = new ErrorObject(response.message());
                        listener.onFailure(errorObject);
                    }
            }

            @Override
            public void onFailure(Call<ResponseForgotPassword> call, Throwable t) {
                // Reached when no HTTP response arrived, such as a network or parsing failure; the
                // throwable's message becomes the error text.
                ErrorObject errorObject = new ErrorObject(t.getMessage());
                listener.onFailure(errorObject);
            }
        });
    }
}
