/*
 * The contract page implements this so ElecBorrowPdfDetailPresenter can hand it sign-log rows and
 * the share link, beside BaseView's loading calls.
 */
package com.hm.iou.jietiao.business.detailv2.elec.borrow;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.jietiao.business.detailv2.base.ContractListItem;

import java.util.List;

public interface ElecBorrowPdfDetailView extends BaseView {

    /** Shows the contract's sign log. */
    void showOptionDialog(List<ContractListItem> list);

    /** Offers to share the contract's link. */
    void shareContent(String url);
}
