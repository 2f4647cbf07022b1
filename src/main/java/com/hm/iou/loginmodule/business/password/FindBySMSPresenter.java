/*
 * Presenter for the find-password screen. sendCheckCode asks the server for a reset code and
 * starts the view's count-down, and checkCode has the server verify the code before routing to the
 * reset screen with the mobile and code as extras. Each request shows the loading view first and
 * dismisses it on both success and failure. Each is also bound to the activity's DESTROY event, so
 * its callbacks stop with the screen.
 */
package com.hm.iou.loginmodule.business.password;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.loginmodule.api.LoginApi;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** Forgotten password: a code goes to the mobile; the right code leads to the reset screen. */
public class FindBySMSPresenter extends BasePresenter<FindBySMSView> implements FindBySMSContract {

    /**
     * Target of a successful check; the reset screen reads EXTRA_MOBILE and EXTRA_CODE from it.
     */
    public static final String RESET_ROUTE = "hmiou://m.54jietiao.com/login/reset_psd";

    public FindBySMSPresenter(Context context, FindBySMSView view) {
        super(context, view);
    }

    @Override
    public void sendCheckCode(String mobile) {
        mView.showLoadingView();
        // Purpose is LoginApi.CODE_RESET_PSD, unlike the CODE_LOGIN that RegisterPresenter sends.
        LoginApi.sendCheckCode(LoginApi.CODE_RESET_PSD, mobile)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String response) {
                        mView.dismissLoadingView();
                        mView.toastMessage(R.string.uikit_get_check_code_success);
                        mView.startCountDown();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void checkCode(final String mobile, final String code) {
        mView.showLoadingView();
        LoginApi.checkResetCode(mobile, code)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String response) {
                        mView.dismissLoadingView();
                        Router.getInstance().build(RESET_ROUTE)
                                .withString(ResetLoginPsdPresenter.EXTRA_MOBILE, mobile)
                                .withString(ResetLoginPsdPresenter.EXTRA_CODE, code)
                                .navigation(mContext);
                        // The find screen is closed after routing, so backing out of the reset
                        // screen does not land on the code boxes again.
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                        mView.clearInputCode();
                    }
                });
    }
}
