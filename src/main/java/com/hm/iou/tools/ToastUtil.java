/*
 * Shows a short toast through the application context, so the toast never keeps a screen's
 * context.
 */
package com.hm.iou.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showMessage(Context context, CharSequence message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
