/*
 * Values one reader page shows: record id and type, parsed rich-text blocks, formatted time and
 * location text, plus whether the divider above the location is drawn.
 */
package com.hm.iou.create.business.debtbook.text.view;

import com.hm.iou.create.business.debtbook.widget.richedittext.itemview.RichItemData;
import com.hm.iou.create.dict.DebtTabTypeEnum;

import java.util.List;

/** One page of the debt book reader. */
public interface DebtTextItem {

    String getDebtBookId();

    DebtTabTypeEnum getType();

    List<RichItemData> getRichData();

    String getTime();

    String getLocationInfo();

    /** Whether the line above the location shows (only with a location). */
    boolean isShowDivider();
}
