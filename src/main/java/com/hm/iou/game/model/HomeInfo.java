/*
 * Read-only response model for one game day. The top bar arrives as its own HomeTopDataInfo.
 */
package com.hm.iou.game.model;

import java.util.List;

/**
 * A game day as the server answers it: the travel lines, the share texts, the top bar, and, when
 * the game ended that day, its result (over, title, msg, total).
 */
public class HomeInfo {

    private List<String> travel;
    /**
     * The share texts for the day, one string per entry.
     */
    private List<String> popWindow;
    private HomeTopDataInfo topData;
    /**
     * Only when this is true do title, msg and total describe the game's result.
     */
    private boolean over;
    private String title;
    private String msg;
    /**
     * Kept as a string, just as it was sent, and never parsed here.
     */
    private String total;

    public List<String> getTravel() {
        return travel;
    }

    public List<String> getPopWindow() {
        return popWindow;
    }

    public HomeTopDataInfo getTopData() {
        return topData;
    }

    public boolean isOver() {
        return over;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotal() {
        return total;
    }
}
