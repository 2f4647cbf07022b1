/*
 * Posts one share outcome through the shared Retrofit service and returns at once; nothing waits
 * for the answer or reads it.
 */
package com.hm.iou.base.comm;

import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Tells the server how a share went: bizType (which page shared), the platform, result 1 success /
 * 2 cancelled / 3 failed, and the failure message. Fire and forget.
 */
public class ShareResultReporter {

    interface Service {
        @FormUrlEncoded
        @POST("api/share/result")
        Flowable<BaseResponse<String>> report(@Field("bizType") int bizType, @Field("platform") String platform,
                                              @Field("result") int result, @Field("message") String message);
    }

    public static void report(int bizType, SHARE_MEDIA media, int result, String message) {
        // One consumer serves as both onNext and onError, so a failed request is dropped instead
        // of reaching RxJava's undelivered-error handling.
        Consumer<Object> ignore = new Consumer<Object>() {
            @Override
            public void accept(Object o) {
            }
        };
        HttpReqManager.getInstance().getService(Service.class)
                .report(bizType, media == null ? "" : media.name(), result, message)
                .subscribeOn(Schedulers.io())
                .subscribe(ignore, ignore);
    }
}
