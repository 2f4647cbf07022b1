/*
 * Builds one repayment record from an amount typed in yuan and a date picked from a calendar, and
 * returns it as JSON to the repayment list. Saving checks the amount first, then the date. If
 * either is missing, it stays on the page and shows a message.
 */
package com.hm.arbitrament.business.apply.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hm.arbitrament.bean.BackMoneyRecord;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;
import com.hm.iou.uikit.HMTopBarView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Locale;

/** One repayment: the amount (yuan) and the date it was paid; saving returns it (extra record, JSON). */
public class InputRealBackMoneyAddRecordActivity extends BaseActivity<Object> {

    public static final String EXTRA_RECORD = "record";

    HMTopBarView mTopBar;
    EditText mEvMoney;
    TextView mTvTime;
    HMBottomBarView mBottomBar;

    @Override
    protected int getLayoutId() {
        return R.layout.arbitrament_activity_add_back_record;
    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.arbitrament_back_money_add));
        mTvTime.setOnClickListener(v -> {
            Calendar now = Calendar.getInstance();
            // The picker's month is zero-based, so one is added: month 2 from the picker is shown
            // as 03, with month and day padded to two digits.
            DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, day) ->
                    mTvTime.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                    now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            // Days after today cannot be picked.
            dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
            dialog.show();
        });
        mBottomBar.setTitleText(getString(R.string.arbitrament_save));
        mBottomBar.setOnTitleClickListener(this::save);
    }

    private void save() {
        int fen;
        try {
            // Yuan to fen by moving the decimal point two places: 12.34 becomes 1234, while 12.345
            // leaves a fraction and an amount past the int range overflows; both throw
            // ArithmeticException, which is read as invalid.
            fen = new BigDecimal(mEvMoney.getText().toString().trim()).movePointRight(2).intValueExact();
        } catch (ArithmeticException | NumberFormatException e) {
            fen = 0;
        }
        // Blank or non-numeric text, zero and negative amounts all end here.
        if (fen <= 0) {
            toastMessage(R.string.arbitrament_money_wrong);
            return;
        }
        String time = mTvTime.getText().toString();
        if (TextUtils.isEmpty(time)) {
            toastMessage(R.string.arbitrament_time_empty);
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_RECORD, new Gson().toJson(new BackMoneyRecord(fen, time)));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
