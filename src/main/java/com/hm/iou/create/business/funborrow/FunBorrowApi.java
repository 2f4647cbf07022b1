/*
 * Wraps the server call that returns fun IOU templates one at a time.
 */
package com.hm.iou.create.business.funborrow;

import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;

import io.reactivex.Flowable;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The server's fun IOU templates. */
public class FunBorrowApi {

    /**
     * Retrofit interface; HttpReqManager builds its implementation.
     */
    interface Service {
        @POST("api/iou/fun/template/next")
        Flowable<BaseResponse<FunTemplateBean>> nextTemplate(@Query("templateId") String templateId);
    }

    /** The template after templateId (the first one when templateId is null), filled in for the user. */
    public static Flowable<BaseResponse<FunTemplateBean>> nextTemplate(String templateId) {
        // Retrofit leaves a null @Query out of the request, so a null templateId sends no
        // templateId parameter.
        return HttpReqManager.getInstance().getService(Service.class).nextTemplate(templateId);
    }
}
