/*
 * Pairs the profile view, which shows a UserProfileBean, with a presenter that loads the profile
 * and changes its city.
 */
package com.hm.iou.userinfo.business;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.userinfo.bean.UserProfileBean;

/** The profile screen and its presenter. */
public interface ProfileContract {

    interface View extends BaseView {

        void showProfile(UserProfileBean profile);
    }

    interface Presenter {

        void getProfile();

        void updateCity(String city);
    }
}
