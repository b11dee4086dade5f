package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit client for the ads server; callbacks run on the main looper.
 */
public final class RetrofitClient {
    // The ads server; a setting, so it can point elsewhere.
    public static String baseUrl = "http://ads.example/";

    private RetrofitClient() {
    }

    public static Retrofit getClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
