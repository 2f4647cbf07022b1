/*
 * Shares one OkHttpClient across all calls and builds the Retrofit instance lazily. It builds
 * Retrofit again whenever the app's API server string no longer matches the one in use.
 */
package com.hm.iou.network;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.user.UserManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services on BaseBizAppLike's API server; rebuilt when that server changes. Requests carry
 * the signed-in user's token in the "token" header.
 */
public class HttpReqManager {

    /** Header carrying the signed-in user's token. */
    public static final String TOKEN_HEADER = "token";

    private static final HttpReqManager INSTANCE = new HttpReqManager();

    /**
     * Allows 15 s to connect and 30 s to read. The interceptor runs on every request and reads the
     * token at that moment, so a later sign-in applies without rebuilding anything. With no token,
     * the request goes out unchanged.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                String token = UserManager.getInstance(BaseBizAppLike.getInstance().getContext()).getUserInfo().getToken();
                return chain.proceed(token == null ? chain.request()
                        : chain.request().newBuilder().header(TOKEN_HEADER, token).build());
            })
            .build();
    private Retrofit mRetrofit;

    public static HttpReqManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads cannot both see a stale mRetrofit and replace it at the
     * same time. Services created before a server change keep the old base url.
     */
    public synchronized <T> T getService(Class<T> service) {
        String baseUrl = BaseBizAppLike.getInstance().getApiServer();
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(baseUrl)) {
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit.create(service);
    }
}
