/*
 * Holds one IOU's fields as a flat bean with a getter and a setter for each, plus a nested
 * FileEntity list for attached files. IouDbHelper writes the whole object to JSON with a default
 * Gson and reads it back the same way, so field names double as the stored JSON keys. Setters only
 * assign: no value is checked, converted or derived from another.
 */
package com.hm.iou.database.table;

import java.util.List;

/**
 * One IOU as kept in the local IOU table (see com.hm.iou.db.IouDbHelper). Dates are text
 * such as "yyyy-MM-dd HH:mm:ss"; amounts are in yuan.
 */
public class IouData {

    /** A file attached to an IOU; value is its url. */
    public static class FileEntity {
        /**
         * Public field with no accessors; Gson still reads and writes it as the only key of each
         * element in imageFiles.
         */
        public String value;
    }

    /**
     * IouDbHelper keys its table on this value: saveIou with an id already stored replaces that
     * row, and findIouById looks rows up by it.
     */
    private String iouId;
    /**
     * These int codes have no constants here; a fresh object, or JSON that lacks the key, leaves
     * them at 0.
     */
    private int iouKind;
    private int iouStatus;
    private int needAlert;
    private int extStatus;
    /**
     * Plain doubles with no rounding or range check in this class; a row read back holds whatever
     * value was saved.
     */
    private double amount;
    private double interest;
    private double exAmount;
    private double amountPerMonth;
    private String thingsName;
    private int thingsType;
    private String justiceId;
    private String justiceOrgn;
    private String justiceShowId;
    private String justiceTime;
    private String sceneEvId;
    /**
     * Held as a string; nothing checks that it is a URL.
     */
    private String shareUrl;
    /**
     * From here to lastModifyTime the fields are time strings; none is parsed or checked here, so
     * any text is stored and returned unchanged.
     */
    private String transDeadLine;
    private String scheduleReturnDate;
    private String opDate;
    private String endAlertDate;
    private String nextReturnDate;
    private String lastModifyTime;
    /**
     * returnMode is a String and returnWay an int; each has its own setter and neither updates the
     * other.
     */
    private String returnMode;
    private int returnWay;
    private String returnWayDesc;
    /**
     * An int kept as given, with no range check.
     */
    private int returnDatePerMonth;
    /**
     * Free text; nothing here fills it from the status codes above.
     */
    private String todo;
    /** why the other party refused to sign */
    private String refuseReason;
    private String memo;
    /**
     * Three generic text fields, stored and restored like the rest; this class gives them no
     * meaning.
     */
    private String fieldOne;
    private String fieldTwo;
    private String fieldThree;
    /**
     * The party details are independent strings; setting one never fills or clears another.
     */
    private String borrowerName;
    private String borrowerMobile;
    private String borrowerEmail;
    private String borrowerAccount;
    private String idCardNum;
    private String loanerName;
    private String loanerEmail;
    private String loanerAccount;
    private String loanerIDCardwith;
    private String othersMobile;
    /**
     * An int code kept beside recvWayName; the two are set separately, so they can disagree if
     * only one is updated.
     */
    private int recvWay;
    private String recvWayName;
    private String remitWayName;
    /**
     * Null until set, or until Gson reads a row whose JSON has this key; callers that iterate it
     * must allow for null.
     */
    private List<FileEntity> imageFiles;

    public String getIouId() {
        return iouId;
    }

    /**
     * Changing the id here doesn't move a stored row: the next saveIou writes a new row under the
     * new id, and the old row stays until deleteIou removes it.
     */
    public void setIouId(String iouId) {
        this.iouId = iouId;
    }

    public int getIouKind() {
        return iouKind;
    }

    public void setIouKind(int iouKind) {
        this.iouKind = iouKind;
    }

    public int getIouStatus() {
        return iouStatus;
    }

    public void setIouStatus(int iouStatus) {
        this.iouStatus = iouStatus;
    }

    public int getNeedAlert() {
        return needAlert;
    }

    public void setNeedAlert(int needAlert) {
        this.needAlert = needAlert;
    }

    public int getExtStatus() {
        return extStatus;
    }

