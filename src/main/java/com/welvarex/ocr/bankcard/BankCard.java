/*
 * Holds the raw bank card recognition result as one byte array and moves it through Android's
 * Parcel, which carries only that array.
 */
package com.welvarex.ocr.bankcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvarex.ocr.card.Card;

public class BankCard extends Card implements Parcelable {

    private byte[] cardResult;


    public byte[] getCardResult() {
        return cardResult;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(cardResult);
    }

    public static final Creator<BankCard> CREATOR = new Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel in) {
            return new BankCard(in);
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };

    /**
     * Reads back the single array that writeToParcel wrote. Any field added later must be written
     * and read in the same order.
     */
    private BankCard(Parcel in) {
        cardResult = in.createByteArray();
    }

}
