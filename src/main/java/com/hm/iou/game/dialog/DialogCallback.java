/*
 * OK-button callback for a DialogBuilder dialog. Setting one also makes the cancel button show.
 */
package com.hm.iou.game.dialog;

/** The confirm button of a question dialog. */
public interface DialogCallback {
    void onConfirm();
}
