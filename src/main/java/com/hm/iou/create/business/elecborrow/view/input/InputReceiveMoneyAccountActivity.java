/*
 * Edits a payment account number and type for a caller that expects a result. The type comes from
 * the intent and is AliPay when the extra is absent or getInstance yields null. The number
 * prefills the field. OK checks the trimmed text against the rule for the chosen type and returns
 * both values. When switching is allowed, the type sheet changes mType, and OK reads mType at
 * click time, so the rule applied is always the one for the last chosen type.
 */
package com.hm.iou.create.business.elecborrow.view.input;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.create.dict.AccountTypeEnum;
import com.hm.iou.professional.R;
import com.hm.iou.tools.NameMaskUtils;
import com.hm.iou.uikit.dialog.ActionSheetDialog;

import java.util.Arrays;

/**
 * The borrower's receiving account: in "account_number" and "account_type" (int), out the number
 * and "account_type" as AccountTypeEnum. An Alipay account is a mobile or an email, a bank card
 * 12 to 19 digits. With "forbid_switch" the type cannot be changed.
 */
public class InputReceiveMoneyAccountActivity extends BaseActivity<BasePresenter> {

    /**
     * Current account type, never null after initEventAndData; the OK check and the type sheet
     * both read and write it.
     */
    private AccountTypeEnum mType;
    private TextView mTypeText;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_elec_borrow_input_account;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTypeText = findViewById(R.id.tv_account_type);
        final EditText numberEdit = findViewById(R.id.et_account_number);
        mType = AccountTypeEnum.getInstance(getIntent().getIntExtra("account_type", AccountTypeEnum.AliPay.getType()));
        if (mType == null) {
            mType = AccountTypeEnum.AliPay;
        }
        mTypeText.setText(mType.getName());
        String number = getIntent().getStringExtra("account_number");
        if (number != null) {
            numberEdit.setText(number);
        }
        // With forbid_switch the label gets no click listener, so the type passed in is the one
        // validated and returned.
        if (!getIntent().getBooleanExtra("forbid_switch", false)) {
            mTypeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTypes();
                }
            });
        }
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = numberEdit.getText().toString().trim();
                boolean valid = mType == AccountTypeEnum.AliPay
                        ? NameMaskUtils.matches(text, "^1\\d{10}$|^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+$")
                        : NameMaskUtils.matches(text, "^\\d{12,19}$");
                if (!valid) {
                    toastErrorMessage(mType == AccountTypeEnum.AliPay ? "支付宝账号应为手机号或邮箱" : "请输入正确的银行卡号");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("account_number", text).putExtra("account_type", mType));
                finish();
            }
        });
    }

    private void showTypes() {
        // The sheet lists the first two constants in declaration order, so the picked position
        // indexes straight back into values().
        final AccountTypeEnum[] types = AccountTypeEnum.values();
        new ActionSheetDialog.ActionSheetBuilder(this)
                .setItems(Arrays.asList(types[0].getName(), types[1].getName()))
                .setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        mType = types[position];
                        mTypeText.setText(mType.getName());
                    }
                })
                .create().show();
    }
}
