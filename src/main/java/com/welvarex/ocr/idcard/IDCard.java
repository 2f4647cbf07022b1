/*
 * Carries the raw ID card recognition result together with the side that was read. Both move
 * through Android's Parcel, written and read in the same order.
 */
package com.welvarex.ocr.idcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvarex.ocr.card.Card;

public class IDCard extends Card implements Parcelable {
    private byte[] cardResult;
    /**
     * The side read for this IDCard instance; each card keeps its own.
     */
    private Side side;


    public byte[] getCardResult() {
        return cardResult;
    }
    /**
     * 获取当前证件的面
     * @return
     */
    public Side getSide() {
        return side;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(cardResult);
        // The order must match the Parcel constructor: the array first, then the side.
        dest.writeSerializable(side);
    }

    public static final Creator<IDCard> CREATOR = new Creator<IDCard>() {
        @Override
        public IDCard createFromParcel(Parcel in) {
            return new IDCard(in);
        }

        @Override
        public IDCard[] newArray(int size) {
            return new IDCard[size];
        }
    };


    private IDCard(Parcel in) {
        cardResult = in.createByteArray();
        side = (Side) in.readSerializable();
    }

    /**
     * Leaves both fields null, so getCardResult and getSide return null until they are set.
     */
    public IDCard() {
    }


}
