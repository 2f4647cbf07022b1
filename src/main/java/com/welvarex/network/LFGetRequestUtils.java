package com.welvarex.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.a0;
import okhttp3.c0;
import okhttp3.f;
import okhttp3.g;
import okhttp3.y;

/**
 * 发送GET请求的工具类
 */
public class LFGetRequestUtils {

    public static final String TAG = "LFGetRequestUtils";

    private static void dealRequestResponse(c0 response, LFNetRequestCallback callback) throws IOException {
        if(response != null){
            int code = response.m();
            if (code == HttpURLConnection.HTTP_OK) {
                String result = response.j().o();
                if (result != null) {
                    sendSuccessResult(callback,result);
                } else {
                    sendFailResult(callback,0,"");
                }
            } else {
                response.j().o();
                sendFailResult(callback,code,response.r());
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
        y.a_2 okHttpClientBuilder = new y.a_2();
        okHttpClientBuilder.a(20, TimeUnit.SECONDS);
        okHttpClientBuilder.c(20, TimeUnit.SECONDS);
        okHttpClientBuilder.b(20, TimeUnit.SECONDS);
        y client = okHttpClientBuilder.a();
        if(url == null || "".equals(url)){
            sendFailResult(callback, HttpURLConnection.HTTP_NOT_FOUND,"URL无效");
            return;
        }
        a0.a_2 request = new a0.a_2();
        try {
            request.b(url);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        client.a(request.a())
                .a(new g() {
                    @Override
                    public void onFailure(f f, IOException e) {
                        e.printStackTrace();
                        sendFailResult(callback,HttpURLConnection.HTTP_NOT_FOUND,"网络请求失败");
                    }

                    @Override
                    public void onResponse(f f, c0 response) throws IOException {
                        dealRequestResponse(response,callback);
                    }
                });
    }

    /**
     * 异步返回数据
     */
    public static <T> void sendFailResult(final LFNetRequestCallback callback, final int code, final String message) {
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
