/*
 * Lets the user pick a date and time from a wheel of four days around today plus hour and minute
 * wheels, then reports the choice to a listener. The Builder is the only way to create the dialog
 * and copies an initial date and a listener into it. When the dialog is shown, onCreate seeds the
 * wheels from the current time. Each wheel change runs updateSelectedTime, which rebuilds
 * selectedDate, refreshes the header and enables the resume button only while the choice differs
 * from the initial date at minute precision. Confirm and resume pass the dialog and a date to the
 * listener, which decides whether to dismiss.
 */
package com.hm.iou.create.business.debtbook.edit.view.selecttime;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.create.business.debtbook.util.DateUtil;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.datepicker.PickerData;
import com.hm.iou.uikit.datepicker.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectTimeDialog extends Dialog implements View.OnClickListener {

    public static class Builder {
        private Context context;
        private Date date;
        private OnSelectTimeListener listener;

        public Builder(Context context, Date date) {
            this.context = context;
            this.date = date;
        }

        public Builder setListener(OnSelectTimeListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The constructor is private, so the fields are set directly here; date must be non-null
         * because onCreate formats it.
         */
        public SelectTimeDialog build() {
            SelectTimeDialog dialog = new SelectTimeDialog(context);
            dialog.date = this.date;
            dialog.listener = this.listener;
            return dialog;
        }
    }

    /**
     * Both callbacks get the dialog so the listener can dismiss it; onConfirm receives the picked
     * date and onResumeTime the initial date unchanged.
     */
    public interface OnSelectTimeListener {
        void onConfirm(DialogInterface dialog, Date selectTime);

        void onResumeTime(DialogInterface dialog, Date initTime);
    }

    /**
     * The initial date from the Builder; the dialog never changes it and uses it as the reference
     * for the resume button.
     */
    private Date date;
    private OnSelectTimeListener listener;

    private TextView dayTypeView;
    private TextView timeTypeView;
    private LinearLayout timeLayout;
    private TextView selectTimeView;
    private TextView selectTimeDescView;
    private TextView resumeTimeView;

    private PickerView dayPicker;
    private PickerView hourPicker;
    private PickerView minutePicker;

    /**
     * The date being picked: its day comes from the day wheel, its hour and minute from the two
     * fields below, and its seconds and milliseconds from whichever Date it was last built from.
     */
    private Date selectedDate;
    private int hour;
    private int minute;

    private SelectTimeDialog(Context context) {
        super(context, R.style.UikitAlertDialogStyle);
    }

    private void adjustWindowWidth() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // Width is 80% of the display, so a 1080px screen gives 864px; the height follows the
        // content.
        p.width = (int) (d.widthPixels * 0.8D);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(p);
    }

    @Override
    public void onClick(View view) {
        // The two tabs only switch visibility between the day wheel and the hour/minute layout, so
        // the picked values stay the same across switches.
        if (view.getId() == R.id.tv_dayType) {
            dayTypeView.setSelected(true);
            timeTypeView.setSelected(false);
            dayPicker.setVisibility(View.VISIBLE);
            timeLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tv_timeType) {
            dayTypeView.setSelected(false);
            timeTypeView.setSelected(true);
            dayPicker.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_resumeTime) {
            if (this.listener != null) {
                this.listener.onResumeTime(this, this.date);
            }
        } else if (view.getId() == R.id.btn_ok) {
            // The dialog stays open after confirm unless the listener dismisses it; with no
            // listener, the tap does nothing.
            if (this.listener != null) {
                this.listener.onConfirm(this, this.selectedDate);
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ioucreate_dialog_debt_book_select_time);
        adjustWindowWidth();

        dayTypeView = (TextView) findViewById(R.id.tv_dayType);
        timeTypeView = (TextView) findViewById(R.id.tv_timeType);
        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        selectTimeView = (TextView) findViewById(R.id.tv_selectTime);
        selectTimeDescView = (TextView) findViewById(R.id.tv_selectTimeDesc);
        resumeTimeView = (TextView) findViewById(R.id.tv_resumeTime);
        dayPicker = (PickerView) findViewById(R.id.wheel_view_day);
        hourPicker = (PickerView) findViewById(R.id.wheel_view_time_hour);
        minutePicker = (PickerView) findViewById(R.id.wheel_view_time_minute);
        findViewById(R.id.btn_ok).setOnClickListener(this);

        dayTypeView.setSelected(true);
        dayTypeView.setOnClickListener(this);
        timeTypeView.setOnClickListener(this);
        resumeTimeView.setOnClickListener(this);

        // The pickers start at the current time.
        selectedDate = new Date();
        // The header first shows the initial date, not selectedDate, and switches to the picked
        // value on the first wheel change.
        String ymd = new SimpleDateFormat("yyyy-MM-dd").format(date);
        String hm = new SimpleDateFormat("HH:mm").format(date);

        String dayText = DateUtil.getDayDesc(date);

        selectTimeView.setText(ymd);
        selectTimeDescView.setText(dayText + " " + hm);

        // Must run after every view is found, because its listeners call updateSelectedTime, which
        // writes to resumeTimeView and the header views.
        initPickers();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String selectTime = sdf.format(selectedDate);
        String orderTime = sdf.format(date);
        // Comparing minute-precision strings ignores seconds, so an initial 09:05:40 matches a
        // current 09:05:10 and the resume button starts disabled.
        if (orderTime.equals(selectTime)) {
            resumeTimeView.setEnabled(false);
        } else {
            resumeTimeView.setEnabled(true);
        }
    }

    private void initPickers() {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(selectedDate.getTime());

        hour = cl.get(Calendar.HOUR_OF_DAY);
        minute = cl.get(Calendar.MINUTE);

        //日期
        final List<PickerData.Item> dayList = new ArrayList<>();
        List<String> weekLabel = Arrays.asList("明天", "今天", "昨天", "前天");
        // Stepping one day ahead, then back one day per item, makes the four entries now+1, now,
        // now-1 and now-2 days, in label order, each keeping the current time of day.
        cl.add(Calendar.DATE, 1);
        for (int i = 0, n = weekLabel.size(); i < n; i++) {
            final Date day = cl.getTime();
            final String label = weekLabel.get(i);
            dayList.add(new PickerData.Item() {
                String text = null;

                @Override
                public String getDisplayText() {
                    // The label is built on first display and then cached in this item.
                    if (text == null) {
                        SimpleDateFormat sdf = new SimpleDateFormat("（MM月dd日）");
                        Date value = (Date) getValue();
                        text = sdf.format(value) + "      " + label;
                    }
                    return text;
                }

                @Override
                public Object getValue() {
                    return day;
                }
            });

            cl.add(Calendar.DATE, -1);
        }
        dayPicker.setPickerList(dayList);
        // Index 1 is the entry for the current day, which matches selectedDate; it is selected
        // before the listener is attached.
        dayPicker.setSelectedIndex(1);
        dayPicker.setOnPickerItemSelectedListener(new PickerView.OnPickerItemSelectedListener() {
            @Override
            public void onPickerItemSelected(int p, Object obj) {
                // Takes the entry's Date as the new day; updateSelectedTime then builds a new Date
                // with the wheels' hour and minute, so the stored entry is not changed.
                selectedDate = (Date) obj;
                updateSelectedTime();
            }
        });

        //时
        final List<PickerData.Item> hourList = new ArrayList<>();
        for (int hour = 0; hour <= 23; hour++) {
            final int h = hour;
            hourList.add(new PickerData.Item() {

                @Override
                public Object getValue() {
                    return h;
                }

                @Override
                public String getDisplayText() {
                    return h + "时";
                }
            });
        }
        hourPicker.setPickerList(hourList);
        hourPicker.setOnPickerItemSelectedListener(new PickerView.OnPickerItemSelectedListener() {
            @Override
            public void onPickerItemSelected(int p, Object obj) {
                hour = (int) obj;
                updateSelectedTime();
            }
        });
        // The list index equals the hour value because the list runs from 0 to 23, so 14:37
        // selects index 14; the minute wheel works the same way over 0 to 59.
        hourPicker.setSelectedIndex(hour);

        //分
        List<PickerData.Item> minutesList = new ArrayList<>();
        for (int minutes = 0; minutes <= 59; minutes++) {
            final int m = minutes;
            minutesList.add(new PickerData.Item() {

                @Override
                public Object getValue() {
                    return m;
                }

                @Override
                public String getDisplayText() {
                    return m + "分";
                }
            });
        }
        minutePicker.setPickerList(minutesList);
        minutePicker.setOnPickerItemSelectedListener(new PickerView.OnPickerItemSelectedListener() {
            @Override
            public void onPickerItemSelected(int p, Object obj) {
                minute = (int) obj;
                updateSelectedTime();
            }
        });
        minutePicker.setSelectedIndex(minute);
    }

    /**
     * Keeps selectedDate's year, month and day and replaces its hour and minute; choosing the
     * now-1 entry with the wheels at 09:05 gives the previous day at 09:05, with seconds carried
     * over. It then refreshes the resume button and the header.
     */
    private void updateSelectedTime() {
        Calendar cl = Calendar.getInstance();
        cl.setTime(selectedDate);
        cl.set(Calendar.HOUR_OF_DAY, hour);
        cl.set(Calendar.MINUTE, minute);
        selectedDate = cl.getTime();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String selectTime = sdf.format(selectedDate);
        String orderTime = sdf.format(date);
        if (orderTime.equals(selectTime)) {
            resumeTimeView.setEnabled(false);
        } else {
            resumeTimeView.setEnabled(true);
        }

        String ymd = new SimpleDateFormat("yyyy-MM-dd").format(selectedDate);
        String hm = new SimpleDateFormat("HH:mm").format(selectedDate);
        String dayText = DateUtil.getDayDesc(selectedDate);

        selectTimeView.setText(ymd);
        selectTimeDescView.setText(dayText + " " + hm);
    }
}
