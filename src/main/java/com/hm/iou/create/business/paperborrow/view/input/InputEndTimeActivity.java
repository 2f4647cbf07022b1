/*
 * Lets the user pick a due date for the IOU from a date picker and returns it to the caller in
 * dotted form. The incoming "end_time" extra both fills the text view and preselects the picker.
 * The picker opens as soon as the screen starts and again on each tap of the date text. A picked
 * date is written into the text view, whose watcher enables OK, and OK returns that text under
 * "end_time" with RESULT_OK.
 */
package com.hm.iou.create.business.paperborrow.view.input;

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

public class InputEndTimeActivity extends BaseActivity implements View.OnClickListener {

    private TextView endTimeView;
    private Button okButton;
    /**
     * Built on first use and reused afterwards, so its range and preselected date are the ones
     * computed when it was first shown.
     */
    private Dialog timePickerDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_paper_borrow_create_or_modic_input_end_time;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    private String formatTwoDigits(int number) {
        // Pads 0 to 9 with a leading zero: 7 gives "07", while 12 stays "12".
        return (number < 10 ? "0" : "") + number;
    }

    private void showTimePicker() {
        if (timePickerDialog == null) {
            long curTimeMillis = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            // The range strings use this pattern, and the incoming date is converted below to
            // match it.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            calendar.setTimeInMillis(curTimeMillis);
            // The allowed range runs from one year before now to thirty years after now. The
            // calendar is reset to the same instant before each shift so the two offsets don't
            // stack.
            calendar.add(Calendar.YEAR, -1);
            String minTime = format.format(calendar.getTime());
            calendar.setTimeInMillis(curTimeMillis);
            calendar.add(Calendar.YEAR, 30);
            String maxTime = format.format(calendar.getTime());

            String borrowTime = getIntent().getStringExtra("end_time");
            if (!TextUtils.isEmpty(borrowTime)) {
                // A dotted date such as yyyy.MM.dd becomes yyyy-MM-dd 00:00:00, the range's
                // format. An empty or absent extra is passed on unchanged.
                borrowTime = borrowTime.replace(".", "-") + " 00:00:00";
            }

            TimePickerDialog.Builder builder = new TimePickerDialog.Builder(InputEndTimeActivity.this);
            builder.setTitle("借条到期日");
            builder.setScrollType(TimePickerDialog.SCROLL_TYPE.DAY);
            builder.setTimeRange(minTime, maxTime);
            builder.setSelectedTime(borrowTime);
            builder.setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(int year, int month, int day, int hour, int minute) {
                    // month is treated as zero-based and both fields are padded, so month 2 and
                    // day 7 give year.03.07, the same dotted form this screen receives. Hour and
                    // minute are ignored.
                    String text = String.format("%d.%s.%s", year, formatTwoDigits(month + 1), formatTwoDigits(day));
                    endTimeView.setText(text);
                }
            });
            timePickerDialog = builder.create();
        }
        timePickerDialog.show();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String endTime = getIntent().getStringExtra("end_time");
        okButton = (Button) findViewById(R.id.btn_ok);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);
        endTimeView.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // The watcher is attached before the prefill so an incoming date enables OK at once.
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

        // Opens the picker right away; the text view already holds any incoming date.
        showTimePicker();
    }

    @Override
    public void onClick(View v) {
        if (v == okButton) {
            String time = endTimeView.getText().toString();
            if (!TextUtils.isEmpty(time)) {
                Intent data = new Intent();
                data.putExtra("end_time", time);
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                // With no date chosen, OK closes the screen without setting a result.
                finish();
            }
        } else if (v == endTimeView) {
            // Reuses the cached dialog, so it does not rebuild the range or the preselected date.
            showTimePicker();
        }
    }
}
