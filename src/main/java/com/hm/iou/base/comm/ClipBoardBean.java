/*
 * Carries the data behind a copied code between components as a Parcelable: a share URL and a
 * nested BorrowCodeInfo that holds the request's display strings. Each class writes its fields in
 * writeToParcel and reads them back in its Parcel constructor in exactly the same order, and
 * Android rebuilds the objects through the CREATOR fields. A field added on one side must be added
 * at the same place on the other.
 */
package com.hm.iou.base.comm;

import android.os.Parcel;
import android.os.Parcelable;

/** What a code copied to the clipboard stands for: the page to share, and a borrow request. */
public class ClipBoardBean implements Parcelable {

    /**
     * borrowCodeInfo has no setter, so within this class it is set only when read from a Parcel.
     */
    private String shearUrl;
    private BorrowCodeInfo borrowCodeInfo;

    public ClipBoardBean() {
    }

    protected ClipBoardBean(Parcel in) {
        shearUrl = in.readString();
        // The nested object is read with its own class loader, matching writeParcelable; a null
        // written there reads back as null.
        borrowCodeInfo = in.readParcelable(BorrowCodeInfo.class.getClassLoader());
    }

    public String getShearUrl() {
        return shearUrl;
    }

    public BorrowCodeInfo getBorrowCodeInfo() {
        return borrowCodeInfo;
    }

    public void setShearUrl(String shearUrl) {
        this.shearUrl = shearUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shearUrl);
        dest.writeParcelable(borrowCodeInfo, flags);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<ClipBoardBean> CREATOR = new Creator<ClipBoardBean>() {
        @Override
        public ClipBoardBean createFromParcel(Parcel in) {
            return new ClipBoardBean(in);
        }

        @Override
        public ClipBoardBean[] newArray(int size) {
            return new ClipBoardBean[size];
        }
    };

    /** A borrow request behind a borrow code. */
    public static class BorrowCodeInfo implements Parcelable {

        private String avatarUrl;
        private String title;
        private String nickName;
        private String amount;
        private String deadline;
        private String interest;
        private String overdueInterestDesc;

        public BorrowCodeInfo() {
        }

        /**
         * Seven strings in the same order as writeToParcel. Because all of them are strings,
         * swapping any two would silently move values between fields without an error.
         */
        protected BorrowCodeInfo(Parcel in) {
            avatarUrl = in.readString();
            title = in.readString();
            nickName = in.readString();
            amount = in.readString();
            deadline = in.readString();
            interest = in.readString();
            overdueInterestDesc = in.readString();
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAmount() {
            return amount;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getInterest() {
            return interest;
        }

        public String getOverdueInterestDesc() {
            return overdueInterestDesc;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatarUrl);
            dest.writeString(title);
            dest.writeString(nickName);
            dest.writeString(amount);
            dest.writeString(deadline);
            dest.writeString(interest);
            dest.writeString(overdueInterestDesc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BorrowCodeInfo> CREATOR = new Creator<BorrowCodeInfo>() {
            @Override
            public BorrowCodeInfo createFromParcel(Parcel in) {
                return new BorrowCodeInfo(in);
            }

            @Override
            public BorrowCodeInfo[] newArray(int size) {
                return new BorrowCodeInfo[size];
            }
        };
    }
}
