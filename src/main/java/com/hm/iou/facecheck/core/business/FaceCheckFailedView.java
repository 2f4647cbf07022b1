/*
 * The failed screen needs only BaseView, whose closeCurrPage its presenter calls.
 */
package com.hm.iou.facecheck.core.business;

import com.hm.iou.base.mvp.BaseView;

public interface FaceCheckFailedView extends BaseView {
}
