/*
 * IouDetailPresenter.loadIou calls showIou only with a record it found.
 */
package com.hm.iou.jietiao.business.detailv2.base;

import com.hm.iou.database.table.IouData;

/** A detail screen that shows a local IOU as a whole (mortgage, rent, paper borrow). */
public interface IouDetailView extends DetailView {

    void showIou(IouData data);
}
