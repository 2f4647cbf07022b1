/*
 * Collects a borrower name on its own screen and returns it to the caller as the activity result.
 * A current value passed in the "borrower_name" extra is prefilled. A confirmed non-empty name is
 * sent back under the same key with RESULT_OK.
 */
package com.hm.iou.create.business.paperborrow.view.input;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.comm.SimpleTextWatcher;
import com.hm.iou.professional.R;
import com.hm.iou.tools.KeyboardUtil;

public class InputBorrowerNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText borrowerNameEdit;
    private Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_paper_borrow_create_or_modic_input_borrower_name;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is created; all logic for this screen lives in the activity.
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Read early but applied only after the watcher is attached, so the prefill also sets the
        // button state.
        String borrower_name = getIntent().getStringExtra("borrower_name");
        okButton = (Button) findViewById(R.id.btn_ok);
        borrowerNameEdit = (EditText) findViewById(R.id.et_borrower_name);
        okButton.setOnClickListener(this);

        borrowerNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables OK, including whitespace alone such as a single
                // space.
                if (TextUtils.isEmpty(s) || s.length() < 1) {
                    okButton.setEnabled(false);
                } else {
                    okButton.setEnabled(true);
                }
            }
        });
        borrowerNameEdit.requestFocus();
        if (!TextUtils.isEmpty(borrower_name)) {
            borrowerNameEdit.setText(borrower_name);
            // Puts the cursor after the prefilled text, at index 3 for a three-character name, so
            // typing appends.
            borrowerNameEdit.setSelection(borrowerNameEdit.length());
        }
        KeyboardUtil.showSoftKeyboard(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String name = borrowerNameEdit.getText().toString();
            // Emptiness is checked again here; with an empty field the tap does nothing and the
            // screen stays open.
            if (!TextUtils.isEmpty(name)) {
                Intent data = new Intent();
                data.putExtra("borrower_name", name);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }
}
