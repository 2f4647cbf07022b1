/*
 * Plain mutable holder for a borrow note draft, with one getter and one setter per field and no
 * validation. The int fields (amount, borrowerRecvWay, interest, overdueInterestType) read 0 until
 * set. Unlike the nullable Int fields of ElecQianTiaoDraftReqBean, an unset value here cannot be
 * told apart from 0. Several field names match those of SaveSuperInterestLimitInfoReqBean: amount,
 * borrowerName, loanerName, scheduleReturnDate, interest and transDeadLine.
 */
package com.hm.iou.create.bean.req;

/**
 * An electronic borrow note as the borrower drafts it; dates are "yyyy-MM-dd HH:mm:ss", amounts in yuan.
 */
public class ElecBorrowDraftReqBean {

    private String id;
    /**
     * Whole yuan only; a fractional amount cannot be held.
     */
    private int amount;
    private String borrowerEmail;
    private String borrowerName;
    private String borrowerAccount;
    private int borrowerRecvWay;
    private String todo;
    private String loanerName;
    private String loanerIDCardwith;
    /**
     * Stored as entered; nothing here checks its format.
     */
    private String othersMobile;
    /**
     * A date string kept as text, so no parsing or time zone handling happens here.
     */
    private String transDeadLine;
    private int interest;
    private int overdueInterestType;
    /**
     * Also a text date; nothing here checks its format or compares it with transDeadLine.
     */
    private String scheduleReturnDate;
    /**
     * Held as a String rather than an enum, so any value set is passed on unchecked.
     */
    private String returnMode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getBorrowerEmail() {
        return borrowerEmail;
    }

    public void setBorrowerEmail(String borrowerEmail) {
        this.borrowerEmail = borrowerEmail;
    }

    public String getBorrowerName() {
        return borrowerName;
    }

    public void setBorrowerName(String borrowerName) {
        this.borrowerName = borrowerName;
    }

    public String getBorrowerAccount() {
        return borrowerAccount;
    }

    public void setBorrowerAccount(String borrowerAccount) {
        this.borrowerAccount = borrowerAccount;
    }

    public int getBorrowerRecvWay() {
        return borrowerRecvWay;
    }

    public void setBorrowerRecvWay(int borrowerRecvWay) {
        this.borrowerRecvWay = borrowerRecvWay;
    }

    public String getTodo() {
        return todo;
    }

    public void setTodo(String todo) {
        this.todo = todo;
    }

    public String getLoanerName() {
        return loanerName;
    }

    public void setLoanerName(String loanerName) {
        this.loanerName = loanerName;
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

    public String getTransDeadLine() {
        return transDeadLine;
    }

    public void setTransDeadLine(String transDeadLine) {
        this.transDeadLine = transDeadLine;
    }

    public int getInterest() {
        return interest;
    }

    public void setInterest(int interest) {
        this.interest = interest;
    }

    public int getOverdueInterestType() {
        return overdueInterestType;
    }

    public void setOverdueInterestType(int overdueInterestType) {
        this.overdueInterestType = overdueInterestType;
    }

    public String getScheduleReturnDate() {
        return scheduleReturnDate;
    }

    public void setScheduleReturnDate(String scheduleReturnDate) {
        this.scheduleReturnDate = scheduleReturnDate;
    }

    public String getReturnMode() {
        return returnMode;
    }

    public void setReturnMode(String returnMode) {
        this.returnMode = returnMode;
    }
}
