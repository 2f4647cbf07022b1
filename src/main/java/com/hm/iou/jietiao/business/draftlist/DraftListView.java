/*
 * Callbacks DraftListPresenter drives: each answer clears the list, then shows the empty view or
 * appends drafts and marks loading ended.
 */
package com.hm.iou.jietiao.business.draftlist;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.jietiao.business.draft.view.DraftItem;

import java.util.List;

public interface DraftListView extends BaseView {

    void finishRefresh();

    void setLoading(boolean isLoading);

    void clearList();

    void showEmptyView();

    void showLoadMoreEnd();

    void appendDrafts(List<DraftItem> list);
}
