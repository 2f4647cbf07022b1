/*
 * Each method is one outcome of the check: CheckFaceCheckInfoPresenter calls exactly one per
 * answer or error.
 */
package com.hm.iou.facecheck.core.business;

import com.hm.iou.base.mvp.BaseView;

public interface CheckFaceCheckInfoView extends BaseView {

    void startFaceScan();

    void cancelAndFinish();

    void showRealNameDialog();

    void showInfoReminderDialog();

    void openUrlAndFinish();
}
