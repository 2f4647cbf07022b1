/*
 * Builds an alert from a builder: the constructor copies each builder value into a fixed layout
 * and hides every text view whose text is empty. Whether the button row and the divider between
 * the buttons show depends on which button texts were given, and an optional custom view goes into
 * its own container. Both buttons dismiss first and then call the shared DialogClickListener, if
 * any.
 */
package com.hm.iou.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.professional.R;

/**
 * Common alert: title, optional subtitle, message or custom view, and one or two buttons.
 * A button click dismisses the dialog and then reaches the DialogClickListener.
 */
public class CommonDialog extends Dialog {

    /** Theme whose positive button is emphasised (bold, highlight colour). */
    public static final int THEME_POSITIVE_EMPHASIS = 3;

    public interface DialogClickListener {
        void onPosClick();

        void onNegClick();
    }

    private CommonDialog(final CommonDialogBuilder builder) {
        super(builder.context, R.style.UikitAlertDialogStyle);
        setContentView(R.layout.uikit_dialog_common);
        // Both flags default to true in the builder, so the dialog closes on back and outside taps
        // unless told otherwise.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

        bindText(R.id.tv_dialog_title, builder.title);
        bindText(R.id.tv_dialog_subtitle, builder.subTitle);
        TextView tvMsg = bindText(R.id.tv_dialog_message, builder.message);
        // Gravity defaults to CENTER in the builder, so this always overrides the layout's
        // gravity.
        tvMsg.setGravity(builder.messageGravity);
        // null keeps the layout's own padding; the array is left, top, right, bottom in px.
        if (builder.messagePadding != null) {
            int[] p = builder.messagePadding;
            tvMsg.setPadding(p[0], p[1], p[2], p[3]);
        }
        // -1 is the builder's unset value, so a margin of 0 is still applied. The cast requires
        // the message's parent to be a LinearLayout.
        if (builder.messageTopMargin >= 0) {
            ((LinearLayout.LayoutParams) tvMsg.getLayoutParams()).topMargin = builder.messageTopMargin;
        }
        // The default 0 keeps the layout's text size; the size is taken as raw px, not sp.
        if (builder.messageTextSize > 0) {
            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, builder.messageTextSize);
        }
        if (builder.contentView != null) {
            // The container stays hidden unless a view is given, and addView fails if that view
            // already has a parent.
            FrameLayout content = findViewById(R.id.fl_dialog_content);
            content.addView(builder.contentView);
            content.setVisibility(View.VISIBLE);
        }

        TextView btnPos = bindText(R.id.btn_dialog_pos, builder.positiveText);
        TextView btnNeg = bindText(R.id.btn_dialog_neg, builder.negativeText);
        // bindText has just set each visibility from its text, so these say whether each button
        // was configured.
        boolean pos = btnPos.getVisibility() == View.VISIBLE;
        boolean neg = btnNeg.getVisibility() == View.VISIBLE;
        // The divider shows only when both buttons exist, and the whole row disappears when
        // neither does.
        findViewById(R.id.view_dialog_btn_divider).setVisibility(pos && neg ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_dialog_buttons).setVisibility(pos || neg ? View.VISIBLE : View.GONE);
        // Any other theme value leaves the positive button as the layout styles it.
        if (builder.theme == THEME_POSITIVE_EMPHASIS) {
            btnPos.setTypeface(Typeface.DEFAULT_BOLD);
            btnPos.setTextColor(getContext().getResources().getColor(R.color.uikit_dialog_emphasis));
        }
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so it closes even when no listener
                // is set.
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onPosClick();
                }
            }
        });
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onNegClick();
                }
            }
        });
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so any unset builder text hides its view.
     */
    private TextView bindText(int id, CharSequence text) {
        TextView tv = findViewById(id);
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return tv;
    }

    public static class CommonDialogBuilder {
        private final Context context;
        private CharSequence title;
        private CharSequence subTitle;
        private CharSequence message;
        private int messageGravity = Gravity.CENTER;
        private int[] messagePadding;
        /**
         * -1 marks unset, which lets 0 be a real margin.
         */
        private int messageTopMargin = -1;
        private int messageTextSize;
        /**
         * 0 is the plain theme; only THEME_POSITIVE_EMPHASIS changes anything.
         */
        private int theme;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogClickListener listener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private View contentView;

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        public CommonDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public CommonDialogBuilder setTitle(int titleRes) {
            // Resource ids are resolved with the builder's context at call time, so the text is
            // fixed before create.
            return setTitle(context.getString(titleRes));
        }

        public CommonDialogBuilder setSubTitle(CharSequence subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public CommonDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public CommonDialogBuilder setMessage(int messageRes) {
            return setMessage(context.getString(messageRes));
        }

        public CommonDialogBuilder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        /** Padding of the message in px. */
        public CommonDialogBuilder setMessagePadding(int left, int top, int right, int bottom) {
            // A new array on each call; the last call wins.
            this.messagePadding = new int[]{left, top, right, bottom};
            return this;
        }

        /** Top margin of the message in px. */
        public CommonDialogBuilder setMessageTopMargin(int px) {
            this.messageTopMargin = px;
            return this;
        }

        /** Text size of the message in px. */
        public CommonDialogBuilder setMessageTextSize(int px) {
            this.messageTextSize = px;
            return this;
        }

        /** {@link #THEME_POSITIVE_EMPHASIS} or 0. */
        public CommonDialogBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public CommonDialogBuilder setPositiveButton(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public CommonDialogBuilder setPositiveButton(int textRes) {
            return setPositiveButton(context.getString(textRes));
        }

        public CommonDialogBuilder setNegativeButton(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public CommonDialogBuilder setNegativeButton(int textRes) {
            return setNegativeButton(context.getString(textRes));
        }

        public CommonDialogBuilder setDialogClickListener(DialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /** A view shown below the message. */
        public CommonDialogBuilder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public CommonDialog create() {
            // Each call builds a new dialog from the builder's current values, so one builder can
            // create several dialogs.
            return new CommonDialog(this);
        }
    }
}
