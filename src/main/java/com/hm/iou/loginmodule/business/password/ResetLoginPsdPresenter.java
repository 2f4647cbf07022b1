/*
 * Sends the mobile, checked code and new password to the server. On success it toasts, routes to
 * the mobile sign-in screen and closes the reset screen; on failure it only dismisses the loading
 * view, so the user can try again.
 */
package com.hm.iou.loginmodule.business.password;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.loginmodule.api.LoginApi;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.trello.rxlifecycle2.android.ActivityEvent;

/** Sets the new password with the checked code, then back to the mobile sign-in. */
public class ResetLoginPsdPresenter extends BasePresenter<BaseView> implements ResetLoginPsdContract {

    /**
     * Intent extra keys shared by FindBySMSActivity, FindBySMSPresenter and ResetLoginPsdActivity;
     * changing a value breaks the hand-over between those screens.
     */
    public static final String EXTRA_MOBILE = "mobile";
    public static final String EXTRA_CODE = "code";
    /**
     * Same route string as GuideActivity.MOBILE_LOGIN_ROUTE.
     */
    public static final String LOGIN_ROUTE = "hmiou://m.54jietiao.com/login/mobile";

    public ResetLoginPsdPresenter(Context context, BaseView view) {
        super(context, view);
    }

    @Override
    public void resetPsd(String mobile, String code, String password) {
        // The loading view shown here is dismissed in both callbacks below.
        mView.showLoadingView();
        LoginApi.resetLoginPsd(mobile, code, password)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String response) {
                        mView.dismissLoadingView();
                        mView.toastMessage(R.string.login_reset_psd_success);
                        Router.getInstance().build(LOGIN_ROUTE).navigation(mContext);
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
