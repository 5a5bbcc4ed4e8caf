/*
 * Builds the shared Retrofit on the first call and returns the same instance after that. Responses
 * are parsed by Gson, and calls come back as RxJava 2 types.
 */
package com.ps.zaq.polestartest.core;

import com.ps.zaq.polestartest.api.HttpPath;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit on the API host; the ApiManagers create their services from it.
 */
public class RetrofitManager {

    private static Retrofit retrofit;

    /**
     * synchronized, so two threads calling for the first time at once cannot build two instances.
     */
    public static synchronized Retrofit builder() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpPath.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
