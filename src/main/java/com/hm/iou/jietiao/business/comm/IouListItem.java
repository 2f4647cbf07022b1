/*
 * Lists the display values that a list row reads, so binding needs only prepared strings, flags
 * and drawable ids, not the IouData behind them. Labels come already joined with their values, so
 * a row shows each getter's text as it is.
 */
package com.hm.iou.jietiao.business.comm;

/**
 * One row of an IOU list, made from an IouData by IouListUtils.toListItems. Resource ids are 0
 * where the row shows no icon.
 */
public interface IouListItem {

    String getIouId();

    /** iouKind of the IOU */
    int getKind();

    /** Cover picture of the kind */
    int getCoverRes();

    /** Kind label, such as "借条：" */
    String getLabelPrefix();

    /** Amount or thing lent */
    String getAmountText();

    /** Label and name of the counterparty (the lender for a borrow IOU) */
    String getCounterpartyLabel();

    String getTitle();

    /** Label and value of the other party (the borrower for a borrow IOU) */
    String getRoleLabel();

    String getSubAmount();

    /** Label and text of the return way, or the remark */
    String getExtraLabel();

    String getMemo();

    /** Caption and text of the row's date, "yyyy.MM.dd" */
    String getDateCaption();

    /**
     * The date text only; its caption comes from getDateCaption.
     */
    String getDate();

    /** Status tag (wait, new, timeout, refused) */
    int getTagIconRes();

    boolean isUrgent();

    /** Remind bell (on/off) */
    int getRemindIconRes();

    /** Colour of the days left until the date */
    int getRemindDrawableRes();
}
