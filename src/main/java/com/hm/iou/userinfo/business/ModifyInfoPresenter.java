/*
 * Turns each profile edit into a server call and sends all three through one private save routine.
 * save shows the loading view and runs the request tied to the activity lifecycle. On success it
 * runs an optional local-update step, then toasts and notifies the view; on failure it only hides
 * the loading view. The avatar and nickname edits pass a step that rewrites the kept UserInfo; the
 * account edit passes none.
 */
package com.hm.iou.userinfo.business;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.user.UserManager;
import com.hm.iou.userinfo.api.PersonApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;

/** Saves a profile change on the server; the avatar and nickname also in the kept user. */
public class ModifyInfoPresenter extends BasePresenter<ModifyInfoContract.View> implements ModifyInfoContract.Presenter {

    public ModifyInfoPresenter(Context context, ModifyInfoContract.View view) {
        super(context, view);
    }

    @Override
    public void updateAvatar(final String avatarUrl) {
        // The kept user is changed only inside the success step, so a failed request leaves the
        // local avatar as it was.
        save(PersonApi.updateAvatar(avatarUrl), new Runnable() {
            @Override
            public void run() {
                UserInfo user = UserManager.getInstance(mContext).getUserInfo();
                user.setAvatarUrl(avatarUrl);
                UserManager.getInstance(mContext).saveUserInfo(user);
            }
        });
    }

    @Override
    public void updateNicknameAndSex(final String nickName, int sex) {
        save(PersonApi.updateNicknameAndSex(nickName, sex), new Runnable() {
            @Override
            public void run() {
                UserInfo user = UserManager.getInstance(mContext).getUserInfo();
                user.setNickName(nickName);
                UserManager.getInstance(mContext).saveUserInfo(user);
            }
        });
    }

    @Override
    public void updateAlipay(String alipay) {
        // Passes no local step, so only the server copy changes.
        save(PersonApi.updateAlipay(alipay), null);
    }

    private void save(Flowable<BaseResponse<String>> call, final Runnable keep) {
        mView.showLoadingView();
        // Binding to DESTROY disposes the request when the activity is destroyed, so no callback
        // reaches a closed screen.
        call.compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        // keep runs before onSaved because the screens close themselves in
                        // onSaved.
                        if (keep != null) {
                            keep.run();
                        }
                        mView.toastMessage(R.string.person_saved);
                        mView.onSaved();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
