/*
 * Shared Parcelable base for card types; describeContents returns 0, so no parcel marks special
 * contents such as file descriptors.
 */
package com.welvarex.ocr.card;

import android.os.Parcelable;

/** Base of the recognised cards (IDCard, BankCard) that the native code fills in. */
public abstract class Card implements Parcelable {

    public Card() {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
