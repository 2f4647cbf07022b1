/*
 * Callbacks from the edit presenter: fill the editor with a stored record, or report that a save
 * finished.
 */
package com.hm.iou.create.business.debtbook.edit;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.create.bean.DebtBookItemBean;

public interface DebtEditView extends BaseView {

    /** Fills the editor with a kept record. */
    void showDebtBook(DebtBookItemBean bean);

    /** The record was saved. */
    void onSaved(DebtBookItemBean bean);
}
