/*
 * Holds the reply to the forgot-password call; Gson fills responseCode from the JSON field
 * response_code.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.response;

import com.google.gson.annotations.SerializedName;

public class ResponseForgotPassword {

    @SerializedName("response_code")
    public String responseCode;

    public String getResponseCode() {
        return responseCode;
    }
}
