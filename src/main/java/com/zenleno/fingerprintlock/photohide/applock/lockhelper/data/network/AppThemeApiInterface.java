/*
 * Declares one Retrofit GET to misc_api.php, with function_id fixed at 1 and the app name, mail
 * and code as query parameters; the leading slash resolves the path from the base URL's host root.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.response.ResponseForgotPassword;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AppThemeApiInterface {

    @Headers("Content-Type:application/json")
    @GET("/misc_api.php?function_id=1")
    Call<ResponseForgotPassword> forgotPassword(@Query("app_name") String appName, @Query("reset_mail") String resetMail, @Query("reset_code") String resetCode);
}
