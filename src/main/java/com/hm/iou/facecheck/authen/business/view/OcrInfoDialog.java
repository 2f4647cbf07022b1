/*
 * Instances are made only through Builder, since the constructor is private. The builder collects
 * the name, ID number, negative-button text and listener, and create() inflates the layout, fills
 * the texts and wires both buttons. Each button dismisses the dialog before calling the listener,
 * and with a null listener a button just closes it. create() returns the dialog without showing
 * it.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hm.iou.facecheck.core.util.IdCardFormatUtil;
import com.hm.iou.professional.R;

/** Shows the name and ID number read off the card: confirm, or the negative (name wrong) button. */
public class OcrInfoDialog extends Dialog {

    public interface OnButtonClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Private, so every instance gets its layout from Builder.create.
     */
    private OcrInfoDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private String mName;
        private String mIdNum;
        /**
         * Becomes the negative button's label; if it is left null, that button shows no text.
         */
        private String mNegativeText;
        private OnButtonClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setIdNum(String idNum) {
            mIdNum = idNum;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            mNegativeText = text;
            return this;
        }

        public Builder setOnButtonClickListener(OnButtonClickListener listener) {
            mListener = listener;
            return this;
        }

        public Dialog create() {
            // The texts are copied now, but mListener is read from the builder when a button is
            // clicked. So a later setOnButtonClickListener also changes dialogs already created.
            final OcrInfoDialog dialog = new OcrInfoDialog(mContext);
            dialog.setContentView(R.layout.facecheck_dialog_ocr_info);
            ((TextView) dialog.findViewById(R.id.tv_name)).setText("姓名：" + (mName == null ? "" : mName));
            ((TextView) dialog.findViewById(R.id.tv_id_num)).setText("身份证号：" + IdCardFormatUtil.formatIdNum(mIdNum));
            ((TextView) dialog.findViewById(R.id.btn_negative)).setText(mNegativeText);
            dialog.findViewById(R.id.btn_positive).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissed before the callback, as with the negative button.
                    dialog.dismiss();
                    if (mListener != null) {
                        mListener.onPositiveClick();
                    }
                }
            });
            dialog.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (mListener != null) {
                        mListener.onNegativeClick();
                    }
                }
            });
            return dialog;
        }
    }
}
