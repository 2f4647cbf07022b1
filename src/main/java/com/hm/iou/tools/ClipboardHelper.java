package com.hm.iou.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

    private final ClipboardManager mManager;

    private ClipboardHelper(Context context) {
        mManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardHelper from(Context context) {
        return new ClipboardHelper(context);
    }

    public void copyText(String text) {
        mManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
