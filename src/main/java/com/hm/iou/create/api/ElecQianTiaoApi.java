package com.hm.iou.create.api;

import com.hm.iou.create.bean.req.ElecQianTiaoDraftReqBean;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The user's electronic owe notes on the server. */
public class ElecQianTiaoApi {

    interface Service {
        @POST("api/elecQiantiao/create")
        Flowable<BaseResponse<String>> create(@Body ElecQianTiaoDraftReqBean bean);
    }

    /** Makes the owe note, waiting for the creditor's signature; answers its id. */
    public static Flowable<BaseResponse<String>> create(ElecQianTiaoDraftReqBean bean) {
        return HttpReqManager.getInstance().getService(Service.class).create(bean);
    }
}
