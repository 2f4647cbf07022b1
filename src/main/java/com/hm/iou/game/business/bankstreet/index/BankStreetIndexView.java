/*
 * Index screen view: loadData picks either the first-visit introduction or the bank list.
 */
package com.hm.iou.game.business.bankstreet.index;

import com.hm.iou.base.mvp.BaseView;

public interface BankStreetIndexView extends BaseView {

    /** The first visit's introduction, with the number of banks. */
    void showFirstOpen(String number);

    void showBankList();
}
