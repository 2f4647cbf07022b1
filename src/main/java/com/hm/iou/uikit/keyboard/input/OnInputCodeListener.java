/*
 * A pair of callbacks that HMInputCodeView uses after each accepted key press.
 */
package com.hm.iou.uikit.keyboard.input;

/** Reports the code typed into {@link HMInputCodeView}. */
public interface OnInputCodeListener {
    void onInputComplete(String code);

    void onInputIncomplete();
}
