/*
 * View callbacks of the bind-email screen beyond the shared BaseView ones.
 */
package com.hm.iou.loginmodule.business.email;

import com.hm.iou.base.mvp.BaseView;

public interface BindEmailView extends BaseView {

    /** The code was sent: count down before it can be asked again. */
    void startCountDown();
}
