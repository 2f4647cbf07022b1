/*
 * Date input screen whose field cannot take focus, so a tap opens TimePickerDialog instead of the
 * keyboard; the dialog also opens as soon as the screen starts. A picked day is written into the
 * field as yyyy-MM-dd and enables OK. OK returns the field text unchanged under mKey, the key the
 * caller chose or the default.
 */
package com.hm.iou.create.business.agency.view.input;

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
import com.hm.iou.uikit.datepicker.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Picks a date (yyyy-MM-dd) and returns it with RESULT_OK under "return_time", or under the key
 * given in EXTRA_KEY (the contract end date uses "end_date"), with the title in EXTRA_TITLE.
 */
public class InputLatestReturnTimeActivity extends BaseActivity {

    public static final String EXTRA_KEY = "result_key";
    public static final String EXTRA_TITLE = "title";

    private EditText mEtDate;
    private Button mBtnOk;
    private String mKey;
    private String mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_agency_input;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mKey = getIntent().getStringExtra(EXTRA_KEY);
        if (mKey == null) {
            mKey = "return_time";
        }
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        if (mTitle == null) {
            mTitle = "最近归还日";
        }
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        mEtDate = findViewById(R.id.et_input);
        mEtDate.setFocusable(false);
        mEtDate.setHint("请选择日期");
        mBtnOk = findViewById(R.id.btn_ok);
        // The prefill is read under the same key the result uses, so a caller passes the old value
        // and gets the new one back under one name.
        String date = getIntent().getStringExtra(mKey);
        if (!TextUtils.isEmpty(date)) {
            // Keeps at most the first 10 characters, so a "yyyy-MM-dd HH:mm:ss" value shows only
            // its date part.
            mEtDate.setText(date.substring(0, Math.min(10, date.length())));
            mBtnOk.setEnabled(true);
        }
        mEtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK, new Intent().putExtra(mKey, mEtDate.getText().toString()));
                finish();
            }
        });
        showPicker();
    }

    /** From a year ago to thirty years ahead. */
    private void showPicker() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -1);
        String min = format.format(cal.getTime());
        // The calendar already sits one year back, so adding 31 years puts the upper bound 30
        // years after now.
        cal.add(Calendar.YEAR, 31);
        String max = format.format(cal.getTime());
        // Only a full 10-character date is handed to the picker, with a midnight time appended to
        // match the range format; otherwise null is passed.
        String selected = mEtDate.length() == 10 ? mEtDate.getText() + " 00:00:00" : null;
        new TimePickerDialog.Builder(this)
                .setTitle(mTitle)
                .setScrollType(TimePickerDialog.SCROLL_TYPE.DAY)
                .setTimeRange(min, max)
                .setSelectedTime(selected)
                .setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(int year, int month, int day, int hour, int minute) {
                        // The month is shifted by one and both parts are zero-padded: month 2 and
                        // day 7 become 03 and 07.
                        mEtDate.setText(String.format("%d-%02d-%02d", year, month + 1, day));
                        mBtnOk.setEnabled(true);
                    }
                }).create().show();
    }
}
