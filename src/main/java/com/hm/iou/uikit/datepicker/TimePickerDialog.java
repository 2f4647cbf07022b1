/*
 * Shows a bottom sheet with three linked pickers for year, month and day, limited to a range
 * parsed from text. mYear, mMonth and mDay hold the current choice. Picking a year rebuilds the
 * months, and picking a month rebuilds the days; each rebuild clamps the stored value into the new
 * list. Confirm dismisses and hands the stored values to the listener, while cancel only
 * dismisses. Range and start date come from the Builder, the only way to create the dialog.
 */
package com.hm.iou.uikit.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hm.iou.professional.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog picking a date (year, month, day) within a range; confirm hands it to the listener.
 */
public class TimePickerDialog extends Dialog {

    public enum SCROLL_TYPE {
        DAY
    }

    public interface OnTimeSelectListener {
        /** month is 0-based; hour and minute are 0 for {@link SCROLL_TYPE#DAY}. */
        void onTimeSelect(int year, int month, int day, int hour, int minute);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final Calendar mMin;
    private final Calendar mMax;
    private final PickerView mPvYear;
    private final PickerView mPvMonth;
    private final PickerView mPvDay;
    private int mYear;
    private int mMonth;
    private int mDay;

    private TimePickerDialog(final Builder builder) {
        super(builder.context, R.style.UikitAlertDialogStyle_FromBottom);
        setContentView(R.layout.uikit_dialog_time_picker);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.tv_picker_title)).setText(builder.title);
        if (builder.headerView != null) {
            FrameLayout header = findViewById(R.id.fl_picker_header);
            header.addView(builder.headerView);
            header.setVisibility(View.VISIBLE);
        }
        // Without a valid min, the range starts on 1 Jan 1970. Without a valid max, it ends on 31
        // Dec fifty years after the current year.
        mMin = parse(builder.minTime, 1970);
        mMax = parse(builder.maxTime, Calendar.getInstance().get(Calendar.YEAR) + 50);
        Calendar selected = parse(builder.selectedTime, -1);
        // A start date outside the range is pulled to the nearer end. The compare includes time of
        // day, so mMin's date at an earlier hour also maps to mMin.
        if (selected.before(mMin)) {
            selected = mMin;
        } else if (selected.after(mMax)) {
            selected = mMax;
        }
        mYear = selected.get(Calendar.YEAR);
        mMonth = selected.get(Calendar.MONTH);
        mDay = selected.get(Calendar.DAY_OF_MONTH);

        mPvYear = findViewById(R.id.pv_picker_year);
        mPvMonth = findViewById(R.id.pv_picker_month);
        mPvDay = findViewById(R.id.pv_picker_day);
        mPvYear.setPickerList(range(mMin.get(Calendar.YEAR), mMax.get(Calendar.YEAR), 0, "年"));
        // Year rows hold the years themselves, so the index is year minus the first year: 2024 in
        // a range from 2020 is index 4. No listener is set yet, so this reports nothing and
        // refreshMonths is called directly. Listeners are attached only after all wheels are
        // filled.
        mPvYear.setSelectedIndex(mYear - mMin.get(Calendar.YEAR));
        refreshMonths();
        mPvYear.setOnPickerItemSelectedListener(new PickerView.OnPickerItemSelectedListener() {
            @Override
            public void onPickerItemSelected(int index, Object value) {
                mYear = (Integer) value;
                refreshMonths();
            }
        });
        mPvMonth.setOnPickerItemSelectedListener(new PickerView.OnPickerItemSelectedListener() {
            @Override
            public void onPickerItemSelected(int index, Object value) {
                mMonth = (Integer) value;
                refreshDays();
            }
        });
        mPvDay.setOnPickerItemSelectedListener(new PickerView.OnPickerItemSelectedListener() {
            @Override
            public void onPickerItemSelected(int index, Object value) {
                mDay = (Integer) value;
            }
        });

        findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.listener != null) {
                    // month is the 0-based Calendar value; hour and minute are always 0.
                    builder.listener.onTimeSelect(mYear, mMonth, mDay, 0, 0);
                }
            }
        });
    }

    /** Months of the chosen year inside the range; keeps the month when it is still there. */
    private void refreshMonths() {
        // The first and last years of the range only offer the months inside it. With a min of
        // 2020-03-15 and 2020 chosen, months 2 to 11 are offered, shown as 3月 to 12月, and a stored
        // month 1 becomes 2.
        int from = mYear == mMin.get(Calendar.YEAR) ? mMin.get(Calendar.MONTH) : 0;
        int to = mYear == mMax.get(Calendar.YEAR) ? mMax.get(Calendar.MONTH) : 11;
        mMonth = Math.max(from, Math.min(to, mMonth));
        mPvMonth.setPickerList(range(from, to, 1, "月"));
        // The explicit call builds the days even before the month listener exists, as in the
        // constructor. Once it is attached, the selection below runs refreshDays again with the
        // same month.
        refreshDays();
        mPvMonth.setSelectedIndex(mMonth - from);
    }

    private void refreshDays() {
        Calendar c = Calendar.getInstance();
        // clear wipes the current time so the calendar is exactly the first of the chosen month,
        // and getActualMaximum gives that month's length, e.g. 29 for February 2024.
        c.clear();
        c.set(mYear, mMonth, 1);
        boolean minMonth = mYear == mMin.get(Calendar.YEAR) && mMonth == mMin.get(Calendar.MONTH);
        boolean maxMonth = mYear == mMax.get(Calendar.YEAR) && mMonth == mMax.get(Calendar.MONTH);
        int from = minMonth ? mMin.get(Calendar.DAY_OF_MONTH) : 1;
        int to = maxMonth ? mMax.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the chosen day when it fits. A day of 31 becomes 30 on moving to April, and a day
        // rises to mMin's day in the range's first month.
        mDay = Math.max(from, Math.min(to, mDay));
        mPvDay.setPickerList(range(from, to, 0, "日"));
        mPvDay.setSelectedIndex(mDay - from);
    }

    /**
     * Builds one item per whole number from from to to, inclusive. The value is the number itself,
     * and the label adds shownOffset before the unit, so 0-based months display from 1.
     */
    private static List<PickerData.Item> range(int from, int to, final int shownOffset, final String unit) {
        List<PickerData.Item> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            final int value = i;
            list.add(new PickerData.Item() {
                @Override
                public Object getValue() {
                    return value;
                }

                @Override
                public String getDisplayText() {
                    return (value + shownOffset) + unit;
                }
            });
        }
        return list;
    }

    /** Parses "yyyy-MM-dd HH:mm:ss"; a missing or bad text gives Jan 1 of fallbackYear, or today if that is -1. */
    private static Calendar parse(String text, int fallbackYear) {
        Calendar c = Calendar.getInstance();
        try {
            // SimpleDateFormat.parse throws NullPointerException on null text, which is caught so
            // a missing time is treated like a malformed one.
            c.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(text));
        } catch (ParseException | NullPointerException e) {
            // With -1 the calendar keeps the current moment from getInstance. Any other year
            // becomes 1 Jan when it is 1970 or less, and 31 Dec when it is later.
            if (fallbackYear != -1) {
                c.clear();
                c.set(fallbackYear, fallbackYear > 1970 ? 11 : 0, fallbackYear > 1970 ? 31 : 1);
            }
        }
        return c;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private View headerView;
        private SCROLL_TYPE scrollType = SCROLL_TYPE.DAY;
        private String minTime;
        private String maxTime;
        private String selectedTime;
        private OnTimeSelectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** A view shown between the title row and the pickers. */
        public Builder setHeaderView(View view) {
            this.headerView = view;
            return this;
        }

        public Builder setScrollType(SCROLL_TYPE type) {
            this.scrollType = type;
            return this;
        }

        /** Both in "yyyy-MM-dd HH:mm:ss". */
        public Builder setTimeRange(String min, String max) {
            this.minTime = min;
            this.maxTime = max;
            return this;
        }

        /** In "yyyy-MM-dd HH:mm:ss"; today when missing. */
        public Builder setSelectedTime(String time) {
            this.selectedTime = time;
            return this;
        }

        public Builder setOnTimeSelectListener(OnTimeSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerDialog create() {
            return new TimePickerDialog(this);
        }
    }
}
