/*
 * Issues HTTP GET requests through OkHttp and reports each outcome to an LFNetRequestCallback,
 * either as the body text or as a code and message. Every call builds its own client with
 * 20-second connect, write and read timeouts. It then checks the URL and enqueues the request, so
 * the result arrives later on an OkHttp worker thread, not on the caller's thread. Every outcome
 * passes through the two null-checked send helpers, so a null callback quietly drops the result.
 */
package com.welvarex.liveness.network;

import com.welvarex.network.LFNetRequestCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public class LFGetRequestUtils {
    public static final String TAG = "LFGetRequestUtils";

    /**
     * Only HTTP 200 counts as success. Any other status reads the body to its end and forwards the
     * status code and reason phrase. A null response becomes failure code 0 with an empty message.
     */
    private static void dealRequestResponse(Response response, LFNetRequestCallback lFNetRequestCallback) throws IOException {
        if (response != null) {
            int code = response.code();
            if (code == 200) {
                String content = response.body().string();
                if (content != null) {
                    sendSuccessResult(lFNetRequestCallback, content);
                } else {
                    sendFailResult(lFNetRequestCallback, 0, "");
                }
            } else {
                response.body().string();
                sendFailResult(lFNetRequestCallback, code, response.message());
            }
        } else {
            sendFailResult(lFNetRequestCallback, 0, "");
        }
    }

    public static void getRequest(String url, final LFNetRequestCallback lFNetRequestCallback) {
        getSyn(url, lFNetRequestCallback);
    }

    public static void getSyn(String url, final LFNetRequestCallback lFNetRequestCallback) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        final OkHttpClient client = builder.build();

        // A null or empty URL fails at once with code 404 before a request is built. The same code
        // and message are sent when the builder rejects a malformed URL.
        if (url == null || "".equals(url)) {
            sendFailResult(lFNetRequestCallback, 404, "URL无效");
            return;
        }

        Request.Builder reqBuilder = new Request.Builder();
        try {
            reqBuilder.url(url);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            sendFailResult(lFNetRequestCallback, 404, "URL无效");
            return;
        }
        Request request = reqBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                sendFailResult(lFNetRequestCallback, 404, "网络请求失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An IOException while reading the body becomes a 404 failure, so the callback
                // still receives a result when the read breaks.
                try {
                    dealRequestResponse(response, lFNetRequestCallback);
                } catch (IOException e) {
                    e.printStackTrace();
                    sendFailResult(lFNetRequestCallback, 404, "网络请求失败");
                }
            }
        });
    }

    public static <T> void sendFailResult(LFNetRequestCallback lFNetRequestCallback, int code, String message) {
        if (lFNetRequestCallback != null) {
            lFNetRequestCallback.failed(code, message);
        }
    }

    public static void sendSuccessResult(LFNetRequestCallback LFNetRequestCallback, String response) {
        if (LFNetRequestCallback != null) {
            LFNetRequestCallback.completed(response);
        }
    }
}
