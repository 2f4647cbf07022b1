package com.hm.iou.pay.business.history.view;

import java.util.List;

/** One month of the time-card history. */
public class HistoryGroupData {

    private String title;
    private List<HistoryChildData> children;

    public String getITitle() {
        return title;
    }

    public int getITitleTextColor() {
        return 0xFF9B9B9B;
    }

    public List<HistoryChildData> getIChild() {
        return children;
    }
}
