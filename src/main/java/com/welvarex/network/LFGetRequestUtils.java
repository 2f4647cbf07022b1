/*
 * Sends asynchronous HTTP GET requests with OkHttp and reports each outcome to an
 * LFNetRequestCallback as either completed with the body text or failed with a code and message.
 * getRequest hands off to getSyn, which rejects bad URLs at once and otherwise enqueues the call.
 * OkHttp then runs onFailure or onResponse on its own worker thread, so the caller's callback runs
 * off the calling thread. The two send methods are the only places that callback is invoked.
 */
package com.welvarex.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

/**
 * 发送GET请求的工具类
 */
public class LFGetRequestUtils {

    public static final String TAG = "LFGetRequestUtils";

    /**
     * Only status 200 counts as success; a 500, for example, reaches the callback as failed(500,
     * status message). An IOException while reading the body propagates to onResponse, which
     * reports it as a failure.
     */
    private static void dealRequestResponse(Response response, LFNetRequestCallback callback) throws IOException {
        if(response != null){
            int code = response.code();
            if (code == HttpURLConnection.HTTP_OK) {
                String result = response.body().string();
                if (result != null) {
                    sendSuccessResult(callback,result);
                } else {
                    sendFailResult(callback,0,"");
                }
            } else {
                // The error body is read and discarded before the failure is reported, which
                // drains and closes it.
                response.body().string();
                sendFailResult(callback,code,response.message());
            }
        }else {
            sendFailResult(callback,0,"");
        }
    }

    /**
     * 发送get请求
     * @param url
     * @param callback
     */
    public static void getRequest(String url,LFNetRequestCallback callback){
        getSyn(url,callback);
    }

    /**
     * okhttp 的异步get 方法
     *
     * @param url 请求url
     * @param callback 结果回调
     */
    public static void getSyn(String url, final LFNetRequestCallback callback){
        // A new client is built for every request, so no connection pool or timeout setting is
        // shared between calls.
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(20, TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(20, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(20, TimeUnit.SECONDS);
        OkHttpClient client = okHttpClientBuilder.build();
        // A null or empty URL is reported on the calling thread with code 404, before any network
        // work is queued.
        if(url == null || "".equals(url)){
            sendFailResult(callback, HttpURLConnection.HTTP_NOT_FOUND,"URL无效");
            return;
        }
        Request.Builder request = new Request.Builder();
        try {
            // Request.Builder.url throws IllegalArgumentException for strings that are not
            // parsable http or https URLs, such as one with no scheme.
            request.url(url);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            sendFailResult(callback, HttpURLConnection.HTTP_NOT_FOUND,"URL无效");
            return;
        }
        client.newCall(request.build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call f, IOException e) {
                        e.printStackTrace();
                        // Transport failures such as timeouts or unreachable hosts are also
                        // reported with code 404 and a fixed message.
                        sendFailResult(callback,HttpURLConnection.HTTP_NOT_FOUND,"网络请求失败");
                    }

                    @Override
                    public void onResponse(Call f, Response response) throws IOException {
                        try {
                            dealRequestResponse(response,callback);
                        } catch (IOException e) {
                            e.printStackTrace();
                            sendFailResult(callback,HttpURLConnection.HTTP_NOT_FOUND,"网络请求失败");
                        }
                    }
                });
    }

    /**
     * 异步返回数据
     */
    public static <T> void sendFailResult(final LFNetRequestCallback callback, final int code, final String message) {
        // With a null callback the result is dropped silently.
        if(callback != null){
            callback.failed(code,message);
        }
    }

    /**
     * 异步返回数据
     * @param callback 回调函数
     * @param result 结果
     */
    public static void sendSuccessResult(final LFNetRequestCallback callback, final String result) {
        if(callback != null){
            callback.completed(result);
        }
    }

}
