/*
 * Copies plain text to the system clipboard and reads it back; each from call fetches the
 * clipboard manager from the given context and keeps it for both operations.
 */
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

    /** The text on the clipboard, or null. */
    public String getText() {
        ClipData clip = mManager.getPrimaryClip();
        // Only the first item counts, and an item that carries no text also yields null.
        CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
        return text == null ? null : text.toString();
    }
}
