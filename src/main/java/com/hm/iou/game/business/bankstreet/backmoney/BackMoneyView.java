/*
 * Callbacks of the repayment panel, called only after a successful repayment.
 */
package com.hm.iou.game.business.bankstreet.backmoney;

public interface BackMoneyView {

    /** Credit went up; the borrowing limit too when improveMoneyLimit. */
    void showCreditImproved(boolean improveMoneyLimit);

    void showMoneyLimitReduced();

    void refreshBackMoneyState();
}
