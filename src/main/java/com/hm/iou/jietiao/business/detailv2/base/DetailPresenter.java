/*
 * Extends IouDataProvider, so an implementation also answers the loaded IOU, or null.
 */
package com.hm.iou.jietiao.business.detailv2.base;

/** The actions every IOU detail screen offers. */
public interface DetailPresenter extends IouDataProvider {

    void deleteIou(String iouId);

    void switchRemind();

    void setRemindOption(int option);
}
