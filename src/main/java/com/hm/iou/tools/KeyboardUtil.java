/*
 * Asks the input method service to show the soft keyboard for whichever view has focus.
 */
package com.hm.iou.tools;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    /** Shows the soft keyboard for the focused input. */
    public static void showSoftKeyboard(Context context) {
        // The service lookup can return null, and then nothing happens.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }
}
