/*
 * Declares the form-encoded POST calls of the sign-in flow for Retrofit. Each call answers one
 * Flowable of a BaseResponse, wrapping either a String or, for sign-in and profile updates, the
 * UserInfo that the screens then keep.
 */
package com.hm.iou.loginmodule.api;

import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.sharedata.model.UserInfo;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The server's sign-in endpoints (Retrofit). */
public interface LoginService {

    /**
     * purpose tells the server what the code is for. The presenters reach this through LoginApi
     * with CODE_LOGIN or CODE_RESET_PSD.
     */
    @FormUrlEncoded
    @POST("api/login/sendCheckCode")
    Flowable<BaseResponse<String>> sendCheckCode(@Field("purpose") int purpose, @Field("to") String to);

    @FormUrlEncoded
    @POST("api/login/bindEmail")
    Flowable<BaseResponse<String>> bindEmail(@Field("email") String email, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/login/mobileLogin")
    Flowable<BaseResponse<UserInfo>> mobileLogin(@Field("mobile") String mobile, @Field("checkCode") String checkCode,
                                                 @Field("password") String password, @Field("wxCode") String wxCode);

    @FormUrlEncoded
    @POST("api/login/checkResetCode")
    Flowable<BaseResponse<String>> checkResetCode(@Field("mobile") String mobile, @Field("checkCode") String checkCode);

    @FormUrlEncoded
    @POST("api/login/resetLoginPsd")
    Flowable<BaseResponse<String>> resetLoginPsd(@Field("mobile") String mobile, @Field("checkCode") String checkCode,
                                                 @Field("password") String password);

    /**
     * tags travels as a single form string, not as a list.
     */
    @FormUrlEncoded
    @POST("api/login/addTags")
    Flowable<BaseResponse<UserInfo>> addTags(@Field("nickName") String nickName, @Field("avatarUrl") String avatarUrl,
                                             @Field("tags") String tags);
}
