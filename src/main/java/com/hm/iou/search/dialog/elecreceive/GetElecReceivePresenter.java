/*
 * Reuses the whole brief, include and detail flow unchanged; the only difference is the
 * MoneyElecRecv kind passed up, which viewDetail uses to open the receipt.
 */
package com.hm.iou.search.dialog.elecreceive;

import android.app.Activity;

import com.hm.iou.jietiao.bean.dict.IOUEnum;
import com.hm.iou.search.dialog.elecborrow.GetElecBorrowPresenter;

/** Includes (收录) an electronic receipt by its justice id, as GetElecBorrowPresenter does a borrow IOU. */
public class GetElecReceivePresenter extends GetElecBorrowPresenter {

    public GetElecReceivePresenter(Activity activity, GetElecReceiveView view) {
        super(activity, view, IOUEnum.MoneyElecRecv.getValue());
    }
}
