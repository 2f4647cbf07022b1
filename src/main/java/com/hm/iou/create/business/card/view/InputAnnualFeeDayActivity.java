/*
 * Lets the user choose an annual-fee month and day and returns it to the caller as "MM-dd" text
 * under the "annual_fee_day" extra. The incoming extra seeds both a DayPickerDialog, which is
 * built once and shown right away, and the label beside it. Confirming in the dialog rewrites the
 * stored string and enables the OK button. OK returns the current string and cancel returns an
 * empty string, both with RESULT_OK.
 */
package com.hm.iou.create.business.card.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.professional.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class InputAnnualFeeDayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stored as "MM-dd", e.g. "03-05"; null or empty means no day is chosen.
     */
    private String annualFeeDay;

    private Dialog pickerDialog;
    private Button okButton;
    private TextView annualFeeView;
    private Button cancelButton;

    /**
     * Pads single digits to two characters: 5 gives "05", and 12 stays "12".
     */
    private String padTwoDigits(int data) {
        return (data < 10 ? "0" : "") + data;
    }

    private void showPicker() {
        // The dialog is created once and reused, so the initial date is taken from annualFeeDay
        // only on this first build.
        if (pickerDialog == null) {
            // Months are passed to the dialog zero-based: "03-15" seeds month 2, day 15, and a
            // missing value seeds month 0, day 1.
            int month = 0;
            int day = 1;
            if (!TextUtils.isEmpty(annualFeeDay)) {
                try {
                    String[] strArray = annualFeeDay.split("-");
                    month = Integer.parseInt(strArray[0]) - 1;
                    day = Integer.parseInt(strArray[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DayPickerDialog.Builder builder = new DayPickerDialog.Builder(this);
            builder.setMessage("年费日");
            builder.setDate(month, day);
            builder.setListener(new DayPickerDialog.OnDayPickedListener() {
                @Override
                public void onConfirm(int month, int day) {
                    // Converts back to one-based: a pick of month 2, day 5 shows "3月5日" and stores
                    // "03-05".
                    month += 1;
                    annualFeeView.setText(String.format("%d月%d日", month, day));
                    annualFeeDay = String.format("%s-%s", padTwoDigits(month), padTwoDigits(day));
                    okButton.setEnabled(true);
                }
            });
            pickerDialog = builder.create();
        }
        pickerDialog.show();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        annualFeeDay = getIntent().getStringExtra("annual_fee_day");
        okButton = findViewById(R.id.btn_card_ok);
        cancelButton = findViewById(R.id.btn_card_cancel);
        annualFeeView = findViewById(R.id.tv_card_annual_fee);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        annualFeeView.setOnClickListener(this);
        //显示picker dialog
        showPicker();
        //判断年费日的合法性
        if (TextUtils.isEmpty(annualFeeDay)) {
            okButton.setEnabled(false);
        } else {
            // SimpleDateFormat is lenient by default, so an overflowing value such as "13-01"
            // rolls over instead of throwing. Only text that cannot be parsed at all lands in the
            // catch.
            SimpleDateFormat sd = new SimpleDateFormat("MM-dd");
            try {
                Date date = sd.parse(annualFeeDay);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                annualFeeView.setText(String.format("%d月%d日", month, day));
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the value keeps OK disabled until a date is confirmed in the picker.
                annualFeeDay = null;
                okButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            Intent intent = new Intent();
            intent.putExtra("annual_fee_day", annualFeeDay);
            setResult(RESULT_OK, intent);
            finish();
            finish();
        } else if (view == annualFeeView) {
            showPicker();
        } else if (view == cancelButton) {
            Intent intent = new Intent();
            // Cancel still reports RESULT_OK, handing back an empty string rather than leaving the
            // result as canceled.
            intent.putExtra("annual_fee_day", "");
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_card_annual_fee_day;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
