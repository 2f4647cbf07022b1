package com.hm.iou.signature.contract;

import com.hm.iou.base.mvp.BaseView;

/** The reset-password screen; the presenter closes it once the password is reset. */
public interface ResetSignPsdView extends BaseView {
}
