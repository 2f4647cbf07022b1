/*
 * Holds one contract message as a list row: id, time, title, content, a day-header flag and a read
 * flag. Only showTime and read have setters, so a list can change the header and the read mark in
 * place.
 */
package com.hm.iou.msg.business.contractmsg.view;

/**
 * 一条合同消息：时间（同一天的第一条显示时间头）、标题、内容和是否已读。
 */
public class ContractMsgItem {

    private String id;
    private String time;
    private boolean showTime;
    private String title;
    private String content;
    private boolean read;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public String getITitle() {
        return title;
    }

    public String getIContent() {
        return content;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
