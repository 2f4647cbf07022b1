/*
 * Sends the typed password to the server behind a loading view. Success opens the route and closes
 * the page, CODE_PSD_LOCKED opens the lock dialog, and any other failure clears the typed code.
 */
package com.hm.iou.signature.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.signature.api.SignatureApi;
import com.hm.iou.signature.contract.SignPsdView;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** Checks the password: right opens the route and closes, wrong clears the input, locked asks. */
public class SignPsdPresenter extends BasePresenter<SignPsdView> {

    public SignPsdPresenter(Context context, SignPsdView view) {
        super(context, view);
    }

    public void checkSignPsd(String pwd) {
        mView.showLoadingView();
        SignatureApi.checkSignPsd(pwd)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        // The route opens before closeCurrPage, so the next screen is started
                        // while this one is still there.
                        mView.openRouteUrl();
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                        // Locked takes precedence: the code is not cleared and no message is
                        // toasted.
                        if (SignatureApi.CODE_PSD_LOCKED.equals(errorCode)) {
                            mView.showLockedDialog();
                        } else {
                            // Only a null t toasts msg; the code is cleared in both cases so the
                            // user can type again.
                            if (t == null) {
                                mView.toastErrorMessage(msg);
                            }
                            mView.clearInputCode();
                        }
                    }

                    // False, because handleException toasts the message itself.
                    @Override
                    public boolean isShowBusinessError() {
                        return false;
                    }
                });
    }
}
