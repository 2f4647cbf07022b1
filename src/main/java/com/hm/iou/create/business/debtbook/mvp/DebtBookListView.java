/*
 * Callbacks the list presenter drives: show rows or the empty state, redraw one row, and end a
 * refresh with success or error.
 */
package com.hm.iou.create.business.debtbook.mvp;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.create.business.debtbook.list.view.DebtListItem;

import java.util.List;

public interface DebtBookListView extends BaseView {

    void showDebtBookList(List<DebtListItem> list);

    void showEmptyState();

    void notifyItemChanged(int position);

    void onRefreshSuccess();

    void onRefreshError();
}
