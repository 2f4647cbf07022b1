/*
 * Retrofit turns each method into an HTTP request on a path relative to the base URL of the
 * instance that HttpReqManager builds, and answers with a Flowable of the server's BaseResponse.
 * Reads are GETs, and changes are POSTs whose @Field parameters travel as a form-encoded body, so
 * the field names here must match the ones the server reads.
 */
package com.hm.iou.userinfo.api;

import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.userinfo.bean.AuthenticationInfoBean;
import com.hm.iou.userinfo.bean.BankCardInfoBean;
import com.hm.iou.userinfo.bean.CloudSpaceBean;
import com.hm.iou.userinfo.bean.CouponBean;
import com.hm.iou.userinfo.bean.EmailInfoBean;
import com.hm.iou.userinfo.bean.IncomeBean;
import com.hm.iou.userinfo.bean.UserProfileBean;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The server's profile and account endpoints (Retrofit). */
public interface PersonService {

    @GET("api/person/getProfile")
    Flowable<BaseResponse<UserProfileBean>> getProfile();

    @FormUrlEncoded
    @POST("api/person/updateAvatar")
    Flowable<BaseResponse<String>> updateAvatar(@Field("avatarUrl") String avatarUrl);

    @FormUrlEncoded
    @POST("api/person/updateNicknameAndSex")
    Flowable<BaseResponse<String>> updateNicknameAndSex(@Field("nickName") String nickName, @Field("sex") int sex);

    @FormUrlEncoded
    @POST("api/person/updateAlipay")
    Flowable<BaseResponse<String>> updateAlipay(@Field("alipay") String alipay);

    @FormUrlEncoded
    @POST("api/person/updateCity")
    Flowable<BaseResponse<String>> updateCity(@Field("city") String city);

    @FormUrlEncoded
    @POST("api/person/verifyPassword")
    Flowable<BaseResponse<String>> verifyPassword(@Field("account") String account, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/person/changeMobile")
    Flowable<BaseResponse<String>> changeMobile(@Field("mobile") String mobile, @Field("checkCode") String checkCode);

    @FormUrlEncoded
    @POST("api/person/modifyPassword")
    Flowable<BaseResponse<String>> modifyPassword(@Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    @FormUrlEncoded
    @POST("api/person/unbindWeixin")
    Flowable<BaseResponse<String>> unbindWeixin(@Field("password") String password);

    @FormUrlEncoded
    @POST("api/person/closeAccount")
    Flowable<BaseResponse<String>> closeAccount(@Field("mobile") String mobile, @Field("password") String password);

    @POST("api/person/logout")
    Flowable<BaseResponse<String>> logout();

    @FormUrlEncoded
    @POST("api/person/noAgreeReason")
    Flowable<BaseResponse<String>> submitNoAgreeReason(@Field("reasons") String reasons);

    @POST("api/person/terminateService")
    Flowable<BaseResponse<String>> terminateService();

    @GET("api/person/getAuthenticationInfo")
    Flowable<BaseResponse<AuthenticationInfoBean>> getAuthenticationInfo();

    @GET("api/person/getBankCardInfo")
    Flowable<BaseResponse<BankCardInfoBean>> getBankCardInfo();

    @GET("api/person/getEmailInfo")
    Flowable<BaseResponse<EmailInfoBean>> getEmailInfo();

    @GET("api/person/getCloudSpace")
    Flowable<BaseResponse<CloudSpaceBean>> getCloudSpace();

    /**
     * The data part is a list, read into List<CouponBean>.
     */
    @GET("api/person/getCoupons")
    Flowable<BaseResponse<List<CouponBean>>> getCoupons();

    @GET("api/person/getIncome")
    Flowable<BaseResponse<IncomeBean>> getIncome(@Query("type") int type);
}
