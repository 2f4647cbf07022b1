/*
 * Lets the user pick a delivery date through a date picker and returns it as text under the
 * "send_time" extra. The picker opens as soon as the screen starts and opens again on a tap of the
 * time label. Each pick writes a dotted year.month.day string into the label, and the label's text
 * decides whether OK is enabled. OK returns that text with RESULT_OK, or closes without a result
 * when the label is empty.
 */
package com.hm.iou.create.business.paperreceive.view.input;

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

public class InputSendTimeActivity extends BaseActivity implements View.OnClickListener{

    private TextView timeView;
    private Button okButton;
    /**
     * Built on first use and then reused, so the range and preselection are fixed when it is first
     * opened.
     */
    private Dialog timePickerDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_paper_receive_create_or_modic_input_send_time;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Pads single digits with a leading zero: 7 becomes "07" and 12 stays "12".
     */
    private String twoDigitString(int number) {
        return (number < 10 ? "0" : "") + number;
    }

    private void showTimePicker() {
        if (timePickerDialog == null) {
            // Both bounds come from this one instant, so the allowed range spans exactly five
            // years on each side of it.
            long curTime = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            //注意格式
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            calendar.setTimeInMillis(curTime);
            //取5年前的时间 作为最小值
            calendar.add(Calendar.YEAR, -5);
            String minDate = sf.format(calendar.getTime());
            // add changes the calendar in place, so it is reset here; without the reset the
            // maximum would be five years back and then five forward, which is just the current
            // time.
            calendar.setTimeInMillis(curTime);
            //取5年后的时间 作为最大值
            calendar.add(Calendar.YEAR, 5);
            String maxDate = sf.format(calendar.getTime());
            String sendTime = getIntent().getStringExtra("send_time");
            if (!TextUtils.isEmpty(sendTime)) {
                // Turns an incoming dotted yyyy.MM.dd value into the dash form with a midnight
                // time, matching the range format above.
                sendTime = sendTime.replace(".", "-") + " 00:00:00";
            }
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
            builder.setTitle("递交时间");
            builder.setScrollType(TimePickerDialog.SCROLL_TYPE.DAY);
            builder.setTimeRange(minDate, maxDate);
            // The preselection comes from the intent extra, not from the label, and is applied
            // only when the dialog is first built.
            builder.setSelectedTime(sendTime);
            builder.setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int year, int month, int day, int hour, int minute) {
                    // The month is shifted by one, so a picked month of 2 and day of 5 are written
                    // as "03" and "05".
                    String timeStr = String.format("%d.%s.%s", year, twoDigitString(month + 1), twoDigitString(day));
                    timeView.setText(timeStr);
                }
            });
            timePickerDialog = builder.create();
        }
        timePickerDialog.show();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String timeStr = getIntent().getStringExtra("send_time");
        okButton = (Button) findViewById(R.id.btn_ok);
        timeView = (TextView) findViewById(R.id.tv_send_time);
        timeView.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Added before the pre-fill, so an incoming time enables OK without a pick.
        timeView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    okButton.setEnabled(false);
                } else {
                    okButton.setEnabled(true);
                }
            }
        });
        if (!TextUtils.isEmpty(timeStr)) {
            timeView.setText(timeStr);
        }

        showTimePicker();
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String time = timeView.getText().toString();
            if (!TextUtils.isEmpty(time)) {
                Intent intent = new Intent();
                intent.putExtra("send_time", time);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // Finishing without setResult leaves the caller with the default cancelled result.
                finish();
            }
        } else if (v == timeView) {
            showTimePicker();
        }
    }
}
