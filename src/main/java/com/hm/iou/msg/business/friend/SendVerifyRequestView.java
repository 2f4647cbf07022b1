/*
 * Adds nothing to BaseView; the presenter needs only the toast, loading and close calls that
 * BaseView already has.
 */
package com.hm.iou.msg.business.friend;

import com.hm.iou.base.mvp.BaseView;

public interface SendVerifyRequestView extends BaseView {
}
