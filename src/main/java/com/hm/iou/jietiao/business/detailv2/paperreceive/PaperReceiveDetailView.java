/*
 * PaperReceiveDetailActivity implements this; showIouDetail fills its header with the record.
 */
package com.hm.iou.jietiao.business.detailv2.paperreceive;

import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.business.detailv2.base.DetailView;

public interface PaperReceiveDetailView extends DetailView {

    void showIouDetail(IouData data);
}
