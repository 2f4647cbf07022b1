/*
 * A dialog pinned to the bottom-left that spans the screen width and holds one name field and a
 * confirm button. On confirm it checks the text, dismisses, then passes the name to the listener
 * set through setOnNameListener. When the dialog shows, it focuses the field and raises the soft
 * keyboard.
 */
package com.hm.iou.loginmodule.business.tags;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.hm.iou.professional.R;
import com.hm.iou.tools.ToastUtil;

/**
 * 从底部弹出的修改名字对话框
 */

public class ModifyNameDialog2 extends Dialog implements DialogInterface.OnShowListener {

    private EditText nameEdit;
    private NameInputListener listener;

    public void setOnNameListener(NameInputListener listener) {
        this.listener = listener;
    }

    public ModifyNameDialog2(final Context context) {
        super(context, R.style.UikitAlertDialogStyle_FromBottom);
        setContentView(R.layout.loginmodule_dialog_modify_name);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            // A width equal to the display width in pixels, with x and y at zero, makes the dialog
            // fill the bottom edge.
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(lp);
        }

        nameEdit = (EditText) findViewById(R.id.et_dialog_name);
        findViewById(R.id.btn_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = nameEdit.getText().toString();
                // Text of zero or one character gets a toast and the dialog stays open. For
                // example, "A" is refused and "Al" is accepted.
                if (TextUtils.isEmpty(str) || str.length() <= 1) {
                    ToastUtil.showMessage(context, "请输入正确的名字");
                } else {
                    // dismiss is called before the callback. With no listener set, the accepted
                    // name is dropped.
                    dismiss();
                    if (listener != null) {
                        listener.onNameConfirmed(str);
                    }
                }
            }
        });

        setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // 弹出键盘
        nameEdit.requestFocus();
        // The 100 ms delay lets the newly shown window settle before the input method service is
        // asked to show the keyboard for the focused field.
        nameEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) nameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(nameEdit, 0);
                }
            }
        }, 100);
    }

    /**
     * 回调
     */
    public interface NameInputListener {

        /**
         * 当点击“确定”时回调这个方法
         *
         * @param str 名字
         */
        void onNameConfirmed(String str);
    }
}
