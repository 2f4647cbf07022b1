/*
 * Sends the typed password to the server behind a loading view and routes the reply. Success hands
 * the same pwd back to the view, CODE_PSD_LOCKED opens the lock dialog, and other server errors
 * become the sheet's title.
 */
package com.hm.iou.signature.presenter;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.signature.api.SignatureApi;
import com.hm.iou.signature.contract.SignPsdFromBottomView;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** Checks the password: right returns it, wrong shows the server's message as the title, locked asks. */
public class SignPsdFromBottomPresenter extends BasePresenter<SignPsdFromBottomView> {

    public SignPsdFromBottomPresenter(Context context, SignPsdFromBottomView view) {
        super(context, view);
    }

    /**
     * pwd is final so the subscriber returns exactly the string that was checked.
     */
    public void checkSignPsd(final String pwd) {
        mView.showLoadingView();
        SignatureApi.checkSignPsd(pwd)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        mView.returnPwdResult(pwd);
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                        if (SignatureApi.CODE_PSD_LOCKED.equals(errorCode)) {
                            mView.showLockedDialog();
                        } else if (t == null) {
                            mView.showErrorTitle(msg);
                        }
                    }

                    // False, since handleException shows the business message itself.
                    @Override
                    public boolean isShowBusinessError() {
                        return false;
                    }
                });
    }
}
