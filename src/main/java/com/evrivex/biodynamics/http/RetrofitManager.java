/*
 * Builds one Retrofit lazily on the first getInstance call and hands out service proxies from it.
 * The Retrofit uses an OkHttp client with LoggingInterceptor, a Gson converter for bodies and an
 * executor that posts each callback through a Handler on the main looper.
 */
package com.evrivex.biodynamics.http;

import android.os.Handler;
import android.os.Looper;

import com.evrivex.biodynamics.https.HttpURL;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on HttpURL.public_new; BlogService paths are relative to it. Callbacks run on the main
 * thread.
 */
public class RetrofitManager {

    private static RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .build();
        // handler::post serves as the callback Executor: each Runnable Retrofit hands over is
        // queued on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpURL.public_new)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(handler::post)
                .build();
    }

    /**
     * synchronized keeps two threads calling at the same time from each building a Retrofit.
     */
    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    /**
     * Retrofit throws for a class that is not an interface; each call builds a fresh proxy over
     * the shared Retrofit and client.
     */
    public <T> T createReq(Class<T> reqServer) {
        return retrofit.create(reqServer);
    }
}
