/*
 * View callbacks RegisterPresenter makes on both sign-in screens beyond the BaseView ones.
 */
package com.hm.iou.loginmodule.business.register;

import com.hm.iou.base.mvp.BaseView;

public interface RegisterView extends BaseView {

    /** The code was sent: count down before it can be asked again. */
    void startCountDown();
}
