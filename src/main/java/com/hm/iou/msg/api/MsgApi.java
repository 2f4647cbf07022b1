/*
 * Wraps each server message call for the screens. Every static method fetches the Retrofit
 * MsgService from HttpReqManager and returns its Flowable, which sends nothing until a presenter
 * subscribes. Only reportUser does more: when a picture is given, it chains an image upload before
 * the report.
 */
package com.hm.iou.msg.api;

import com.hm.iou.base.file.FileApi;
import com.hm.iou.msg.bean.UserCardBean;
import com.hm.iou.msg.business.apply.view.ApplyNewFriendItem;
import com.hm.iou.msg.business.contractmsg.view.ContractMsgItem;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.List;

import io.reactivex.Flowable;

/** Message calls to the server: user cards, friend requests, contract messages, reports. */
public class MsgApi {

    private static MsgService getService() {
        return HttpReqManager.getInstance().getService(MsgService.class);
    }

    /**
     * Loads the card of the given user; the friend-request screen passes the signed-in user's id
     * to fill its header.
     */
    public static Flowable<BaseResponse<UserCardBean>> getUserCard(String userId) {
        return getService().getUserCard(userId);
    }

    /** Finds a user by mobile or show id. */
    public static Flowable<BaseResponse<UserCardBean>> searchUser(String key) {
        return getService().searchUser(key);
    }

    public static Flowable<BaseResponse<String>> sendVerifyRequest(String userId, String content) {
        return getService().sendVerifyRequest(userId, content);
    }

    public static Flowable<BaseResponse<List<ApplyNewFriendItem>>> getApplyList() {
        return getService().getApplyList();
    }

    public static Flowable<BaseResponse<String>> agreeApply(String userId) {
        return getService().agreeApply(userId);
    }

    public static Flowable<BaseResponse<String>> deleteApply(String userId) {
        return getService().deleteApply(userId);
    }

    public static Flowable<BaseResponse<String>> clearApplies() {
        return getService().clearApplies();
    }

    public static Flowable<BaseResponse<List<ContractMsgItem>>> getContractMsgList() {
        return getService().getContractMsgList();
    }

    /** An empty id marks all read. */
    public static Flowable<BaseResponse<String>> readContractMsg(String id) {
        return getService().readContractMsg(id);
    }

    public static Flowable<BaseResponse<String>> deleteContractMsg(String id) {
        return getService().deleteContractMsg(id);
    }

    public static Flowable<BaseResponse<List<String>>> getReportReasons() {
        return getService().getReportReasons();
    }

    /** reason: 1-based index in the server's reason list; image: a picture's path, uploaded first, or null. */
    public static Flowable<BaseResponse<String>> reportUser(String userId, int reason, String content, String image) {
        // With no picture the report goes straight out, and Retrofit leaves a null form field out
        // of the request body.
        if (image == null) {
            return getService().reportUser(userId, reason, content, null);
        }
        // The upload runs first and the value it emits becomes the image field; if the upload
        // fails, the error ends the stream and no report is sent.
        return FileApi.upload(image).flatMap(url -> getService().reportUser(userId, reason, content, url));
    }
}
