/*
 * Sends the face check sn and the new password to the server behind a loading view. Success toasts
 * and closes the screen; failure only hides the loading view so the user can try again.
 */
package com.hm.iou.signature.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.signature.api.SignatureApi;
import com.hm.iou.signature.contract.ResetSignPsdView;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** Sets a new signing password after the face check; this also lifts a lock. */
public class ResetSignPsdPresenter extends BasePresenter<ResetSignPsdView> {

    public ResetSignPsdPresenter(Context context, ResetSignPsdView view) {
        super(context, view);
    }

    /**
     * faceCheckSn is the sn that SignatureFaceCheckPresenter puts in the reset screen's extras
     * after the face check.
     */
    public void resetSignPsd(String faceCheckSn, String pwd) {
        mView.showLoadingView();
        // Bound to the activity's DESTROY event, so no reply reaches a destroyed screen.
        SignatureApi.resetSignPsd(faceCheckSn, pwd)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        mView.toastMessage("签约密码重置成功");
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
