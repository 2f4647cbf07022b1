/*
 * Makes one checkInfo request and decides from it which way the entry screen goes. The user is
 * sent on to the URL, reminded to redo the face check, or shown the real-name dialog, and any
 * error cancels and finishes. The loading view is shown before the request and removed first in
 * both handlers.
 */
package com.hm.iou.facecheck.core.business.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.facecheck.api.FaceCheckApi;
import com.hm.iou.facecheck.bean.CheckInfoResBean;
import com.hm.iou.facecheck.core.business.CheckFaceCheckInfoView;
import com.hm.iou.sharedata.model.BaseResponse;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CheckFaceCheckInfoPresenter extends BasePresenter<CheckFaceCheckInfoView> {

    public CheckFaceCheckInfoPresenter(Context context, CheckFaceCheckInfoView view) {
        super(context, view);
    }

    /** Asks the server whether the user is real-name checked (and adult when checkAdult is 1). */
    public void checkUserInfo(int checkAdult) {
        mView.showLoadingView();
        FaceCheckApi.checkInfo(checkAdult)
                .compose(getProvider().<BaseResponse<CheckInfoResBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeWith(new HttpSubscriber<CheckInfoResBean>(mView) {
                    @Override
                    public void handleResult(CheckInfoResBean data) {
                        mView.dismissLoadingView();
                        // A null body counts as not checked, so an empty answer still leads to the
                        // real-name dialog.
                        int state = data == null ? CheckInfoResBean.STATE_NO_REAL_NAME : data.getState();
                        if (state == CheckInfoResBean.STATE_OK) {
                            mView.openUrlAndFinish();
                        } else if (state == CheckInfoResBean.STATE_REINPUT) {
                            mView.showInfoReminderDialog();
                        } else {
                            // Covers STATE_NO_REAL_NAME and every state value not named in
                            // CheckInfoResBean, for example 3.
                            mView.showRealNameDialog();
                        }
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                        // A failed request never leaves the user on this screen; it closes as
                        // cancelled.
                        mView.cancelAndFinish();
                    }
                });
    }
}
