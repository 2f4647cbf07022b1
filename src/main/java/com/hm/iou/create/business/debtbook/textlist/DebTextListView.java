/*
 * Reader callbacks: build one page per record, then select the page to open at.
 */
package com.hm.iou.create.business.debtbook.textlist;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.create.business.debtbook.text.view.DebtTextItem;

import java.util.List;

public interface DebTextListView extends BaseView {

    void showTabs(List<DebtTextItem> items);

    void setCurrentTab(int position);
}
