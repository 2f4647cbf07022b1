/*
 * Edits the payout account. It prefills the field from the launching intent, validates the trimmed
 * text and sends it through the shared profile-saving presenter, closing once the server confirms.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.business.ModifyInfoContract;
import com.hm.iou.userinfo.business.ModifyInfoPresenter;

/** Changes the Alipay account; extra "alipay": the current one. */
public class ChangeAliPayActivity extends BaseActivity<ModifyInfoPresenter> implements ModifyInfoContract.View {

    EditText mEtAliPay;
    Button mBtnSave;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_change_alipay;
    }

    @Override
    protected ModifyInfoPresenter initPresenter() {
        return new ModifyInfoPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((HMTopBarView) findViewById(R.id.topbar)).setTitle(getString(R.string.person_alipay));
        // An absent extra gives null, which leaves the field empty.
        mEtAliPay.setText(getIntent().getStringExtra("alipay"));
    }

    void onClick() {
        // Trimmed, so input of only spaces counts as empty and is refused before any request.
        String alipay = mEtAliPay.getText().toString().trim();
        if (TextUtils.isEmpty(alipay)) {
            toastMessage(R.string.person_input_alipay);
            return;
        }
        mPresenter.updateAlipay(alipay);
    }

    @Override
    public void onSaved() {
        // Closing happens only after the server save; the presenter has already shown the saved
        // toast.
        closeCurrPage();
    }
}
