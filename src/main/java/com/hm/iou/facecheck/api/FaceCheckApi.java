/*
 * Wraps each real-name check endpoint in a static call that builds the request body as a map,
 * hands it to the service from HttpReqManager, and composes the shared ioMain transformer from
 * RxSchedulers onto the stream. The presenters use the calls in a set order. saveUserType comes
 * first, then ocrIdCard, which gives the card sns. After that, uploadFaceCheckData gives a
 * face-check sn, and submitFaceCheck or updateIdCard sends those sns back. Nothing is kept between
 * calls.
 */
package com.hm.iou.facecheck.api;

import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.facecheck.bean.CheckInfoResBean;
import com.hm.iou.facecheck.bean.FaceCheckResBean;
import com.hm.iou.facecheck.bean.IdCardOcrResBean;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;

/** The server calls of the real-name check; images and files go as Base64 text. */
public class FaceCheckApi {

    /**
     * Fetched on every call and never stored in a field here.
     */
    private static FaceCheckService service() {
        return HttpReqManager.getInstance().getService(FaceCheckService.class);
    }

    /**
     * userType is the value of the chosen UserTypeEnum and is the body's only key; callers ignore
     * the response data.
     */
    public static Flowable<BaseResponse<Object>> saveUserType(int userType) {
        Map<String, Object> body = new HashMap<>();
        body.put("userType", userType);
        return service().saveUserType(body).compose(RxSchedulers.<BaseResponse<Object>>ioMain());
    }

    /**
     * Unlike the other calls this has no body: its argument travels in the query string.
     */
    public static Flowable<BaseResponse<CheckInfoResBean>> checkInfo(int checkAdult) {
        return service().checkInfo(checkAdult).compose(RxSchedulers.<BaseResponse<CheckInfoResBean>>ioMain());
    }

    /** Sends both sides of the ID card for recognition. */
    public static Flowable<BaseResponse<IdCardOcrResBean>> ocrIdCard(String frontBase64, String backBase64) {
        // Both strings are the Base64 text of the photo files, as IDCardOcrPresenter.readBase64
        // produces; the answer holds the details read and the sn of each side.
        Map<String, Object> body = new HashMap<>();
        body.put("front", frontBase64);
        body.put("back", backBase64);
        return service().ocrIdCard(body).compose(RxSchedulers.<BaseResponse<IdCardOcrResBean>>ioMain());
    }

    /** Keeps one side recognised on the phone: its fields, side "front"/"back" and image; answers its sn. */
    public static Flowable<BaseResponse<String>> uploadCardSide(Map<String, Object> body) {
        // The caller builds the whole body; nothing is added or checked here.
        return service().uploadCardSide(body).compose(RxSchedulers.<BaseResponse<String>>ioMain());
    }

    /** Uploads the face check's images (and video, encrypted data when there); answers its sn. */
    public static Flowable<BaseResponse<String>> uploadFaceCheckData(String requestId, String video, String encData, List<String> images) {
        // A null video or encData is put into the map as is, not left out here.
        Map<String, Object> body = new HashMap<>();
        body.put("requestId", requestId);
        body.put("video", video);
        body.put("encData", encData);
        body.put("images", images);
        return service().uploadFaceCheckData(body).compose(RxSchedulers.<BaseResponse<String>>ioMain());
    }

    /**
     * The sns come from the upload and from the OCR of each side. name and idCardNum are the
     * details held by the presenter, which may be a corrected name rather than the one OCR read.
     */
    public static Flowable<BaseResponse<FaceCheckResBean>> submitFaceCheck(String faceCheckSn, String name, String idCardNum, String frontSn, String backSn) {
        Map<String, Object> body = new HashMap<>();
        body.put("faceCheckSn", faceCheckSn);
        body.put("name", name);
        body.put("idCardNum", idCardNum);
        body.put("frontSn", frontSn);
        body.put("backSn", backSn);
        return service().submitFaceCheck(body).compose(RxSchedulers.<BaseResponse<FaceCheckResBean>>ioMain());
    }

    /**
     * Only the two side sns are sent; no name or number goes with this request.
     */
    public static Flowable<BaseResponse<FaceCheckResBean>> updateIdCard(String frontSn, String backSn) {
        Map<String, Object> body = new HashMap<>();
        body.put("frontSn", frontSn);
        body.put("backSn", backSn);
        return service().updateIdCard(body).compose(RxSchedulers.<BaseResponse<FaceCheckResBean>>ioMain());
    }
}
