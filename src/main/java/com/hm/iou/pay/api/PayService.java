/*
 * Declares the pay endpoints for Retrofit. The three GETs take no parameters, and the POSTs send
 * form-encoded fields. Each call yields a Flowable of the server's BaseResponse envelope.
 */
package com.hm.iou.pay.api;

import com.hm.arbitrament.business.pay.base.PayOrderBean;
import com.hm.iou.pay.bean.TimeCardHomeBean;
import com.hm.iou.pay.business.history.view.HistoryGroupData;
import com.hm.iou.pay.business.locksign.view.LockSignItemData;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The server's pay endpoints (Retrofit). */
public interface PayService {

    /**
     * Paths are relative to the base URL of the Retrofit instance that builds this service.
     */
    @GET("api/pay/timeCard/home")
    Flowable<BaseResponse<TimeCardHomeBean>> getTimeCardHome();

    @GET("api/pay/history")
    Flowable<BaseResponse<List<HistoryGroupData>>> getHistory();

    @GET("api/pay/lockSigns")
    Flowable<BaseResponse<List<LockSignItemData>>> getLockSigns();

    @FormUrlEncoded
    @POST("api/pay/bindBankCard")
    Flowable<BaseResponse<String>> bindBankCard(@Field("cardNo") String cardNo, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("api/pay/createOrder")
    Flowable<BaseResponse<PayOrderBean>> createOrder(@Field("orderType") int orderType, @Field("packageId") String packageId,
                                                     @Field("couponId") String couponId, @Field("applyId") String applyId,
                                                     @Field("publishType") String publishType);

    @FormUrlEncoded
    @POST("api/pay/payResult")
    Flowable<BaseResponse<String>> payResult(@Field("orderId") String orderId, @Field("resultStatus") String resultStatus);
}
