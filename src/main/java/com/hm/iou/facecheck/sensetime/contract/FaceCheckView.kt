/*
 * Marker view for the screen FaceCheckPresenter drives, which needs only BaseView's page calls.
 */
package com.hm.iou.facecheck.sensetime.contract

import com.hm.iou.base.mvp.BaseView

interface FaceCheckView : BaseView
