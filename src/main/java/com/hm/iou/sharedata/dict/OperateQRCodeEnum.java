/*
 * getType gives the int 1 to 3 the server expects for each operation; ordinal starts at 0 and does
 * not match it.
 */
package com.hm.iou.sharedata.dict;

/**
 * Operations on a borrow QR code, sent to the server by their type.
 */
public enum OperateQRCodeEnum {
    SaveHistory(1),
    Stop(2),
    RemoveHistory(3);

    private final int type;

    OperateQRCodeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
