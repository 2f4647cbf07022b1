/*
 * Holds one card's fields with getters only; nothing here sets them, so fields never filled stay
 * null or 0.
 */
package com.hm.iou.database.table;

/**
 * One card of the borrow square's scrolling list, as the server sends it.
 */
public class BorrowSquareScrollData {

    private String squareApplyId;
    /** 1 close the order, 2 view, 3 review. */
    private int btnType;
    /** 5, 6 and 8 are special cards. */
    private int type;
    private String title;
    private String content;
    /**
     * Two image URLs kept apart; either is null when not filled.
     */
    private String firstHeadUrl;
    private String secondHeadUrl;

    public String getSquareApplyId() {
        return squareApplyId;
    }

    public int getBtnType() {
        return btnType;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFirstHeadUrl() {
        return firstHeadUrl;
    }

    public String getSecondHeadUrl() {
        return secondHeadUrl;
    }
}
