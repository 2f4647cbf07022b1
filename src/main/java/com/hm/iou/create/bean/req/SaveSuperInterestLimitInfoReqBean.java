/*
 * Immutable: all fields are final, set once in the only constructor, and there are no getters or
 * setters.
 */
package com.hm.iou.create.bean.req;

/**
 * Report of a note whose interest is above the 36 % a year limit. recWay: 1 borrow note, 2 owe note.
 */
public class SaveSuperInterestLimitInfoReqBean {

    private final int amount;
    private final int amountFull;
    private final String borrowerName;
    private final String loanerName;
    private final String scheduleReturnDate;
    private final int interest;
    private final String transDeadLine;
    private final int recWay;

    /**
     * amount, amountFull, interest and recWay are all ints, so passing them in the wrong order
     * still compiles; keep the declared order, with recWay last.
     */
    public SaveSuperInterestLimitInfoReqBean(int amount, int amountFull, String borrowerName, String loanerName,
                                             String scheduleReturnDate, int interest, String transDeadLine, int recWay) {
        this.amount = amount;
        this.amountFull = amountFull;
        this.borrowerName = borrowerName;
        this.loanerName = loanerName;
        this.scheduleReturnDate = scheduleReturnDate;
        this.interest = interest;
        this.transDeadLine = transDeadLine;
        this.recWay = recWay;
    }
}
