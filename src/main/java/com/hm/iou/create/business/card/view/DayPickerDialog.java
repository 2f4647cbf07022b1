/*
 * Shows a bottom-anchored month-and-day picker and reports the choice through OnDayPickedListener
 * when the confirm button is tapped. A Builder collects the title, the starting date and the
 * listener, and create() builds the dialog; the views and picker lists are set up only in
 * onCreate. Month values run 0 to 11 and day values run 1 to 31. The picker listeners and
 * onMonthSelected update selectedMonth and selectedDay. Each month change swaps the day picker to
 * a 28-, 30- or 31-item list and pulls the selected day into range.
 */
package com.hm.iou.create.business.card.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.datepicker.PickerView;
import com.hm.iou.uikit.datepicker.PickerData;

import java.util.ArrayList;
import java.util.List;

public class DayPickerDialog extends Dialog {

    private Builder builder;
    private TextView titleView;
    private int selectedMonth;
    private int selectedDay;
    /**
     * Index 0 is the month picker and index 1 the day picker; initPickerData and onMonthSelected
     * reach them by these positions.
     */
    private PickerView[] pickers;

    /**
     * These lists are built in initPickerData; the three day lists share the same Item objects for
     * days 1 to 28 and differ only in how many of days 29 to 31 they carry.
     */
    private List<PickerData.Item> monthItems;
    private List<PickerData.Item> dayItems28;
    private List<PickerData.Item> dayItems30;
    private List<PickerData.Item> dayItems31;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ioucreate_dialog_annual_fee_picker);
        applyWindowLayout();
        initViews();
    }

    private DayPickerDialog(Builder builder, int theme) {
        super(builder.context, theme);
        this.builder = builder;
    }

    /**
     * Stretches the window to full width with content height and pins it to the bottom of the
     * screen; onCreate calls it after setContentView.
     */
    private void applyWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then passes the month as 0 to 11 and the day as 1 to 31, both
                // read from the fields, so they reflect the last picker change or the clamped
                // starting date.
                dismiss();
                if (builder != null && builder.listener != null) {
                    builder.listener.onConfirm(selectedMonth, selectedDay);
                }
            }
        });

        if (builder == null) {
            return;
        }

        if (TextUtils.isEmpty(builder.message)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(builder.message);
        }

        // Out-of-range values, including the Builder's default of -1 when setDate was never
        // called, fall back to the first month and day 1.
        if (builder.month < 0 || builder.month > 11) {
            selectedMonth = 0;
        } else {
            selectedMonth = builder.month;
        }

        if (builder.day < 1 || builder.day > 31) {
            selectedDay = 1;
        } else {
            selectedDay = builder.day;
        }

        // initPickerData reads this array, so it must be filled before that call.
        pickers = new PickerView[] {
                (PickerView) findViewById(R.id.pv_dialog_month),
                (PickerView) findViewById(R.id.pv_dialog_day)
        };

        initPickerData();
    }

    private void initPickerData() {
        monthItems = new ArrayList<>();
        dayItems28 = new ArrayList<>();
        dayItems30 = new ArrayList<>();
        dayItems31 = new ArrayList<>();

        // Each month item's value is its 0-based index while its label adds one, so value 0 shows
        // as month 1.
        for (int i = 0; i < 12; i++) {
            final int n = i;
            monthItems.add(new PickerData.Item() {
                @Override
                public Object getValue() {
                    return n;
                }

                @Override
                public String getDisplayText() {
                    return (n + 1) + "月";
                }
            });
        }

        for (int i = 0; i < 31; i++) {
            final int n = i + 1;
            PickerData.Item item = new PickerData.Item() {
                @Override
                public Object getValue() {
                    return n;
                }

                @Override
                public String getDisplayText() {
                    return n + "日";
                }
            };
            // Days 1 to 28 go into all three lists, 29 and 30 into the 30- and 31-day lists, and
            // 31 only into the 31-day list.
            if (n <= 28) {
                dayItems28.add(item);
                dayItems30.add(item);
                dayItems31.add(item);
            } else if (n <= 30) {
                dayItems30.add(item);
                dayItems31.add(item);
            } else if (n <= 31){
                dayItems31.add(item);
            }
        }

        pickers[0].setPickerList(monthItems);
        pickers[0].setOnPickerItemSelectedListener(new PickerView.OnPickerItemSelectedListener() {
            @Override
            public void onPickerItemSelected(int pickerIndex, Object object) {
                // Values arrive as Object because getValue returns Object; every item built here
                // returns an int, so the cast to Integer matches.
                int month = (Integer) object;
                onMonthSelected(pickerIndex, month);
            }
        });

        pickers[1].setOnPickerItemSelectedListener(new PickerView.OnPickerItemSelectedListener() {
            @Override
            public void onPickerItemSelected(int pickerIndex, Object object) {
                int day = (Integer) object;
                setSelectedDay(pickerIndex, day);
            }
        });

        // Reselects the starting month and calls onMonthSelected directly, so the day picker gets
        // its list and selection before the user touches the month wheel.
        int selectedMonth = this.selectedMonth;
        if (selectedMonth < 0 || selectedMonth > 11) {
            selectedMonth = 0;
            this.selectedMonth = 0;
        }
        pickers[0].setSelectedIndex(selectedMonth);
        onMonthSelected(selectedMonth, this.selectedMonth);
    }

    private void setSelectedDay(int pickerIndex, int day) {
        this.selectedDay = day;
    }

    private void onMonthSelected(int pickerIndex, int month) {
        //月份切换，更新日的选择器
        this.selectedMonth = month;
        // n is the 1-based month; months 1, 3, 5, 7, 8, 10 and 12 get 31 days, month 2 gets 28
        // with no leap-year case, and the rest get 30.
        int n = month + 1;
        if (n == 1 || n == 3 || n ==5 || n == 7 || n == 8 || n == 10 || n == 12) {
            pickers[1].setPickerList(dayItems31);
        } else if (n == 2) {
            pickers[1].setPickerList(dayItems28);
        } else {
            pickers[1].setPickerList(dayItems30);
        }

        @SuppressWarnings("unchecked")
        List<PickerData.Item> dayList = (List<PickerData.Item>) pickers[1].getDataList();
        // Maps the kept day to a list index and clamps it to the list's size. For example, day 31
        // with month value 1 gives index 30, which is clamped to 27, so day 28 is selected.
        // selectedDay is then overwritten with 28, so switching back to a 31-day month keeps 28
        // rather than restoring 31.
        int daySelectedIndex = this.selectedDay - 1;
        if (daySelectedIndex < 0) {
            daySelectedIndex = 0;
        }
        if (daySelectedIndex >= dayList.size() - 1) {
            daySelectedIndex = dayList.size() - 1;
        }
        pickers[1].setSelectedIndex(daySelectedIndex);
        this.setSelectedDay(daySelectedIndex, (Integer) dayList.get(daySelectedIndex).getValue());
    }



    /**
     * Receives the confirmed pick; month is 0-based and day is 1-based.
     */
    public interface OnDayPickedListener {

        void onConfirm(int month, int day);
    }

    public static final class Builder {

        private CharSequence message;
        /**
         * Both flags stay true, as the Builder has no setter for them, so create() makes every
         * dialog cancelable by back press and by touching outside.
         */
        private boolean cancelable = true;
        private boolean cancelOnTouchOutside = true;
        private OnDayPickedListener listener;
        /**
         * -1 means no date was given; initViews replaces it with month 0 and day 1.
         */
        private int month = -1;
        private int day = -1;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setListener(OnDayPickedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setDate(int month, int day) {
            this.month = month;
            this.day = day;
            return this;
        }


        public DayPickerDialog create() {
            DayPickerDialog dialog = new DayPickerDialog(this, R.style.UikitAlertDialogStyle_FromBottom);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            return dialog;
        }

    }
}
