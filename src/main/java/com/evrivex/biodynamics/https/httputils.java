/*
 * Sends requests asynchronously through one shared OkHttpClient: doPost turns the map into a
 * form-encoded body and attaches the given tag, and doGet sends a plain GET. Both return at once
 * and report through the OkHttp Callback.
 */
package com.evrivex.biodynamics.https;

import android.content.Context;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp 请求：表单 POST 和 GET，结果交给 callback（在 OkHttp 的线程上）
 */
public class httputils {

    /**
     * One client for every call, so its connection pool and dispatcher threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void doPost(Context context, String url, Map<String, String> params, Callback callback, Object tag) {
        FormBody.Builder body = new FormBody.Builder();
        // Fields go out in the map's iteration order; an empty map sends an empty form.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        client.newCall(new Request.Builder().url(url).post(body.build()).tag(tag).build()).enqueue(callback);
    }

    public static void doGet(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
