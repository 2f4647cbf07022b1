package com.hm.iou.signature.contract;

import com.hm.iou.base.mvp.BaseView;

/** The set-password screen; the presenter closes it once the password is set. */
public interface SetSignPsdView extends BaseView {
}
