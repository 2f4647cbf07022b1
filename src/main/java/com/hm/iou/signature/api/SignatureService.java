/*
 * Retrofit builds the implementation; each method maps to one relative path on the base URL of the
 * Retrofit instance HttpReqManager configures and returns a Flowable of the BaseResponse envelope.
 * The POST methods send their parameters as a form-encoded body under the @Field names, so
 * renaming a Java parameter is harmless, but changing a field name changes the request.
 */
package com.hm.iou.signature.api;

import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.signature.bean.SignatureBean;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The server's signing password and signature endpoints (Retrofit). */
public interface SignatureService {

    /**
     * The int sex is sent as its decimal text, for example 2 as "2".
     */
    @FormUrlEncoded
    @POST("api/signature/setSignPsd")
    Flowable<BaseResponse<UserInfo>> setSignPsd(@Field("name") String name, @Field("sex") int sex,
                                                @Field("idCardNum") String idCardNum, @Field("ocrFrontSn") String ocrFrontSn,
                                                @Field("ocrBackSn") String ocrBackSn, @Field("faceCheckSn") String faceCheckSn,
                                                @Field("password") String password);

    @FormUrlEncoded
    @POST("api/signature/resetSignPsd")
    Flowable<BaseResponse<String>> resetSignPsd(@Field("faceCheckSn") String faceCheckSn, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/signature/checkSignPsd")
    Flowable<BaseResponse<String>> checkSignPsd(@Field("password") String password);

    @FormUrlEncoded
    @POST("api/signature/checkIdCardSuffix")
    Flowable<BaseResponse<String>> checkIdCardSuffix(@Field("suffix") String suffix);

    @FormUrlEncoded
    @POST("api/signature/uploadFacePhoto")
    Flowable<BaseResponse<String>> uploadFacePhoto(@Field("image") String imageBase64, @Field("requestId") String requestId);

    /**
     * A plain GET with no fields, so it carries no FormUrlEncoded annotation; Retrofit rejects
     * FormUrlEncoded on a method without a body.
     */
    @GET("api/signature/list")
    Flowable<BaseResponse<List<SignatureBean>>> getSignatureList();

    @FormUrlEncoded
    @POST("api/signature/setDefault")
    Flowable<BaseResponse<String>> setDefaultSignature(@Field("signId") String signId);
}
