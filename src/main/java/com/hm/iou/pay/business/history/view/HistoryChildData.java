package com.hm.iou.pay.business.history.view;

/** One purchase or use of signatures; what was added shows green. */
public class HistoryChildData {

    private String time;
    private String type;
    private boolean add;

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public int getTimeTextColor() {
        return 0xFF9B9B9B;
    }

    public int getTypeTextColor() {
        return add ? 0xFF3FA071 : 0xFF333333;
    }
}
