/*
 * Needs nothing beyond BaseView, because NewsReportPresenter only uses its toast, loading and
 * close-page calls.
 */
package com.hm.iou.news.business.report;

import com.hm.iou.base.mvp.BaseView;

public interface NewsReportView extends BaseView {
}
