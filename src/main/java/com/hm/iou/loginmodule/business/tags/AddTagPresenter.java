/*
 * Sends the nickname, avatar and tags to the server. On success it copies the returned nickname
 * and avatar into the stored user, saves it and closes the screen; on failure it only hides the
 * loading view.
 */
package com.hm.iou.loginmodule.business.tags;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.loginmodule.api.LoginApi;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.user.UserManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

/** Saves the nickname, avatar and tags on the server and keeps the answered user. */
public class AddTagPresenter extends BasePresenter<BaseView> implements AddTagContract {

    public AddTagPresenter(Context context, BaseView view) {
        super(context, view);
    }

    @Override
    public void submit(String nickName, String avatarUrl, List<String> tags) {
        // The loading view is dismissed in both callbacks below.
        mView.showLoadingView();
        LoginApi.addTags(nickName, avatarUrl, tags)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<UserInfo>(mView) {
                    @Override
                    public void handleResult(UserInfo user) {
                        mView.dismissLoadingView();
                        // The stored user is updated rather than replaced by the reply, so its
                        // other fields stay as they were; only the nickname and avatar come from
                        // the server.
                        UserInfo saved = UserManager.getInstance(mContext).getUserInfo();
                        saved.setNickName(user.getNickName());
                        saved.setAvatarUrl(user.getAvatarUrl());
                        UserManager.getInstance(mContext).saveUserInfo(saved);
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
