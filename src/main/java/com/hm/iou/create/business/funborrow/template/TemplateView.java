/*
 * Screen contract for the fun IOU template page driven by TemplatePresenter.
 */
package com.hm.iou.create.business.funborrow.template;

import com.hm.iou.base.mvp.BaseView;

public interface TemplateView extends BaseView {

    /**
     * Full-page loading state, used only for the first template.
     */
    void showLoading();

    void hideLoading();

    /** funBorrowImageStr: the template filled in for the user; originImageStr: the blank template. */
    void showImage(String funBorrowImageStr, String originImageStr);

    /**
     * Shows a full-page error for a failed first load.
     */
    void showError(String errorMsg);
}
