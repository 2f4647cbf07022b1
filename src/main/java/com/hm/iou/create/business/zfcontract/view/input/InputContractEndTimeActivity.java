/*
 * Lets the user pick a contract end date from a day-level date picker and returns it to the caller
 * as the "contract_end_time" extra, in the dotted form year.MM.dd, with RESULT_OK. The picker
 * opens as soon as the screen starts and again whenever the date text is tapped. A picked date is
 * written into that text, whose watcher enables the OK button. A date passed in under the same
 * extra prefills the text and becomes the picker's initial selection.
 */
package com.hm.iou.create.business.zfcontract.view.input;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.comm.SimpleTextWatcher;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.datepicker.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Description: 输入合同到期时间
 */
public class InputContractEndTimeActivity extends BaseActivity implements View.OnClickListener {

    private TextView endTimeView;
    private Button okButton;

    /**
     * Built on the first showDatePicker call and reused afterwards, so its range and initial
     * selection are fixed when it is created.
     */
    private Dialog datePickerDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_zf_contract_create_or_modic_input_contract_end_time;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String endTime = getIntent().getStringExtra("contract_end_time");
        okButton = (Button) findViewById(R.id.btn_ok);
        endTimeView = (TextView) findViewById(R.id.tv_contract_end_time);
        okButton.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        // Registered before the prefill, so an incoming date enables the button at once.
        endTimeView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    okButton.setEnabled(false);
                } else {
                    okButton.setEnabled(true);
                }
            }
        });
        if (!TextUtils.isEmpty(endTime)) {
            endTimeView.setText(endTime);
        }
        // Called last, after views and listeners are set, so a pick made in the dialog lands in a
        // text view whose watcher is already attached.
        showDatePicker();
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String text = endTimeView.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                Intent intent = new Intent();
                intent.putExtra("contract_end_time", text);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else if (endTimeView == v) {
            showDatePicker();
        }
    }

    /**
     * Zero-pads single digits: 7 gives "07", while 12 gives "12".
     */
    private String formatTwoDigits(int i) {
        return (i < 10) ? ("0" + i) : ("" + i);
    }

    private void showDatePicker() {
        // Later calls skip the build, so the initial selection stays the incoming extra rather
        // than the date last picked.
        if (null == datePickerDialog) {
            long current = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            // The picker takes its range and selection as strings in this pattern, so the bounds
            // and the selected time must all use it.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //可选范围：一年前到三十年后
            calendar.setTimeInMillis(current);
            calendar.add(Calendar.YEAR, -1);
            String minDateStr = sdf.format(calendar.getTime());
            // The calendar is reset to the same instant before the second offset, so the upper
            // bound is thirty years from now, not twenty-nine from the lower bound.
            calendar.setTimeInMillis(current);
            calendar.add(Calendar.YEAR, 30);
            String maxDateStr = sdf.format(calendar.getTime());
            String endTime = getIntent().getStringExtra("contract_end_time");
            // Turns the dotted form this screen returns, year.MM.dd, into year-MM-dd 00:00:00 to
            // match the range pattern. With no extra, null is passed as the selected time.
            if (!TextUtils.isEmpty(endTime)) {
                endTime = endTime.replace(".", "-");
                endTime += " 00:00:00";
            }
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
            builder.setTitle("合同到期日");
            builder.setScrollType(TimePickerDialog.SCROLL_TYPE.DAY);
            builder.setTimeRange(minDateStr, maxDateStr);
            builder.setSelectedTime(endTime);
            builder.setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int year, int month, int day, int hour, int minute) {
                    // The month arrives zero-based, hence the plus one: month 4 and day 9 give
                    // ".05.09" after the year, the same dotted form the prefill conversion above
                    // expects.
                    String str = String.format("%d.%s.%s", year, formatTwoDigits(month + 1), formatTwoDigits(day));
                    endTimeView.setText(str);
                }
            });
            datePickerDialog = builder.create();
        }
        datePickerDialog.show();
    }
}
