/*
 * Declares the Retrofit endpoints behind FaceCheckApi. Each returns a Flowable of BaseResponse,
 * and every call except checkInfo posts a map as its request body. The paths are relative, so they
 * resolve against the base URL of the Retrofit instance in use.
 */
package com.hm.iou.facecheck.api;

import com.hm.iou.facecheck.bean.CheckInfoResBean;
import com.hm.iou.facecheck.bean.FaceCheckResBean;
import com.hm.iou.facecheck.bean.IdCardOcrResBean;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.Map;

import io.reactivex.Flowable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Package-private, so code outside the package reaches these endpoints only through FaceCheckApi.
 */
interface FaceCheckService {

    @POST("api/facecheck/userType")
    Flowable<BaseResponse<Object>> saveUserType(@Body Map<String, Object> body);

    /**
     * The only GET, with a query parameter instead of a body.
     */
    @GET("api/facecheck/checkInfo")
    Flowable<BaseResponse<CheckInfoResBean>> checkInfo(@Query("checkAdult") int checkAdult);

    @POST("api/facecheck/idcard/ocr")
    Flowable<BaseResponse<IdCardOcrResBean>> ocrIdCard(@Body Map<String, Object> body);

    @POST("api/facecheck/idcard/side")
    Flowable<BaseResponse<String>> uploadCardSide(@Body Map<String, Object> body);

    @POST("api/facecheck/upload")
    Flowable<BaseResponse<String>> uploadFaceCheckData(@Body Map<String, Object> body);

    @POST("api/facecheck/submit")
    Flowable<BaseResponse<FaceCheckResBean>> submitFaceCheck(@Body Map<String, Object> body);

    @POST("api/facecheck/idcard/update")
    Flowable<BaseResponse<FaceCheckResBean>> updateIdCard(@Body Map<String, Object> body);
}
