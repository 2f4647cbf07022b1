/*
 * Static entry points for the person endpoints. Every method fetches PersonService from
 * HttpReqManager and returns its Flowable unchanged; only submitNoAgreeReason reshapes its
 * argument first. Callers such as AccountPresenter handle threading, lifecycle binding and
 * subscription, and the methods keep no state.
 */
package com.hm.iou.userinfo.api;

import android.text.TextUtils;

import com.hm.iou.network.HttpReqManager;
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

/** Profile and account calls to the server, for the signed-in user. */
public class PersonApi {

    /** LoginApi.sendCheckCode purpose of a code to the new mobile */
    public static final int CODE_CHANGE_MOBILE = 5;

    /**
     * The service is looked up on every call rather than stored, so each request uses whatever
     * service HttpReqManager gives at that moment.
     */
    private static PersonService getService() {
        return HttpReqManager.getInstance().getService(PersonService.class);
    }

    public static Flowable<BaseResponse<UserProfileBean>> getProfile() {
        return getService().getProfile();
    }

    public static Flowable<BaseResponse<String>> updateAvatar(String avatarUrl) {
        return getService().updateAvatar(avatarUrl);
    }

    /** sex: a SexEnum value */
    public static Flowable<BaseResponse<String>> updateNicknameAndSex(String nickName, int sex) {
        // sex is sent as the form field sex, written as a decimal number.
        return getService().updateNicknameAndSex(nickName, sex);
    }

    public static Flowable<BaseResponse<String>> updateAlipay(String alipay) {
        return getService().updateAlipay(alipay);
    }

    public static Flowable<BaseResponse<String>> updateCity(String city) {
        return getService().updateCity(city);
    }

    /** Checks the login password; account, when not empty, must be the user's mobile or email. */
    public static Flowable<BaseResponse<String>> verifyPassword(String account, String password) {
        // Both values are sent exactly as given; nothing is checked here.
        return getService().verifyPassword(account, password);
    }

    public static Flowable<BaseResponse<String>> changeMobile(String mobile, String checkCode) {
        // checkCode is the code that LoginApi.sendCheckCode sent to the new mobile with
        // CODE_CHANGE_MOBILE.
        return getService().changeMobile(mobile, checkCode);
    }

    public static Flowable<BaseResponse<String>> modifyPassword(String oldPassword, String newPassword) {
        return getService().modifyPassword(oldPassword, newPassword);
    }

    public static Flowable<BaseResponse<String>> unbindWeixin(String password) {
        return getService().unbindWeixin(password);
    }

    public static Flowable<BaseResponse<String>> closeAccount(String mobile, String password) {
        // The mobile and password are sent as given, and any result handling is left to the
        // subscriber.
        return getService().closeAccount(mobile, password);
    }

    public static Flowable<BaseResponse<String>> logout() {
        return getService().logout();
    }

    public static Flowable<BaseResponse<String>> submitNoAgreeReason(List<String> reasons) {
        // The list becomes one comma-separated field: ["a", "b"] is sent as a,b, and an empty list
        // is sent as an empty string.
        return getService().submitNoAgreeReason(TextUtils.join(",", reasons));
    }

    public static Flowable<BaseResponse<String>> terminateService() {
        return getService().terminateService();
    }

    public static Flowable<BaseResponse<AuthenticationInfoBean>> getAuthenticationInfo() {
        return getService().getAuthenticationInfo();
    }

    public static Flowable<BaseResponse<BankCardInfoBean>> getBankCardInfo() {
        return getService().getBankCardInfo();
    }

    public static Flowable<BaseResponse<EmailInfoBean>> getEmailInfo() {
        return getService().getEmailInfo();
    }

    public static Flowable<BaseResponse<CloudSpaceBean>> getCloudSpace() {
        return getService().getCloudSpace();
    }

    public static Flowable<BaseResponse<List<CouponBean>>> getCoupons() {
        return getService().getCoupons();
    }

    /** type: 0 all records, 1 main income, 2 secondary income */
    public static Flowable<BaseResponse<IncomeBean>> getIncome(int type) {
        // type goes to the server as a query parameter; for example, getIncome(1) asks for type=1.
        return getService().getIncome(type);
    }
}
