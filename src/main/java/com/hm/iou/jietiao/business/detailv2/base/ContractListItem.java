/*
 * Immutable row for a contract's sign log: all four values are set once in the constructor and
 * only read afterwards. getStatus hands the stored String back as a CharSequence, so callers can
 * set it on a text view directly.
 */
package com.hm.iou.jietiao.business.detailv2.base;

/** One row of a contract's sign log: who, when, and the state in its colour. */
public class ContractListItem {

    private String name;
    private String date;
    private String status;
    private int statusColor;

    public ContractListItem(String name, String date, String status, int statusColor) {
        this.name = name;
        this.date = date;
        this.status = status;
        this.statusColor = statusColor;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public CharSequence getStatus() {
        return status;
    }

    public int getStatusColor() {
        return statusColor;
    }
}
