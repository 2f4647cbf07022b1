/*
 * Callbacks FindBySMSPresenter makes on its screen beyond the BaseView ones.
 */
package com.hm.iou.loginmodule.business.password;

import com.hm.iou.base.mvp.BaseView;

public interface FindBySMSView extends BaseView {

    void startCountDown();

    /** The code was wrong: empty the boxes for another try. */
    void clearInputCode();
}
