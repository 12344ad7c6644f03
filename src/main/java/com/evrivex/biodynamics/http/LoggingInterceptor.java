/*
 * Logs each OkHttp request and its response. The request body is copied into a buffer before the
 * call is passed down the chain, and the time spent in chain.proceed is measured. The response
 * body is read from a clone of its buffered source, so the response returned to the caller can
 * still be consumed. All output goes through LogUtil.error, so nothing is printed when
 * LogUtil.DEBUG is false, although the bodies are still read.
 */
package com.evrivex.biodynamics.http;

import com.evrivex.biodynamics.https.LogUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * @Desc: 请求日志拦截器
 */
public class LoggingInterceptor implements Interceptor {

    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        //这个chain里面包含了request和response，所以你要什么都可以从这里拿
        Request request = chain.request();
        String body = null;
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            Buffer requestbuffer = new Buffer();
            requestBody.writeTo(requestbuffer);
            // Falls back to UTF-8 when the body has no content type or its type names no charset.
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            body = requestbuffer.readString(charset);
        }
        long t1 = System.nanoTime();//请求发起的时间

        Response originalResponse = chain.proceed(request);


        long t2 = System.nanoTime();//收到响应的时间
        // Only the time around proceed is counted; for example 1500000000 ns gives 1500 ms, which
        // is printed below as 1.5 seconds.
        long millis = TimeUnit.NANOSECONDS.toMillis(t2 - t1);
        //这里不能直接使用response.body().string()的方式输出日志
        //因为response.body().string()之后，response中的流会被关闭，所以读取缓冲区的副本
        ResponseBody responseBody = originalResponse.body();
        String resp = null;
        if (HttpHeaders.hasBody(originalResponse)) {
            BufferedSource source = responseBody.source();
            // Asks the source to buffer the whole body, so the clone below holds all of it and the
            // original buffer stays unread for the caller.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            resp = buffer.clone().readString(charset);
        }
        LogUtil.error("生物动力法日历","请求url == "+originalResponse.request().url());
        LogUtil.error("生物动力法日历","请求方式 == "+originalResponse.request().method());
        // A form-encoded body prints as a list of key=value pairs; any other body, such as
        // multipart, is split wherever an ampersand appears.
        LogUtil.error("生物动力法日历","请求参数 == "+ (body == null ? null : Arrays.toString(body.split("&"))));
        LogUtil.error("生物动力法日历","请求时长 == "+millis/1000.0+" 秒");
        LogUtil.error("生物动力法日历","返回状态 == "+originalResponse.code());
        LogUtil.error("生物动力法日历","返回信息 == "+originalResponse.message());
        LogUtil.error("生物动力法日历","返回数据 == "+resp);
        return originalResponse;
    }
}
