/*
 * Builds an alert dialog with an optional title, message and up to two buttons, all configured on
 * IosAlertBuilder. create() inflates a single layout and shows only the parts that were set. Each
 * button is wired to dismiss the dialog and then call its listener with the matching
 * DialogInterface button constant. The card is sized to 80% of the display width, and show() is
 * create() followed by showing the dialog.
 */
package com.hm.iou.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.professional.R;

public class IosAlertDialog extends Dialog {

    /**
     * Reached only through IosAlertBuilder; all content is set up by create().
     */
    private IosAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class IosAlertBuilder {

        private Context context;
        private String negativeText;
        private String positiveText;
        private String title;
        private String message;
        /**
         * The default of 0 keeps the message gravity from the layout.
         */
        private int messageGravity = 0;

        /**
         * -1 leaves each button with the text color from the layout.
         */
        private int positiveTextColor = -1;
        private int negativeTextColor = -1;

        private android.content.DialogInterface.OnClickListener positiveListener;
        private android.content.DialogInterface.OnClickListener negativeListener;

        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        private View contentView;

        public IosAlertBuilder(Context mContext) {
            this.context = mContext;
        }

        public IosAlertBuilder setPositiveTextColor(int color) {
            this.positiveTextColor = color;
            return this;
        }

        public IosAlertBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public IosAlertBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public IosAlertBuilder setNegativeButton(String negativeText, android.content.DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        public IosAlertBuilder setPositiveButton(String positiveText, android.content.DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public IosAlertBuilder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        public IosAlertBuilder setNegativeTextColor(int color) {
            this.negativeTextColor = color;
            return this;
        }

        /**
         * Each call inflates a fresh layout and returns a new dialog, so one builder can produce
         * several independent dialogs.
         */
        public IosAlertDialog create() {
            final IosAlertDialog dialog = new IosAlertDialog(context, R.style.UikitAlertDialogStyle);
            View layout = LayoutInflater.from(context).inflate(R.layout.uikit_layout_ios_alert_dialog, null);
            LinearLayout lLayout_bg = (LinearLayout) layout.findViewById(R.id.lLayout_bg);

            ImageView iv_line01 = (ImageView) layout.findViewById(R.id.iv_line01);
            ImageView iv_line02 = (ImageView) layout.findViewById(R.id.iv_line02);

            // Only a non-null title makes the title view visible, and an empty string still counts
            // as set.
            if (title != null) {
                layout.findViewById(R.id.txt_title).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.txt_title)).setText(title);
            }

            if (message != null) {
                layout.findViewById(R.id.txt_msg).setVisibility(View.VISIBLE);
                TextView tvMsg = (TextView) layout.findViewById(R.id.txt_msg);
                tvMsg.setText(message);
                // A gravity of 0 keeps the layout's own alignment.
                if (messageGravity != 0) {
                    tvMsg.setGravity(messageGravity);
                }
            }

            if (contentView != null) {
                FrameLayout flView = (FrameLayout) layout.findViewById(R.id.fl_view);
                flView.setVisibility(View.VISIBLE);
                flView.addView(contentView);
            }

            if (positiveText != null) {
                // iv_line01 appears whenever at least one button is present.
                iv_line01.setVisibility(View.VISIBLE);
                Button btnPos = (Button) layout.findViewById(R.id.btn_pos);
                if (positiveTextColor != -1) {
                    btnPos.setTextColor(positiveTextColor);
                }
                btnPos.setVisibility(View.VISIBLE);
                btnPos.setText(positiveText);
                // The dialog is dismissed before the listener, if any, runs, so the listener always
                // sees a dismissed dialog.
                layout.findViewById(R.id.btn_pos).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (positiveListener != null) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
            }

            if (negativeText != null) {
                iv_line01.setVisibility(View.VISIBLE);
                Button btnNeg = (Button) layout.findViewById(R.id.btn_neg);
                if (negativeTextColor != -1) {
                    btnNeg.setTextColor(negativeTextColor);
                }
                btnNeg.setVisibility(View.VISIBLE);
                btnNeg.setText(negativeText);
                layout.findViewById(R.id.btn_neg).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (negativeListener != null) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    }
                });
            }

            // iv_line02 appears only when both buttons are present.
            if (negativeText != null && positiveText != null) {
                iv_line02.setVisibility(View.VISIBLE);
            }

            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // The layout must be the content view before the card's size is set below.
            dialog.setContentView(layout);


            // 定义Dialog布局和参数
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // The width is 80% of the display width in pixels, truncated; for example, 1080 gives
            // 864. The height wraps the content.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT);
            lLayout_bg.setLayoutParams(params);
            return dialog;
        }

        /**
         * Returns the shown dialog so the caller can dismiss it later.
         */
        public IosAlertDialog show() {
            final IosAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }

}
