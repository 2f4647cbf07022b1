/*
 * The form side of BackupPresenter: showIouData receives the stored record when a form is
 * modifying one.
 */
package com.hm.iou.create.business.comm;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.database.table.IouData;

/** A backup form: shows the record it modifies. */
public interface BackupView extends BaseView {

    void showIouData(IouData iouData);
}
