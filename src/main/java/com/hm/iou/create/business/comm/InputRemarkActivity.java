/*
 * Lets the user type a remark, prefilled from the "remark" intent extra, and returns it to the
 * caller in a "remark" extra with RESULT_OK. A text-change stream keeps a character counter and
 * the confirm button's enabled state in step with the field. The screen runs without a presenter,
 * since initPresenter returns null.
 */
package com.hm.iou.create.business.comm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.professional.R;
import com.hm.iou.tools.KeyboardUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

public class InputRemarkActivity extends BaseActivity implements View.OnClickListener {

    private EditText remarkEditText;
    private Button okButton;
    private TextView countView;
    private String remark;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        remark = getIntent().getStringExtra("remark");
        okButton = (Button) findViewById(R.id.btn_card_ok);
        remarkEditText = (EditText) findViewById(R.id.et_card_remark);
        countView =  (TextView) findViewById(R.id.tv_card_count);
        okButton.setOnClickListener(this);

        // RxBinding emits the current text on subscribe and again on each change, so the button
        // starts disabled for an empty field; twelve typed characters show "12/50".
        RxTextView.textChanges(remarkEditText).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                countView.setText(String.format("%d/50", charSequence.length()));
                okButton.setEnabled(charSequence.length() > 0);
            }
        });
        remarkEditText.requestFocus();

        if (!TextUtils.isEmpty(remark)) {
            remarkEditText.setText(remark);
            // Puts the cursor after the prefilled text so typing continues at the end.
            remarkEditText.setSelection(remarkEditText.length());
        }
        KeyboardUtil.showSoftKeyboard(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_common_input_remark;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String remark = remarkEditText.getText().toString();
            // An empty field ends the click with no result set, and the screen stays open.
            if (TextUtils.isEmpty(remark)) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("remark", remark);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
