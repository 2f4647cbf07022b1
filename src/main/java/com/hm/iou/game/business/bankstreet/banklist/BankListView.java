/*
 * View states of the bank list panel; the presenter calls setBankList before showBankList.
 */
package com.hm.iou.game.business.bankstreet.banklist;

import java.util.List;

public interface BankListView {

    void setBankList(List<BankBean> list);

    void showBankList();

    void showLoading();

    void showLoadFailed();

    void showEmpty();
}