    public void setExtStatus(int extStatus) {
        this.extStatus = extStatus;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Stores the value as given; nothing here relates it to interest or exAmount.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public double getExAmount() {
        return exAmount;
    }

    public void setExAmount(double exAmount) {
        this.exAmount = exAmount;
    }

    public double getAmountPerMonth() {
        return amountPerMonth;
    }

    public void setAmountPerMonth(double amountPerMonth) {
        this.amountPerMonth = amountPerMonth;
    }

    public String getThingsName() {
        return thingsName;
    }

    public void setThingsName(String thingsName) {
        this.thingsName = thingsName;
    }

    public int getThingsType() {
        return thingsType;
    }

    public void setThingsType(int thingsType) {
        this.thingsType = thingsType;
    }

    public String getJusticeId() {
        return justiceId;
    }

    public void setJusticeId(String justiceId) {
        this.justiceId = justiceId;
    }

    public String getJusticeOrgn() {
        return justiceOrgn;
    }

    public void setJusticeOrgn(String justiceOrgn) {
        this.justiceOrgn = justiceOrgn;
    }

    public String getJusticeShowId() {
        return justiceShowId;
    }

    public void setJusticeShowId(String justiceShowId) {
        this.justiceShowId = justiceShowId;
    }

    public String getJusticeTime() {
        return justiceTime;
    }

    public void setJusticeTime(String justiceTime) {
        this.justiceTime = justiceTime;
    }

    public String getSceneEvId() {
        return sceneEvId;
    }

    public void setSceneEvId(String sceneEvId) {
        this.sceneEvId = sceneEvId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTransDeadLine() {
        return transDeadLine;
    }

    public void setTransDeadLine(String transDeadLine) {
        this.transDeadLine = transDeadLine;
    }

    public String getScheduleReturnDate() {
        return scheduleReturnDate;
    }

    public void setScheduleReturnDate(String scheduleReturnDate) {
        this.scheduleReturnDate = scheduleReturnDate;
    }

    public String getOpDate() {
        return opDate;
    }

    public void setOpDate(String opDate) {
        this.opDate = opDate;
    }

    public String getEndAlertDate() {
        return endAlertDate;
    }

    public void setEndAlertDate(String endAlertDate) {
        this.endAlertDate = endAlertDate;
    }

    public String getNextReturnDate() {
        return nextReturnDate;
    }

    public void setNextReturnDate(String nextReturnDate) {
        this.nextReturnDate = nextReturnDate;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public String getReturnMode() {
        return returnMode;
    }

    public void setReturnMode(String returnMode) {
        this.returnMode = returnMode;
    }

    public int getReturnWay() {
        return returnWay;
    }

    public void setReturnWay(int returnWay) {
        this.returnWay = returnWay;
    }

    public String getReturnWayDesc() {
        return returnWayDesc;
    }

    public void setReturnWayDesc(String returnWayDesc) {
        this.returnWayDesc = returnWayDesc;
    }

    public int getReturnDatePerMonth() {
        return returnDatePerMonth;
    }

    public void setReturnDatePerMonth(int returnDatePerMonth) {
        this.returnDatePerMonth = returnDatePerMonth;
    }

    public String getTodo() {
        return todo;
    }

    public void setTodo(String todo) {
        this.todo = todo;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getFieldOne() {
        return fieldOne;
    }

    public void setFieldOne(String fieldOne) {
        this.fieldOne = fieldOne;
    }

    public String getFieldTwo() {
        return fieldTwo;
    }

    public void setFieldTwo(String fieldTwo) {
        this.fieldTwo = fieldTwo;
    }

    public String getFieldThree() {
        return fieldThree;
    }

    public void setFieldThree(String fieldThree) {
        this.fieldThree = fieldThree;
    }

    public String getBorrowerName() {
        return borrowerName;
    }

    public void setBorrowerName(String borrowerName) {
        this.borrowerName = borrowerName;
    }

    public String getBorrowerMobile() {
        return borrowerMobile;
    }

    public void setBorrowerMobile(String borrowerMobile) {
        this.borrowerMobile = borrowerMobile;
    }

    public String getBorrowerEmail() {
        return borrowerEmail;
    }

    public void setBorrowerEmail(String borrowerEmail) {
        this.borrowerEmail = borrowerEmail;
    }

    public String getBorrowerAccount() {
        return borrowerAccount;
    }

    public void setBorrowerAccount(String borrowerAccount) {
        this.borrowerAccount = borrowerAccount;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getLoanerName() {
        return loanerName;
    }

    public void setLoanerName(String loanerName) {
        this.loanerName = loanerName;
    }

    public String getLoanerEmail() {
        return loanerEmail;
    }

    public void setLoanerEmail(String loanerEmail) {
        this.loanerEmail = loanerEmail;
    }

    public String getLoanerAccount() {
        return loanerAccount;
    }

    public void setLoanerAccount(String loanerAccount) {
        this.loanerAccount = loanerAccount;
    }

    public String getLoanerIDCardwith() {
        return loanerIDCardwith;
    }

    public void setLoanerIDCardwith(String loanerIDCardwith) {
        this.loanerIDCardwith = loanerIDCardwith;
    }

    public String getOthersMobile() {
        return othersMobile;
    }

    public void setOthersMobile(String othersMobile) {
        this.othersMobile = othersMobile;
    }

    public int getRecvWay() {
        return recvWay;
    }

    public void setRecvWay(int recvWay) {
        this.recvWay = recvWay;
    }

    public String getRecvWayName() {
        return recvWayName;
    }

    public void setRecvWayName(String recvWayName) {
        this.recvWayName = recvWayName;
    }

    public String getRemitWayName() {
        return remitWayName;
    }

    public void setRemitWayName(String remitWayName) {
        this.remitWayName = remitWayName;
    }

    /**
     * Returns the held list, not a copy.
     */
    public List<FileEntity> getImageFiles() {
        return imageFiles;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show in this object and in any
     * JSON written after them.
     */
    public void setImageFiles(List<FileEntity> imageFiles) {
        this.imageFiles = imageFiles;
    }
}
