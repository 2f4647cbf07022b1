/*
 * A dialog that asks for one character and substitutes it for the "*" in a hint string. The
 * confirm listener receives the result. The Builder collects the context, title, hint and
 * listener, and show2 is the only public way to build and show the dialog, because create is
 * private.
 */
package com.hm.iou.search.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hm.iou.professional.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

public class CheckIncludeDialog extends Dialog {
    public CheckIncludeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Gets the dialog itself so the receiver can decide whether to dismiss it; the confirm button
     * does not dismiss.
     */
    public interface OnConfirmListener {
        void onConfirm(DialogInterface dialog, String content);
    }

    public static class Builder {
        private Context context;
        private String hint;
        private String title;
        private OnConfirmListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setListener(OnConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The hint's first character is removed for the label next to the input box. For example,
         * with hint "*ab" the label reads "ab", and entering "c" confirms with "cab".
         */
        private CheckIncludeDialog create() {
            final CheckIncludeDialog dialog = new CheckIncludeDialog(context, R.style.UikitAlertDialogStyle);
            final View view = LayoutInflater.from(context).inflate(R.layout.iousearch_dialog_check_can_include, null);
            View background = view.findViewById(R.id.background);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            final EditText etName = view.findViewById(R.id.et_nameLeft);
            TextView tvName = view.findViewById(R.id.tv_nameRight);
            view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String name = etName.getText().toString();
                    // With an empty hint, pressing OK does nothing: no listener call and no
                    // dismissal.
                    if (!TextUtils.isEmpty(hint)) {
                        // The "*" placeholder in the hint is replaced by the entered character
                        String content = hint.replace("*", name);
                        listener.onConfirm(dialog, content);
                    }
                }
            });
            if(!TextUtils.isEmpty(title)){
                tvTitle.setText(title);
            }
            if(!TextUtils.isEmpty(hint)){
                // substring(1) on a one-character hint gives an empty label.
                tvName.setText(hint.substring(1,hint.length()));
            }

            // Only a single character may be entered
            RxTextView.afterTextChangeEvents(etName).subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                @Override
                public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                    String s = etName.getText().toString();
                    // Calling setText fires another after-change event, but the text is then one
                    // character long, so the trimming stops there. Moving the selection to the end
                    // keeps the cursor after the remaining character.
                    if (!TextUtils.isEmpty(s) && s.length() > 1) {
                        s = s.substring(0, 1);
                        etName.setText(s);
                        etName.setSelection(etName.length());
                    }
                }
            });

            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The soft keyboard is requested 300 ms after the dialog appears rather than
                    // immediately in onShow.
                    etName.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(etName,0);
                        }
                    },300);

                }
            });
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setContentView(view);

            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            // The card is sized to 80% of the display width, truncated to an int; for example, a
            // 1080 px wide display gives 864 px. Its height wraps its content.
            background.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));

            return dialog;
        }

        public void show2() {
            create().show();
        }

    }
}
