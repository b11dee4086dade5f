package com.obrelix.amazingindianmusicpro.harmoniumfree.musicgame.Ads.rest;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ads server: house and featured ads for an app.
 */
public interface ApiInterface {
    /**
     * Requested as baseUrl + "ads?package=<name>"; the raw body is returned unparsed.
     */
    @GET("ads")
    Call<ResponseBody> getHomeAdsData(@Query("package") String packageName);
}
