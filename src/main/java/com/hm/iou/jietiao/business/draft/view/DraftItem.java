/*
 * Read-only draft entry for the draft list adapter: no constructor or setters write its fields in
 * this class, and callers only read them. getItemType picks the row layout through
 * MultiItemEntity, and the status getters fall back to NORMAL so a missing status never yields
 * null.
 */
package com.hm.iou.jietiao.business.draft.view;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hm.iou.jietiao.bean.dict.DraftStatusEnum;

/** One draft of the draft box as the server lists it: its kind (1 borrow, 2 receipt, 3 qiantiao) and texts. */
public class DraftItem implements MultiItemEntity {

    /**
     * Answered by getItemType, so this value decides which row layout the adapter uses.
     */
    private int itemType;
    private DraftStatusEnum status;
    private String draftId;
    private String amount;
    private String interest;
    private String loaner;
    private String timeRange;
    private String description;
    private String returner;
    private String time;
    private String memo;
    private String type;
    private String debtor;
    private String legalTime;
    private String debtType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public DraftStatusEnum getStatus() {
        // A null status reads as NORMAL, which lets getStatusColor and the OVER_DUE filter in
        // DraftListPresenter run without null checks.
        return status == null ? DraftStatusEnum.NORMAL : status;
    }

    public int getStatusColor() {
        return getStatus().getColor();
    }

    public String getDraftId() {
        return draftId;
    }

    public String getAmount() {
        return amount;
    }

    public String getInterest() {
        return interest;
    }

    public String getLoaner() {
        return loaner;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getDescription() {
        return description;
    }

    public String getReturner() {
        return returner;
    }

    public String getTime() {
        return time;
    }

    public String getMemo() {
        return memo;
    }

    public String getType() {
        return type;
    }

    public String getDebtor() {
        return debtor;
    }

    public String getLegalTime() {
        return legalTime;
    }

    public String getDebtType() {
        return debtType;
    }
}
