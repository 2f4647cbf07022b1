package com.hm.iou.create.api;

import com.hm.iou.create.bean.req.ElecQianTiaoDraftReqBean;
import com.hm.iou.database.table.IouData;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The user's electronic owe notes on the server: drafts waiting to be paid for and signed. */
public class ElecQianTiaoApi {

    interface Service {
        @POST("api/elecQiantiao/draft/save")
        Flowable<BaseResponse<String>> create(@Body ElecQianTiaoDraftReqBean bean);

        @POST("api/elecQiantiao/draft/detail")
        Flowable<BaseResponse<ElecQianTiaoDraftReqBean>> getDraft(@Query("id") String id);

        @POST("api/elecQiantiao/draft/delete")
        Flowable<BaseResponse<String>> deleteDraft(@Query("id") String id);

        @FormUrlEncoded
        @POST("api/elecQiantiao/sign")
        Flowable<BaseResponse<IouData>> sign(@Field("iouId") String iouId, @Field("signId") String signId, @Field("pwd") String pwd);

        @FormUrlEncoded
        @POST("api/elecQiantiao/partySign")
        Flowable<BaseResponse<Integer>> partySign(@Field("iouId") String iouId, @Field("signId") String signId, @Field("pwd") String pwd);
    }

    private static Service service() {
        return HttpReqManager.getInstance().getService(Service.class);
    }

    /** Saves the note as a draft (a new one when the bean has no id); answers its id. */
    public static Flowable<BaseResponse<String>> create(ElecQianTiaoDraftReqBean bean) {
        return service().create(bean);
    }

    public static Flowable<BaseResponse<ElecQianTiaoDraftReqBean>> getDraft(String id) {
        return service().getDraft(id);
    }

    public static Flowable<BaseResponse<String>> deleteDraft(String id) {
        return service().deleteDraft(id);
    }

    /** Signs the draft, taking one signing count; it becomes a note awaiting the debtor. Answers the note. */
    public static Flowable<BaseResponse<IouData>> sign(String iouId, String signId, String pwd) {
        return service().sign(iouId, signId, pwd);
    }

    /** A party signs the note from its detail: the debtor confirms it, then the creditor seals it. Answers its new status. */
    public static Flowable<BaseResponse<Integer>> partySign(String iouId, String signId, String pwd) {
        return service().partySign(iouId, signId, pwd);
    }
}
