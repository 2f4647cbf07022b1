/*
 * Callbacks of the bank detail panel; BankDetailPresenter calls only showMustBackMoneyDialog.
 */
package com.hm.iou.game.business.bankstreet.bankdetail;

public interface BankDetailView {

    void showQuota(int quotaNum, String bankName, String borrowId);

    void showMustBackMoneyDialog();
}
