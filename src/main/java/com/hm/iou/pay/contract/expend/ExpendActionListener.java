package com.hm.iou.pay.contract.expend;

/** Taps on the time-card spending footer. */
public interface ExpendActionListener {

    void onFooterClick();

    void onFooterLongClick(String packageId);
}
