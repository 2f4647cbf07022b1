/*
 * setName must be called before the dialog is first shown, because the name is copied into the
 * field only in onCreate. A later call does not change a field that is already built.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hm.iou.professional.R;

/** Asks for the real name; confirm hands the trimmed text to the listener and closes. */
public class InputNameDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String name);
    }

    /**
     * Read once in onCreate; null leaves the field empty.
     */
    private String mName;
    private OnConfirmListener mListener;

    public InputNameDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facecheck_dialog_input_name);
        final EditText etName = findViewById(R.id.et_name);
        etName.setText(mName);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before the listener runs, so the dialog is already gone when the name is
                // handed on.
                dismiss();
                if (mListener != null) {
                    // An empty field gives an empty string, never null, so the listener must check
                    // for it.
                    mListener.onConfirm(etName.getText().toString().trim());
                }
            }
        });
    }

    public void setName(String name) {
        mName = name;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mListener = listener;
    }
}
