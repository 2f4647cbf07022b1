/*
 * Callbacks that SelectContactsHistoryPresenter drives: a loading state, a hint when there is no
 * history, an error message, or the history list.
 */
package com.hm.iou.create.business.comm;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.create.bean.ContractsHistoryItemBean;

import java.util.ArrayList;

public interface ContactsHistoryView extends BaseView {

    void showLoading();

    void hideLoading();

    /** No history yet: tells where it comes from. */
    void showSaveHint();

    void showError(String msg);

    void showHistory(ArrayList<ContractsHistoryItemBean> list);
}
