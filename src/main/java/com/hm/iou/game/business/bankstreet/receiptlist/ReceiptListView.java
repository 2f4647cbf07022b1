/*
 * View states of the receipt list panel: the loading, retry, empty and filled list states that
 * ReceiptListPresenter switches between.
 */
package com.hm.iou.game.business.bankstreet.receiptlist;

import com.hm.iou.game.business.bankstreet.receiptlist.d.ReceiptItem;

import java.util.List;

public interface ReceiptListView {

    void hideLoading();

    void showLoading();

    void showLoadingWithRetry();

    void showEmptyState();

    void setReceipts(List<ReceiptItem> list);
}
