/*
 * BaseDetailActivity reads it right after loadIou to fill the photo panel.
 */
package com.hm.iou.jietiao.business.detailv2.base;

import com.hm.iou.database.table.IouData;

/** Gives the IOU a detail screen shows; null until it is loaded. */
public interface IouDataProvider {

    IouData getIouData();
}
