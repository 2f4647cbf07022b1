/*
 * Row contract of the contract list, implemented by ReceiveContractBean.
 */
package com.hm.iou.iouqrcode.business.list.contract;

/** A row of the contracts signed through one code. */
public interface ContractItem {

    /**
     * Id of the contract behind the row.
     */
    String getIouId();

    String getITitle();

    String getLenderName();

    String getBorrowerName();

    String getBackTime();

    String getBackType();

    /** Tag image, 0 for none. */
    int getTagResId();
}
