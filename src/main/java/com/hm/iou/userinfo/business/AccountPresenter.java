/*
 * Turns each Presenter request into a server call through the shared call or sendCode helper.
 * These helpers show the view's loading state, tie the request to the activity's lifetime, run it
 * off the main thread and deliver the result on it. On success, call first runs its optional local
 * follow-up and then tells the view onDone, while sendCode starts the view's countdown instead.
 * Here a failure only dismisses the loading view; HttpSubscriber is given the view as well.
 */
package com.hm.iou.userinfo.business;

import android.content.Context;
import android.content.Intent;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.loginmodule.api.LoginApi;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.user.UserManager;
import com.hm.iou.userinfo.api.PersonApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Account changes on the server. The kept user follows a new mobile or email; closing the account,
 * ending the service or logging out forget it and open the sign-in in a new task.
 */
public class AccountPresenter extends BasePresenter<AccountContract.View> implements AccountContract.Presenter {

    /** sendCheckCode purpose of an email code */
    private static final int CODE_EMAIL = 4;

    public AccountPresenter(Context context, AccountContract.View view) {
        super(context, view);
    }

    @Override
    public void verifyPassword(String account, String password) {
        // Only onDone follows a success; nothing is stored locally.
        call(PersonApi.verifyPassword(account, password), null);
    }

    @Override
    public void sendMobileCode(String mobile) {
        // Uses the shared change-mobile purpose, so the code goes to the new number.
        sendCode(LoginApi.sendCheckCode(PersonApi.CODE_CHANGE_MOBILE, mobile));
    }

    @Override
    public void changeMobile(final String mobile, String code) {
        call(PersonApi.changeMobile(mobile, code), new Runnable() {
            @Override
            public void run() {
                // Runs only after the server accepts the change. The cached user is updated in
                // place and then saved, so later reads see the new mobile.
                UserInfo user = UserManager.getInstance(mContext).getUserInfo();
                user.setMobile(mobile);
                UserManager.getInstance(mContext).saveUserInfo(user);
            }
        });
    }

    @Override
    public void sendEmailCode(String email) {
        // CODE_EMAIL is used by this call and by no other.
        sendCode(LoginApi.sendCheckCode(CODE_EMAIL, email));
    }

    /** Binding the new address replaces the old one. */
    @Override
    public void changeEmail(final String email, String code) {
        // The email follow-up mirrors the mobile one: the cached user gets the new address in
        // place and is saved, but only after the server accepts the binding.
        call(LoginApi.bindEmail(email, code), new Runnable() {
            @Override
            public void run() {
                UserInfo user = UserManager.getInstance(mContext).getUserInfo();
                user.setMailAddr(email);
                UserManager.getInstance(mContext).saveUserInfo(user);
            }
        });
    }

    @Override
    public void modifyPassword(String oldPassword, String newPassword) {
        call(PersonApi.modifyPassword(oldPassword, newPassword), null);
    }

    @Override
    public void unbindWeixin(String password) {
        call(PersonApi.unbindWeixin(password), null);
    }

    @Override
    public void closeAccount(String mobile, String password) {
        // signOut() is built now but runs only on success, so a failed close leaves the user
        // signed in.
        call(PersonApi.closeAccount(mobile, password), signOut());
    }

    @Override
    public void logout() {
        call(PersonApi.logout(), signOut());
    }

    @Override
    public void submitNoAgreeReason(List<String> reasons) {
        call(PersonApi.submitNoAgreeReason(reasons), null);
    }

    @Override
    public void terminateService() {
        call(PersonApi.terminateService(), signOut());
    }

    /**
     * A new Runnable is made on each call, and closeAccount, logout and terminateService all share
     * it.
     */
    private Runnable signOut() {
        return new Runnable() {
            @Override
            public void run() {
                // Saving an empty UserInfo replaces the stored user, so later getUserInfo calls
                // return that empty one.
                UserManager.getInstance(mContext).saveUserInfo(new UserInfo());
                Intent intent = new Intent(mContext, Router.getInstance().find("login/mobile"));
                // NEW_TASK allows starting from any context. Together with CLEAR_TASK, the
                // existing task is cleared and the sign-in screen becomes its root, so Back cannot
                // return to the signed-in pages.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mContext.startActivity(intent);
            }
        };
    }

    private void sendCode(Flowable<BaseResponse<String>> call) {
        mView.showLoadingView();
        // The request is dropped when the activity is destroyed, so no result reaches a destroyed
        // view.
        call.compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        mView.startCountDown();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        // The countdown is not started on failure.
                        mView.dismissLoadingView();
                    }
                });
    }

    /** Runs the call; on success keeps its result (then) and tells the view. */
    private void call(Flowable<BaseResponse<String>> call, final Runnable then) {
        mView.showLoadingView();
        call.compose(getProvider().bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String data) {
                        mView.dismissLoadingView();
                        // The follow-up runs before onDone, so a view reacting to onDone already
                        // sees the saved user. For the sign-out paths, the sign-in screen has
                        // already been started by then.
                        if (then != null) {
                            then.run();
                        }
                        mView.onDone();
                    }

                    @Override
                    public void handleException(Throwable t, String errorCode, String msg) {
                        // onDone is not called on failure, and any follow-up is skipped, so the
                        // kept user stays as it was.
                        mView.dismissLoadingView();
                    }
                });
    }
}
