/*
 * Static wrappers over the LoginService interface: each method looks up the service from
 * HttpReqManager and returns its Flowable as it comes, leaving subscription, threading and errors
 * to the caller. Only addTags changes its input, joining the tag list into one comma-separated
 * string before the call.
 */
package com.hm.iou.loginmodule.api;

import android.text.TextUtils;

import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.sharedata.model.UserInfo;

import java.util.List;

import io.reactivex.Flowable;

/** Sign-in calls to the server. */
public class LoginApi {

    /** sendCheckCode purposes: a code to sign in or register, to reset the password (4: email). */
    public static final int CODE_LOGIN = 1;
    public static final int CODE_RESET_PSD = 2;

    /**
     * Looked up on every call instead of being kept in a field.
     */
    private static LoginService getService() {
        return HttpReqManager.getInstance().getService(LoginService.class);
    }

    /** Has the server make a code for the purpose and send it to the mobile or email. */
    public static Flowable<BaseResponse<String>> sendCheckCode(int purpose, String to) {
        return getService().sendCheckCode(purpose, to);
    }

    public static Flowable<BaseResponse<String>> bindEmail(String email, String code) {
        return getService().bindEmail(email, code);
    }

    /**
     * Registers a new mobile or signs in a known one (its password must match); wxCode, when not
     * null, binds the WeChat sign-in to it. Answers the user with its token.
     */
    public static Flowable<BaseResponse<UserInfo>> mobileLogin(String mobile, String checkCode, String password, String wxCode) {
        return getService().mobileLogin(mobile, checkCode, password, wxCode);
    }

    /** Checks the reset code without using it up. */
    public static Flowable<BaseResponse<String>> checkResetCode(String mobile, String checkCode) {
        return getService().checkResetCode(mobile, checkCode);
    }

    /**
     * Takes the same mobile and code that checkResetCode accepted, since that check leaves the
     * code usable.
     */
    public static Flowable<BaseResponse<String>> resetLoginPsd(String mobile, String checkCode, String password) {
        return getService().resetLoginPsd(mobile, checkCode, password);
    }

    /** Saves the signed-in user's nickname, avatar and tags; answers the user. */
    public static Flowable<BaseResponse<UserInfo>> addTags(String nickName, String avatarUrl, List<String> tags) {
        // TextUtils.join puts commas between the tags: a list of a and b is sent as a,b, and an
        // empty list as an empty string.
        return getService().addTags(nickName, avatarUrl, TextUtils.join(",", tags));
    }
}
