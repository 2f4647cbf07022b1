/*
 * Declares the message endpoints for Retrofit. Reads are GETs with query parameters, changes are
 * form-encoded POSTs with fields, and every reply is wrapped in BaseResponse and delivered as a
 * Flowable.
 */
package com.hm.iou.msg.api;

import com.hm.iou.msg.bean.UserCardBean;
import com.hm.iou.msg.business.apply.view.ApplyNewFriendItem;
import com.hm.iou.msg.business.contractmsg.view.ContractMsgItem;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The server's message endpoints (Retrofit). */
public interface MsgService {

    @GET("api/msg/user/card")
    Flowable<BaseResponse<UserCardBean>> getUserCard(@Query("userId") String userId);

    @GET("api/msg/user/search")
    Flowable<BaseResponse<UserCardBean>> searchUser(@Query("key") String key);

    @FormUrlEncoded
    @POST("api/msg/friend/apply/send")
    Flowable<BaseResponse<String>> sendVerifyRequest(@Field("userId") String userId, @Field("content") String content);

    @GET("api/msg/friend/apply/list")
    Flowable<BaseResponse<List<ApplyNewFriendItem>>> getApplyList();

    @FormUrlEncoded
    @POST("api/msg/friend/apply/agree")
    Flowable<BaseResponse<String>> agreeApply(@Field("userId") String userId);

    @FormUrlEncoded
    @POST("api/msg/friend/apply/delete")
    Flowable<BaseResponse<String>> deleteApply(@Field("userId") String userId);

    /**
     * Has no parameters, so it is not form-encoded; Retrofit rejects a form-encoded method that
     * has no field at all.
     */
    @POST("api/msg/friend/apply/clear")
    Flowable<BaseResponse<String>> clearApplies();

    @GET("api/msg/contract/list")
    Flowable<BaseResponse<List<ContractMsgItem>>> getContractMsgList();

    /**
     * MsgApi.readContractMsg and ContractMsgPresenter.markAllRead both reach this endpoint, and
     * the id alone tells a single message from all of them.
     */
    @FormUrlEncoded
    @POST("api/msg/contract/read")
    Flowable<BaseResponse<String>> readContractMsg(@Field("id") String id);

    @FormUrlEncoded
    @POST("api/msg/contract/delete")
    Flowable<BaseResponse<String>> deleteContractMsg(@Field("id") String id);

    @GET("api/msg/report/reasons")
    Flowable<BaseResponse<List<String>>> getReportReasons();

    /**
     * reason travels as the decimal text of the int, and image carries the value FileApi.upload
     * produced, or is left out when null.
     */
    @FormUrlEncoded
    @POST("api/msg/user/report")
    Flowable<BaseResponse<String>> reportUser(@Field("userId") String userId, @Field("reason") int reason,
                                              @Field("content") String content, @Field("image") String image);
}
