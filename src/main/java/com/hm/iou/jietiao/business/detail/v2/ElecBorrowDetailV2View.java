package com.hm.iou.jietiao.business.detail.v2;

import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.business.detailv2.base.ContractListItem;
import com.hm.iou.jietiao.business.detailv2.base.DetailView;

import java.util.List;

public interface ElecBorrowDetailV2View extends DetailView {

    void showIouHeader(IouData data);

    /** The bottom bar of an unsigned contract: its state, the time left and the action; null label hides it. */
    void showContractStatus(String label, String countdown, String action);

    void showSignLog(List<ContractListItem> list);

    /** The note waits for the user: confirm it or refuse it. */
    void showConfirmChoice();

    void shareLink(String url);
}
