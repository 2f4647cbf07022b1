/*
 * Lets the user choose a bill day from 1 to 28 in an action sheet and returns it as the int extra
 * "due_day". A missing or out-of-range incoming value falls back to 15, so the label always shows
 * a day. The OK button follows the label's text, so it ends up enabled. The sheet is built once,
 * preselected from the current day, and shown at once.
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
import com.hm.iou.uikit.dialog.ActionSheetDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class InputBillDayActivity extends BaseActivity implements View.OnClickListener {

    private int billDay;

    private Dialog pickerDialog;
    private Button okButton;
    private TextView billDayView;

    private void showPicker() {
        if (pickerDialog == null) {
            List<String> dataList = new ArrayList<>();
            // Only days 1 to 28 are offered, so every choice exists in every month.
            for (int i = 1; i <= 28; i++) {
                dataList.add(i + "日");
            }
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
            builder.setTitle("账单日");
            builder.setItems(dataList);
            builder.setCancelable(false);
            builder.setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int pos, String text) {
                    // List position maps to day by adding one: position 0 is 1日 and position 27 is
                    // 28日.
                    billDay = pos + 1;
                    billDayView.setText(billDay + "日");
                }
            });
            // Preselects the current day (day 15 is index 14); a day of 0 or less selects nothing.
            // The sheet is built only once, so later openings keep this first preselection.
            builder.setSelectedIndex(billDay > 0 ? billDay - 1 : -1);
            pickerDialog = builder.create();
        }
        pickerDialog.show();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        billDay = getIntent().getIntExtra("due_day", 0);
        okButton = findViewById(R.id.btn_card_ok);
        billDayView = findViewById(R.id.tv_card_bill_day);
        okButton.setOnClickListener(this);
        billDayView.setOnClickListener(this);
        // RxTextView emits the current text on subscription and then on each change, so OK tracks
        // whether the label is empty. The label is set below, after subscribing, which enables OK.
        RxTextView.textChanges(billDayView)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (TextUtils.isEmpty(charSequence)) {
                            okButton.setEnabled(false);
                        } else {
                            okButton.setEnabled(true);
                        }
                    }
                });
        // A missing extra reads as 0 and, like any value outside 1 to 28, becomes 15.
        if (billDay >= 1 && billDay <= 28) {
            billDayView.setText(billDay + "日");
        } else {
            billDay = 15;
        }
        billDayView.setText(billDay + "日");
        //显示dialog
        showPicker();
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            // Outside 1 to 28 the activity finishes without setting a result, which the caller
            // sees as canceled.
            if (billDay > 0 && billDay <= 28) {
                Intent intent = new Intent();
                intent.putExtra("due_day", billDay);
                setResult(RESULT_OK, intent);
            }
            finish();
        } else if (view == billDayView) {
            showPicker();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_card_input_bill_day;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
