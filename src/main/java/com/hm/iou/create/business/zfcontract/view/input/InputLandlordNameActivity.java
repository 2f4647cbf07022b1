/*
 * Collects a landlord's name on its own screen and returns it to the caller as the "landlord_name"
 * extra with RESULT_OK. A name passed in under the same key prefills the field. The OK button is
 * enabled only while the field is non-empty, and focus and the keyboard go to the field on start.
 */
package com.hm.iou.create.business.zfcontract.view.input;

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

/**
 * Description: 输入房东姓名
 */
public class InputLandlordNameActivity extends BaseActivity implements View.OnClickListener {

    private EditText landlordNameEdit;
    private Button okButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_zf_contract_create_or_modic_input_landlord_name;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Null when the caller passes nothing, in which case the field starts empty.
        String landlordName = getIntent().getStringExtra("landlord_name");
        okButton = (Button) findViewById(R.id.btn_ok);
        landlordNameEdit = (EditText) findViewById(R.id.et_landlord_name);
        okButton.setOnClickListener(this);
        // Added before the prefill, so the incoming name enables the button through this watcher.
        landlordNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s) || s.length() < 1) {
                    okButton.setEnabled(false);
                }else{
                    okButton.setEnabled(true);
                }
            }
        });
        landlordNameEdit.requestFocus();
        if (!TextUtils.isEmpty(landlordName)) {
            landlordNameEdit.setText(landlordName);
            // Places the cursor at the end of the prefilled text.
            landlordNameEdit.setSelection(landlordNameEdit.length());
        }
        KeyboardUtil.showSoftKeyboard(mContext);
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String text = landlordNameEdit.getText().toString();
            // An empty field yields no result and keeps the screen open. Otherwise the name is
            // returned untrimmed.
            if (!TextUtils.isEmpty(text)) {
                Intent intent = new Intent();
                intent.putExtra("landlord_name", text);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }
}
