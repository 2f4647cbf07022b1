/*
 * Collects a free-text description of the lent item and returns it under "lend_thing" with
 * RESULT_OK. Any non-empty text enables OK. The caller's previous value, if given, is prefilled
 * with the cursor placed at its end.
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

public class InputLendThingActivity extends BaseActivity implements View.OnClickListener {

    private EditText lendThingEdit;
    private Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_paper_borrow_create_or_modic_input_lend_thing;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Applied only after the watcher is attached, so a prefilled value also enables OK.
        String lend_thing = getIntent().getStringExtra("lend_thing");
        okButton = (Button) findViewById(R.id.btn_ok);
        lendThingEdit = (EditText) findViewById(R.id.et_lend_thing);
        okButton.setOnClickListener(this);

        lendThingEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // There is no limit on length or content beyond being non-empty, so a single space
                // is accepted.
                if (TextUtils.isEmpty(s) || s.length() < 1) {
                    okButton.setEnabled(false);
                } else {
                    okButton.setEnabled(true);
                }
            }
        });
        lendThingEdit.requestFocus();
        // Skipped when the extra is absent or empty, which leaves the field blank.
        if (!TextUtils.isEmpty(lend_thing)) {
            lendThingEdit.setText(lend_thing);
            lendThingEdit.setSelection(lendThingEdit.length());
        }
        KeyboardUtil.showSoftKeyboard(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String thing = lendThingEdit.getText().toString();
            // With an empty field the tap does nothing and the screen stays open.
            if (!TextUtils.isEmpty(thing)) {
                Intent data = new Intent();
                data.putExtra("lend_thing", thing);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }
}
