/*
 * Hands out one shared Retrofit instance whose base URL follows ServerConfig.getBaseUrl. It uses
 * RxJava2 call adapters and Gson conversion, and is rebuilt whenever the base URL changes.
 */
package com.mitalio.iConnect.core.base_config;

import com.mitalio.iConnect.core.api.ServerConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static Retrofit retrofit;

    /** Every RetrofitInterface method takes a full @Url, so the base URL only anchors the instance. */
    public static synchronized Retrofit getInstance() {
        String baseUrl = ServerConfig.getBaseUrl();
        // The cached instance is reused while its base URL matches the current one. A changed
        // system property makes the next call build a new instance. Retrofit rejects a base URL
        // that does not end in "/".
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
