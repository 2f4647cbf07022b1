package com.hm.iou.jietiao.business.detail.v2;

import com.hm.iou.database.table.IouData;

/** What the panels of an IOU detail screen ask of the screen. */
public interface IouDetailCallback {

    String getIouId();

    /** The loaded IOU, or null before it is loaded. */
    IouData getIouData();

    /** Removes the IOU from the user's list. */
    void removeContract();
}
