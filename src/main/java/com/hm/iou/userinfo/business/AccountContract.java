/*
 * Splits the account screens into a passive View and a Presenter. The View shows loading states
 * and is told of results, and the Presenter has one method per server action. AccountPresenter
 * implements it; the View hears startCountDown only after a code is sent, and onDone after any
 * other success.
 */
package com.hm.iou.userinfo.business;

import com.hm.iou.base.mvp.BaseView;

import java.util.List;

/** The account screens (mobile, email, password, WeChat, closing) and their presenter. */
public interface AccountContract {

    interface View extends BaseView {

        /** A check code is on its way. */
        void startCountDown();

        /** The server has done what was asked. */
        void onDone();
    }

    interface Presenter {

        void verifyPassword(String account, String password);

        void sendMobileCode(String mobile);

        void changeMobile(String mobile, String code);

        void sendEmailCode(String email);

        void changeEmail(String email, String code);

        void modifyPassword(String oldPassword, String newPassword);

        void unbindWeixin(String password);

        void closeAccount(String mobile, String password);

        void logout();

        void submitNoAgreeReason(List<String> reasons);

        void terminateService();
    }
}
