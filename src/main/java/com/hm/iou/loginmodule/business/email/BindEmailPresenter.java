/*
 * Runs the email-binding screen. sendEmailCode asks the server for a verification code and starts
 * the view's countdown on success. bindEmail submits the address and code; on success it updates
 * the cached user, posts a homepage refresh event and closes the page. Both calls show a loading
 * view first and dismiss it whether they succeed or fail. Both also run the request through
 * RxSchedulers.ioMain and stop delivering results once the activity reaches DESTROY.
 */
package com.hm.iou.loginmodule.business.email;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.user.UserManager;
import com.hm.iou.user.event.HomepageRefreshEvent;
import com.hm.iou.loginmodule.api.LoginApi;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.CustomerTypeEnum;
import com.hm.iou.sharedata.model.UserInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

public class BindEmailPresenter extends BasePresenter<BindEmailView> implements
        BindEmailContract {

    public BindEmailPresenter(Context context, BindEmailView mView) {
        super(context, mView);
    }

    @Override
    public void bindEmail(final String email, String code) {

        mView.showLoadingView();
        // The lifecycle binding ends the subscription on activity DESTROY, so neither callback
        // runs against a page that is already gone.
        LoginApi.bindEmail(email, code)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String response) {
                        mView.dismissLoadingView();
                        mView.toastMessage("邮箱绑定成功");
                        // The cached user gets the email captured from the method argument; the
                        // server response string is not read.
                        UserInfo user = UserManager.getInstance(mContext).getUserInfo();
                        user.setMailAddr(email);
                        // Binding an email promotes the customer type: BPlus is saved as APlus and
                        // BSub as ASub, and any other type is saved unchanged. For example, a
                        // BPlus user is stored as APlus afterwards.
                        int type = user.getType();
                        if (CustomerTypeEnum.BPlus.getValue() == type) {
                            type = CustomerTypeEnum.APlus.getValue();
                        } else if (CustomerTypeEnum.BSub.getValue() == type) {
                            type = CustomerTypeEnum.ASub.getValue();
                        }
                        user.setType(type);
                        UserManager.getInstance(mContext).saveUserInfo(user);
                        // The event is posted only after saveUserInfo, so subscribers that read
                        // UserManager see the new email and type.
                        EventBus.getDefault().post(new HomepageRefreshEvent("bind_email_succ", ""));
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        // On failure this method only hides the loading view; it shows no message
                        // and leaves the page open.
                        mView.dismissLoadingView();
                    }
                });
    }

    @Override
    public void sendEmailCode(String email) {
        mView.showLoadingView();
        LoginApi.sendCheckCode(4, email)
                .compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String response) {
                        mView.dismissLoadingView();
                        mView.toastMessage(R.string.uikit_get_check_code_success);
                        // The countdown starts only once the server has accepted the send request.
                        mView.startCountDown();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        mView.dismissLoadingView();
                    }
                });
    }

}
