/*
 * Static wrappers that forward each call to the Retrofit SignatureService obtained from
 * HttpReqManager and return its cold Flowable, so the caller chooses the schedulers and when to
 * subscribe. uploadFacePhoto is the only one that does work of its own: it reads the file and
 * Base64-encodes it when subscribed. Results come back as a BaseResponse envelope.
 */
package com.hm.iou.signature.api;

import android.util.Base64;

import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.signature.bean.SignatureBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import io.reactivex.Flowable;

/** Signing password and signature calls to the server. */
public class SignatureApi {

    /** errorCode of a check while the password is locked (too many wrong tries today) */
    public static final String CODE_PSD_LOCKED = "3002";

    /**
     * Looked up on every call rather than cached here, so each request uses whatever service
     * HttpReqManager holds at that moment.
     */
    private static SignatureService getService() {
        return HttpReqManager.getInstance().getService(SignatureService.class);
    }

    /** Sets the first signing password with the real-name data it was checked with; answers the user. */
    public static Flowable<BaseResponse<UserInfo>> setSignPsd(String name, int sex, String idCardNum, String ocrFrontSn,
                                                              String ocrBackSn, String faceCheckSn, String password) {
        return getService().setSignPsd(name, sex, idCardNum, ocrFrontSn, ocrBackSn, faceCheckSn, password);
    }

    /** Sets a new password after a face check of this user (its sn). */
    public static Flowable<BaseResponse<String>> resetSignPsd(String faceCheckSn, String password) {
        return getService().resetSignPsd(faceCheckSn, password);
    }

    /**
     * Only the password goes up; the user is identified by the token the request already carries.
     */
    public static Flowable<BaseResponse<String>> checkSignPsd(String password) {
        return getService().checkSignPsd(password);
    }

    /** Checks the last six digits of the user's ID card number. */
    public static Flowable<BaseResponse<String>> checkIdCardSuffix(String suffix) {
        return getService().checkIdCardSuffix(suffix);
    }

    /** Uploads the face photo (with the liveness request id, or null); answers the face check sn. */
    public static Flowable<BaseResponse<String>> uploadFacePhoto(final String path, final String requestId) {
        // defer postpones reading the file until subscription, so the read runs on the subscribing
        // scheduler and an IOException becomes an onError instead of being thrown here. NO_WRAP
        // keeps the Base64 text on one line for the form field.
        return Flowable.defer(() -> getService().uploadFacePhoto(Base64.encodeToString(read(path), Base64.NO_WRAP), requestId));
    }

    public static Flowable<BaseResponse<List<SignatureBean>>> getSignatureList() {
        return getService().getSignatureList();
    }

    /** Makes the signature the one used to sign; answers its id. */
    public static Flowable<BaseResponse<String>> setDefaultSignature(String signId) {
        return getService().setDefaultSignature(signId);
    }

    /**
     * Reads the whole file into one array sized from its length, so memory use equals the file
     * size.
     */
    private static byte[] read(String path) throws IOException {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            // A single read may return fewer bytes than asked, so the loop continues from off
            // until the array is full or the stream ends; for example, a 10,000-byte file may
            // arrive as 8,192 and then 1,808 bytes.
            for (int n; off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0; ) {
                off += n;
            }
        }
        return bytes;
    }
}
