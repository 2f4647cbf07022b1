package com.hm.iou.search.dialog.elecreceive;

import com.hm.iou.search.dialog.elecborrow.GetElecBorrowView;

/** The receipt's include screen: the same as the borrow IOU's. */
public interface GetElecReceiveView extends GetElecBorrowView {
}
