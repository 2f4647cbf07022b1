package com.hm.iou.search.dialog.elecreceive;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.search.bean.IOUBriefMoney;

public interface GetElecReceiveView extends BaseView {

    void showIouBrief(IOUBriefMoney iouBrief);

    void showMessageDialog(String msg);

    /** Tells that the IOU was included and offers to open it. */
    void showWarnDialog();
}
