/*
 * Builds the game's message dialog from a layout with fixed view ids. Builder collects the
 * options, and each show() creates, wires and shows a new dialog. The constructor is private, so
 * the builder is the only way to get one. Without a callback the OK, cancel and close buttons
 * share one close action. With a callback, OK dismisses and then confirms.
 */
package com.hm.iou.game.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hm.iou.professional.R;

/**
 * The game's message dialog: an optional header icon, title and message, an OK button, and a
 * close button. With a callback it asks: OK confirms, and a cancel button shows.
 */
public class DialogBuilder extends android.app.Dialog {

    private DialogBuilder(@NonNull Context context) {
        super(context, R.style.GameDialogStyle);
    }

    public static class Builder {
        private final Context mContext;
        private int mHeaderIcon;
        private String mTitle;
        private String mMessage;
        /**
         * Defaults: the close button shows, and both the back key and outside taps cancel the
         * dialog.
         */
        private boolean mShowCloseButton = true;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        /**
         * When set, it replaces dismissing on the close, cancel and callback-less OK buttons. It
         * must dismiss the dialog itself if the dialog is to go away.
         */
        private DialogDismissListener mDismissListener;
        private DialogCallback mCallback;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setHeaderIcon(int resId) {
            mHeaderIcon = resId;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setShowCloseButton(boolean show) {
            mShowCloseButton = show;
            return this;
        }

        /**
         * Sets both back-key and outside-tap cancelling. To make them differ, call
         * setCanceledOnTouchOutside after this, because a later call here overwrites it.
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            mCanceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        /** Called by the OK and close buttons instead of dismissing. */
        public Builder setOnDismissListener(DialogDismissListener listener) {
            mDismissListener = listener;
            return this;
        }

        public Builder setCallback(DialogCallback callback) {
            mCallback = callback;
            return this;
        }

        public DialogBuilder show() {
            final DialogBuilder dialog = new DialogBuilder(mContext);
            dialog.setContentView(R.layout.game_dialog_message);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            ImageView header = dialog.findViewById(R.id.iv_header);
            // A resource id of 0 means no header: the image view is hidden and no image is set.
            header.setVisibility(mHeaderIcon != 0 ? View.VISIBLE : View.GONE);
            if (mHeaderIcon != 0) {
                header.setImageResource(mHeaderIcon);
            }
            // An empty or null title or message hides its text view.
            setText((TextView) dialog.findViewById(R.id.tv_title), mTitle);
            setText((TextView) dialog.findViewById(R.id.tv_message), mMessage);
            // The single close action for the close button, the cancel button and, without a
            // callback, the OK button.
            View.OnClickListener close = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDismissListener != null) {
                        mDismissListener.onDismiss(dialog);
                    } else {
                        dialog.dismiss();
                    }
                }
            };
            View closeButton = dialog.findViewById(R.id.iv_close);
            closeButton.setVisibility(mShowCloseButton ? View.VISIBLE : View.GONE);
            closeButton.setOnClickListener(close);
            View cancel = dialog.findViewById(R.id.tv_cancel);
            // The cancel button appears only in question mode, that is, when a callback is set.
            cancel.setVisibility(mCallback != null ? View.VISIBLE : View.GONE);
            cancel.setOnClickListener(close);
            dialog.findViewById(R.id.tv_ok).setOnClickListener(mCallback == null ? close : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before onConfirm runs. This path ignores any dismiss
                    // listener.
                    dialog.dismiss();
                    mCallback.onConfirm();
                }
            });
            dialog.show();
            return dialog;
        }

        /**
         * Visibility follows TextUtils.isEmpty, and the text is set either way, so null leaves a
         * hidden, empty view.
         */
        private static void setText(TextView view, String text) {
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            view.setText(text);
        }
    }
}
