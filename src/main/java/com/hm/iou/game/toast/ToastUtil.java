/*
 * Shows short, centered toasts with a custom layout. It reuses one lazily created Toast and its
 * TextView for every call, so a new message replaces the text of the same toast.
 */
package com.hm.iou.game.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hm.iou.professional.R;

public class ToastUtil {

    private static Toast toast;

    private static TextView toastText;

    public static void showToast(Context context, String text) {
        // Null or empty text shows nothing and does not create the toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (toast == null) {
            // The application context is used so the static fields do not keep an Activity
            // reference.
            Context application = context.getApplicationContext();
            View view = LayoutInflater.from(application).inflate(R.layout.game_layout_toast, null);
            toastText = view.findViewById(R.id.tv_text);
            toast = new Toast(application);
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        toastText.setText(text);
        toast.show();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
