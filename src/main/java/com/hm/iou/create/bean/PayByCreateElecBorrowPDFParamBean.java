/*
 * Carries the borrow note's pay-screen details between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. CREATOR
 * is what the platform calls to rebuild the object on the receiving side.
 */
package com.hm.iou.create.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the pay-and-sign screen of an electronic borrow note shows: the draft's id, parties, amount
 * (yuan), return time ("yyyy-MM-dd HH:mm:ss") and return mode (ReturnWayEnumV2 type).
 */
public class PayByCreateElecBorrowPDFParamBean implements Parcelable {

    public String iouId;
    private String borrowerName;
    private String loanerName;
    private String returnTime;
    /**
     * Whole yuan as an int, written with writeInt; an unset amount travels as 0.
     */
    private int amount;
    private String returnMode;

    public PayByCreateElecBorrowPDFParamBean() {
    }

    /**
     * Reads values back in the exact order writeToParcel writes them: iouId, borrowerName,
     * loanerName, returnTime, amount, returnMode. Reordering a field, or adding one on only one
     * side, shifts every later value.
     */
    protected PayByCreateElecBorrowPDFParamBean(Parcel in) {
        iouId = in.readString();
        borrowerName = in.readString();
        loanerName = in.readString();
        returnTime = in.readString();
        amount = in.readInt();
        returnMode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iouId);
        dest.writeString(borrowerName);
        dest.writeString(loanerName);
        dest.writeString(returnTime);
        dest.writeInt(amount);
        dest.writeString(returnMode);
    }

    /**
     * 0: the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel the bean; newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<PayByCreateElecBorrowPDFParamBean> CREATOR = new Creator<PayByCreateElecBorrowPDFParamBean>() {
        @Override
        public PayByCreateElecBorrowPDFParamBean createFromParcel(Parcel in) {
            return new PayByCreateElecBorrowPDFParamBean(in);
        }

        @Override
        public PayByCreateElecBorrowPDFParamBean[] newArray(int size) {
            return new PayByCreateElecBorrowPDFParamBean[size];
        }
    };

    public String getIouId() {
        return iouId;
    }

    public void setIouId(String iouId) {
        this.iouId = iouId;
    }

    public String getBorrowerName() {
        return borrowerName;
    }

    public void setBorrowerName(String borrowerName) {
        this.borrowerName = borrowerName;
    }

    public String getLoanerName() {
        return loanerName;
    }

    public void setLoanerName(String loanerName) {
        this.loanerName = loanerName;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getReturnMode() {
        return returnMode;
    }

    public void setReturnMode(String returnMode) {
        this.returnMode = returnMode;
    }
}
