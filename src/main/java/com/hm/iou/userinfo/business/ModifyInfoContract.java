/*
 * Contract between the profile-editing screens and the presenter that saves an avatar, a nickname
 * with sex, or an account change.
 */
package com.hm.iou.userinfo.business;

import com.hm.iou.base.mvp.BaseView;

/** The screens that change the avatar, the nickname and sex or the Alipay account. */
public interface ModifyInfoContract {

    /**
     * Called only after the server accepts a change; the screens close themselves here.
     */
    interface View extends BaseView {

        /** The server has saved the change. */
        void onSaved();
    }

    interface Presenter {

        void updateAvatar(String avatarUrl);

        void updateNicknameAndSex(String nickName, int sex);

        void updateAlipay(String alipay);
    }
}
