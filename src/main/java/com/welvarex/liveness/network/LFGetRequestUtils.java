package com.welvarex.liveness.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.a0;
import okhttp3.c0;
import okhttp3.f;
import okhttp3.g;
import okhttp3.y;

public class LFGetRequestUtils {
    public static final String TAG = "LFGetRequestUtils";

    private static void dealRequestResponse(c0 response, LFNetRequestCallback lFNetRequestCallback) throws IOException {
        if (response != null) {
            int code = response.m();
            if (code == 200) {
                String content = response.j().o();
                if (content != null) {
                    sendSuccessResult(lFNetRequestCallback, content);
                } else {
                    sendFailResult(lFNetRequestCallback, 0, "");
                }
            } else {
                response.j().o();
                sendFailResult(lFNetRequestCallback, code, response.r());
            }
        } else {
            sendFailResult(lFNetRequestCallback, 0, "");
        }
    }

    public static void getRequest(String url, final LFNetRequestCallback lFNetRequestCallback) {
        getSyn(url, lFNetRequestCallback);
    }

    public static void getSyn(String url, final LFNetRequestCallback lFNetRequestCallback) {
        y.a_2 builder = new y.a_2();
        builder.a(20, TimeUnit.SECONDS);
        builder.c(20, TimeUnit.SECONDS);
        builder.b(20, TimeUnit.SECONDS);
        final y client = builder.a();

        if (url == null || "".equals(url)) {
            sendFailResult(lFNetRequestCallback, 404, "URL无效");
            return;
        }

        a0.a_2 reqBuilder = new a0.a_2();
        try {
            reqBuilder.b(url);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        a0 request = reqBuilder.a();
        client.a(request).a(new g() {
            @Override
            public void onFailure(f call, IOException e) {
                e.printStackTrace();
                sendFailResult(lFNetRequestCallback, 404, "网络请求失败");
            }

            @Override
            public void onResponse(f call, c0 response) throws IOException {
                dealRequestResponse(response, lFNetRequestCallback);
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
