package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.core;

import android.os.Handler;
import android.os.Looper;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.network.AppThemeApiInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyCoreBaseApiHelper {

    public static AppThemeApiInterface mApiService;

    public MyCoreBaseApiHelper() {
        // The system property mail.api.url points the client at another server (stubs/ on this machine).
        String apiUrl = System.getProperty("mail.api.url", "https://emailapi.service.example");
        // The client is built only while this static field is null, so the first client and its
        // base URL are reused by every later instance.
        if (AppUtils.mailApiRetrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(apiUrl).addConverterFactory(GsonConverterFactory.create());
            // Replies reach the listener on the main thread, also where Retrofit does not see Android.
            builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            AppUtils.mailApiRetrofit = builder.build();
        }
        // Reassigned on every construction, and all helpers share this one static service.
        mApiService = AppUtils.mailApiRetrofit.create(AppThemeApiInterface.class);
        if (AppUtils.linkApiRetrofit == null) {
            Retrofit.Builder builder2 = new Retrofit.Builder().baseUrl("https://linkapp.service.example/").addConverterFactory(GsonConverterFactory.create());
            AppUtils.linkApiRetrofit = builder2.build();
        }
    }
}
