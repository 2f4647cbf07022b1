package com.hm.iou.pay.business.locksign.view;

/** Signatures locked for a contract until all its parties have signed. */
public class LockSignItemData {

    static final int STATUS_LOCKED = 1;

    private String name;
    private String contractId;
    private String startTime;
    private String endTime;
    private int lockSignNum;
    private int status;

    public String getITitle() {
        return name;
    }

    public String getIContractId() {
        return contractId;
    }

    public String getIStartTime() {
        return startTime;
    }

    public String getIEndTime() {
        return endTime;
    }

    public CharSequence getILockSignNum() {
        return lockSignNum + "次";
    }

    public CharSequence getIStatusDesc() {
        return status == STATUS_LOCKED ? "锁定中" : "已释放";
    }

    public int getIStatusDescTextColor() {
        return status == STATUS_LOCKED ? 0xFFF2A33A : 0xFF9B9B9B;
    }
}
