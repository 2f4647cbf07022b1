/*
 * DialogBuilder and GameDialog hand it their dialog in place of dismissing it.
 */
package com.hm.iou.game.dialog;

import android.content.DialogInterface;

/** Called when the dialog's own close button is tapped; it decides whether to dismiss. */
public interface DialogDismissListener {
    void onDismiss(DialogInterface dialog);
}
