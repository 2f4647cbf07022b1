/*
 * Bottom sheet with three centred text rows, built in code rather than from a layout. The first
 * two rows pass the dialog to the custom-made and save-image listeners from the builder, and the
 * last dismisses it.
 */
package com.hm.iou.create.business.funborrow;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.professional.R;

/** Bottom menu of a fun IOU template: "custom made" or "save image". */
public class FunBorrowDialog extends Dialog {

    /**
     * Gets the dialog so it can dismiss it; the row does not close it.
     */
    public interface FunBorrowCustomListener {
        void onCustomClick(DialogInterface dialog);
    }

    public interface FunBorrowSaveListener {
        void onSaveClick(DialogInterface dialog);
    }

    /**
     * The click handlers read the builder's listeners only when a row is tapped, not when the
     * dialog is built.
     */
    private FunBorrowDialog(final FunBorrowDialogBuilder builder) {
        super(builder.context, R.style.UikitAlertDialogStyle_FromBottom);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Opaque white background so the rows are readable over the dimmed screen.
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(item("定制趣味借条", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing and the dialog stays open.
                if (builder.customListener != null) {
                    builder.customListener.onCustomClick(FunBorrowDialog.this);
                }
            }
        }));
        root.addView(item("保存图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.saveListener != null) {
                    builder.saveListener.onSaveClick(FunBorrowDialog.this);
                }
            }
        }));
        root.addView(item("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(root);
        // Places the sheet at the bottom at full width; the height follows the three rows.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView item(String text, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        // 16 dp in pixels: on a density of 3.0 that is 48 px above and below the text.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        item.setText(text);
        item.setTextColor(0xFF111111);
        // The single-argument setTextSize is in sp, so the text scales with the user's font
        // setting.
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        item.setPadding(0, padding, 0, padding);
        item.setOnClickListener(listener);
        return item;
    }

    /**
     * Collects the context and the optional listeners; create builds a new dialog on each call.
     */
    public static class FunBorrowDialogBuilder {

        private final Context context;
        private FunBorrowCustomListener customListener;
        private FunBorrowSaveListener saveListener;

        public FunBorrowDialogBuilder(Context context) {
            this.context = context;
        }

        public FunBorrowDialogBuilder setOnCustomClickListener(FunBorrowCustomListener listener) {
            customListener = listener;
            return this;
        }

        public FunBorrowDialogBuilder setOnSaveClickListener(FunBorrowSaveListener listener) {
            saveListener = listener;
            return this;
        }

        public FunBorrowDialog create() {
            return new FunBorrowDialog(this);
        }
    }
}
