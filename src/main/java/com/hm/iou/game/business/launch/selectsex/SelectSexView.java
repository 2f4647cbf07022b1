/*
 * Marker view for the sex choice. The presenter uses only BaseView's loading and close calls.
 */
package com.hm.iou.game.business.launch.selectsex;

import com.hm.iou.base.mvp.BaseView;

public interface SelectSexView extends BaseView {
}
