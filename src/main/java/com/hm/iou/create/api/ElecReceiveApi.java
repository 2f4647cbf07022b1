/*
 * Wraps three POST endpoints for electronic receipt drafts behind static methods. Each method gets
 * a Retrofit implementation of Service from HttpReqManager and forwards its argument to it. Save
 * sends the whole draft as the request body, while detail and delete send only the id as a query
 * parameter. Each call returns a Flowable of the server's BaseResponse, and with Retrofit's RxJava
 * adapter the request goes out when that Flowable is subscribed.
 */
package com.hm.iou.create.api;

import com.hm.iou.create.bean.req.ElecReceiveDraftReqBean;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The signed-in user's electronic receipt drafts on the server. */
public class ElecReceiveApi {

    interface Service {
        @POST("api/elecReceive/draft/save")
        Flowable<BaseResponse<String>> saveDraft(@Body ElecReceiveDraftReqBean bean);

        @POST("api/elecReceive/draft/detail")
        Flowable<BaseResponse<ElecReceiveDraftReqBean>> getDraft(@Query("id") String id);

        @POST("api/elecReceive/draft/delete")
        Flowable<BaseResponse<String>> deleteDraft(@Query("id") String id);
    }

    private static Service service() {
        return HttpReqManager.getInstance().getService(Service.class);
    }

    /** Answers the draft's id (a new one when the bean's id is empty). */
    public static Flowable<BaseResponse<String>> saveDraft(ElecReceiveDraftReqBean bean) {
        return service().saveDraft(bean);
    }

    public static Flowable<BaseResponse<ElecReceiveDraftReqBean>> getDraft(String id) {
        return service().getDraft(id);
    }

    public static Flowable<BaseResponse<String>> deleteDraft(String id) {
        return service().deleteDraft(id);
    }
}
