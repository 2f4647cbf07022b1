/*
 * A read-only income answer: totals for both kinds of income plus a list of Record entries,
 * holding whatever getIncome's type selected.
 */
package com.hm.iou.userinfo.bean;

import java.util.List;

/** The user's main and secondary income and the records asked for. */
public class IncomeBean {

    private double mainIncome;
    private double secondIncome;
    /**
     * Each Record is one line with a description, an amount and a time string; the list is null if
     * the response omits it.
     */
    private List<Record> records;

    public double getMainIncome() {
        return mainIncome;
    }

    public double getSecondIncome() {
        return secondIncome;
    }

    public List<Record> getRecords() {
        return records;
    }

    public static class Record {
        private String desc;
        private double amount;
        private String time;

        public String getDesc() {
            return desc;
        }

        public double getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }
    }
}
