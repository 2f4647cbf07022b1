/*
 * Callbacks for the long-image page: the formatted record time and the rich-text blocks to draw.
 */
package com.hm.iou.create.business.debtbook.screenshot;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.create.business.debtbook.widget.richedittext.itemview.RichItemData;

import java.util.List;

public interface DebtScreenShotView extends BaseView {

    void setTime(String time);

    void showRichText(List<RichItemData> data);
}
