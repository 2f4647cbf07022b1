package com.hm.iou.create.mvp.agency;

import com.hm.iou.create.business.comm.BackupView;

/** The platform debt backup form. */
public interface CreateOrModifyView extends BackupView {
}
