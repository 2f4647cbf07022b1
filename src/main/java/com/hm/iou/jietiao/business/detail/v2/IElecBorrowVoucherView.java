package com.hm.iou.jietiao.business.detail.v2;

import com.hm.iou.jietiao.bean.IOUExtResult;

/** The contracts-and-evidence panel of an IOU detail. */
public interface IElecBorrowVoucherView {

    void showNoPermissionDialog();

    void showRealNameDialog();

    void showVouchers(IOUExtResult data, boolean showNoVoucherToast);

    void setRetryVisibility(int visibility);

    void showEvidenceDialog();
}
