/*
 * Drives the friend-request screen: each action calls MsgApi, and the result updates
 * ApplyNewFriendListView. All requests go through call, which ties them to the activity's
 * lifetime. Agreeing reloads the whole list from the server, while deleting and clearing change
 * only the local list. Search normalizes the key before it is sent.
 */
package com.hm.iou.msg.business.apply;

import android.content.Context;
import android.text.TextUtils;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.msg.api.MsgApi;
import com.hm.iou.msg.bean.UserCardBean;
import com.hm.iou.msg.business.apply.view.ApplyNewFriendItem;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.user.UserManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/** 新的朋友：自己的名片、收到的好友申请（通过、删除、清空）和按手机号/ID 找人。 */
public class ApplyNewFriendListPresenter extends BasePresenter<ApplyNewFriendListView> {

    public ApplyNewFriendListPresenter(Context context, ApplyNewFriendListView view) {
        super(context, view);
    }

    /**
     * Binds the request to the activity's DESTROY event first, so no result reaches a destroyed
     * view, then applies RxSchedulers.ioMain and subscribes the given HttpSubscriber.
     */
    private <T> void call(Flowable<BaseResponse<T>> flowable, HttpSubscriber<T> subscriber) {
        flowable.compose(getProvider().<BaseResponse<T>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.<BaseResponse<T>>ioMain())
                .subscribeWith(subscriber);
    }

    public void init() {
        // Reads the signed-in user's id from UserManager. This call and getApplyList run side by
        // side, and a card failure leaves the header as it was.
        call(MsgApi.getUserCard(UserManager.getInstance(mContext).getUserInfo().getUserId()), new HttpSubscriber<UserCardBean>(mView) {
            @Override
            public void handleResult(UserCardBean data) {
                mView.showMyCard(data);
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
            }
        });
        getApplyList();
    }

    public void getApplyList() {
        call(MsgApi.getApplyList(), new HttpSubscriber<List<ApplyNewFriendItem>>(mView) {
            @Override
            public void handleResult(List<ApplyNewFriendItem> data) {
                // A null list from the server is shown as empty, so the view never receives null.
                mView.showApplyList(data == null ? new ArrayList<ApplyNewFriendItem>() : data);
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
            }
        });
    }

    /** Agrees to the request; the list is reloaded to show its new status. */
    public void agree(String userId) {
        mView.showLoadingView();
        call(MsgApi.agreeApply(userId), new HttpSubscriber<String>(mView) {
            @Override
            public void handleResult(String data) {
                mView.dismissLoadingView();
                mView.toastMessage("已添加为好友");
                // Reloading on both success and failure keeps each request's status in step with
                // the server instead of guessing it locally.
                getApplyList();
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
                mView.dismissLoadingView();
                getApplyList();
            }
        });
    }

    public void delete(final String userId) {
        call(MsgApi.deleteApply(userId), new HttpSubscriber<String>(mView) {
            @Override
            public void handleResult(String data) {
                // The row is dropped only after the server confirms, matched by the applicant's
                // user id.
                mView.removeApply(userId);
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
            }
        });
    }

    public void clearAll() {
        call(MsgApi.clearApplies(), new HttpSubscriber<String>(mView) {
            @Override
            public void handleResult(String data) {
                // The list is emptied locally instead of reloaded, which also hides the red dot
                // through showApplyList.
                mView.showApplyList(new ArrayList<ApplyNewFriendItem>());
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
            }
        });
    }

    /** Finds a user by mobile or show id (its digits; a mobile without its country code 86) and opens the user's page. */
    public void searchUser(String key) {
        // Strips every non-digit, letters included, and turns a null key into an empty one. For
        // example "+86 123 4567 8901" becomes "8612345678901", 13 digits starting with 86, so the
        // next step cuts it to "12345678901".
        key = key == null ? "" : key.replaceAll("\\D", "");
        if (key.length() == 13 && key.startsWith("86")) {
            key = key.substring(2);
        }
        // A key with no digits ends here with a toast and no request; a picked contact without a
        // number ends the same way.
        if (TextUtils.isEmpty(key)) {
            mView.toastMessage("请输入手机号或ID");
            return;
        }
        mView.showLoadingView();
        call(MsgApi.searchUser(key), new HttpSubscriber<UserCardBean>(mView) {
            @Override
            public void handleResult(UserCardBean data) {
                mView.dismissLoadingView();
                mView.openFriendDetail(data.getUserId());
            }

            @Override
            public void handleException(Throwable e, String errorCode, String errorMessage) {
                mView.dismissLoadingView();
            }
        });
    }
}
