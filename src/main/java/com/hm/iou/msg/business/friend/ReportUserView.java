/*
 * Lets ReportUserPresenter deliver the report reasons, or the failure message when loading fails.
 */
package com.hm.iou.msg.business.friend;

import com.hm.iou.base.mvp.BaseView;

import java.util.List;

public interface ReportUserView extends BaseView {

    void showReasons(List<String> reasons);

    void showReasonsFail(String msg);
}
