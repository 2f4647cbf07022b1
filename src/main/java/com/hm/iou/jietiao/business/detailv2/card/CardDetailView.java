/*
 * CardDetailActivity implements this; bindData forwards the loaded record to its header.
 */
package com.hm.iou.jietiao.business.detailv2.card;

import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.business.detailv2.base.DetailView;

public interface CardDetailView extends DetailView {

    void bindData(IouData data);
}
