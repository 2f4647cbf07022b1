/*
 * Retrofit declaration of the two arbitration endpoints, both answering with an ApplyInfoBean
 * wrapped in BaseResponse.
 */
package com.hm.arbitrament.api;

import com.hm.arbitrament.bean.ApplyInfoBean;
import com.hm.iou.sharedata.model.BaseResponse;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ArbitramentService {

    /**
     * The IOU id goes in the query string.
     */
    @GET("api/arbitrament/applyInfo")
    Flowable<BaseResponse<ApplyInfoBean>> getApplyInfo(@Query("iouId") String iouId);

    /**
     * FormUrlEncoded is needed for the Field parameters; the amounts travel as integer fen, and
     * the proofs only as a count, never the pictures.
     */
    @FormUrlEncoded
    @POST("api/arbitrament/submitApply")
    Flowable<BaseResponse<ApplyInfoBean>> submitApply(@Field("iouId") String iouId, @Field("backMoney") int backMoney,
                                                      @Field("arbMoney") int arbMoney, @Field("rate") int rate,
                                                      @Field("proofCount") int proofCount);
}
