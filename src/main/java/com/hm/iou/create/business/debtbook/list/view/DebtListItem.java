/*
 * Values a list row reads: record id, icons, time, title, text, cover image and whether location
 * shows.
 */
package com.hm.iou.create.business.debtbook.list.view;

/** One row of the debt book list. */
public interface DebtListItem {

    String getBookId();

    int getTypeIcon();

    int getRemarkIcon();

    String getTime();

    String getTitle();

    String getIContent();

    String getCoverUrl();

    boolean isShowLocation();
}
