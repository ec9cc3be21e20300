/*
 * Builds the Api lazily on first use and hands the same instance to every later caller. The method
 * is synchronized so that two threads cannot build two clients at once.
 */
package com.elrinix.app.podcast.http;

import com.elrinix.app.podcast.PbConf;
import com.elrinix.app.podcast.http.auth.TokenAuthenticator;
import com.elrinix.app.podcast.http.interceptor.LoggingFactory;
import com.elrinix.app.podcast.http.interceptor.RequestInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Api for the process: RequestInterceptor adds the access token, User-Agent (UserAgent) and
 * Basic auth, TokenAuthenticator refreshes the token on a 401.
 */
public class RetrofitClient {

    private static Api api;

    public static synchronized Api getApi() {
        if (api == null) {
            // Interceptors run in the order they are added, so the logger sees each request after
            // RequestInterceptor has added its headers. The authenticator is asked for a retry
            // request only when a response comes back 401.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new RequestInterceptor())
                    .addInterceptor(LoggingFactory.createLoggingInterceptor())
                    .authenticator(new TokenAuthenticator())
                    .build();
            // Gson turns JSON bodies into the model classes, and the RxJava adapter lets Api
            // methods return Observable as well as Call.
            api = new Retrofit.Builder()
                    .baseUrl(PbConf.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }
}
