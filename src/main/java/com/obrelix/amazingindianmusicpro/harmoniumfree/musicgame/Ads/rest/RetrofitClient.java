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
    /**
     * Read and replaced only inside the synchronized getClient.
     */
    private static Retrofit retrofit;

    private RetrofitClient() {
    }

    /** One client, built again only when the ads server setting changes. */
    public static synchronized Retrofit getClient() {
        // Compares against the URL as Retrofit normalized it. Retrofit requires the base URL to
        // end in "/", or build throws.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
