/*
 * Shared by RegisterByMobileActivity and RegisterByWXChatActivity. sendCheckCode requests a
 * sign-in SMS code and starts the view's count-down. login sends the mobile, code, password and an
 * optional WeChat code, keeps the returned user and opens the home page. Both requests show the
 * loading view first, dismiss it on success and on failure, and are bound to the activity's
 * DESTROY event so their callbacks stop with the screen.
 */
package com.hm.iou.loginmodule.business.register;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.loginmodule.api.LoginApi;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.user.UserManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Signs in by mobile: sends the SMS code, then registers a new mobile or signs in a known one,
 * keeps the user (with its token) and opens the home page.
 */
public class RegisterPresenter extends BasePresenter<RegisterView> implements RegisterContract {

    /**
     * Route opened after a successful sign-in.
     */
    public static final String HOME_ROUTE = "hmiou://m.54jietiao.com/main/index";

    public RegisterPresenter(Context context, RegisterView view) {
        super(context, view);
    }

    @Override
    public void sendCheckCode(String mobile) {
        mView.showLoadingView();
        // Purpose is CODE_LOGIN, unlike FindBySMSPresenter's CODE_RESET_PSD.
        LoginApi.sendCheckCode(LoginApi.CODE_LOGIN, mobile)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String response) {
                        mView.dismissLoadingView();
                        mView.toastMessage(R.string.uikit_get_check_code_success);
                        mView.startCountDown();
                    }

                    // A failed send only hides the loading view, so no count-down starts and the
                    // user may ask again at once.
                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void login(String mobile, String checkCode, String password, String wxCode) {
        mView.showLoadingView();
        LoginApi.mobileLogin(mobile, checkCode, password, wxCode)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<UserInfo>(mView) {
                    @Override
                    public void handleResult(UserInfo user) {
                        mView.dismissLoadingView();
                        // The user is saved before the home page is opened, so the stored user is
                        // already in place when that page starts.
                        UserManager.getInstance(mContext).saveUserInfo(user);
                        Router.getInstance().build(HOME_ROUTE).navigation(mContext);
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }
}
