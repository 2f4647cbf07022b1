/*
 * Builds a day-level TimePickerDialog limited to a date range and shows it. It then moves the
 * month wheel, confirms, and checks the date that the listener received.
 */
package com.hm.iou.uikit.datepicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.hm.iou.professional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimePickerDialogTest {

    @Test
    public void confirmReturnsPickedDateWithinRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array carries the listener's result out of the anonymous class, which can
        // capture only effectively final locals.
        final String[] picked = new String[1];
        TimePickerDialog dialog = new TimePickerDialog.Builder(activity)
                .setTitle("Due date")
                .setScrollType(TimePickerDialog.SCROLL_TYPE.DAY)
                .setTimeRange("2024-01-10 00:00:00", "2024-03-20 00:00:00")
                .setSelectedTime("2024-02-15 00:00:00")
                .setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(int year, int month, int day, int hour, int minute) {
                        // Year, month and day are joined with hyphens and no zero padding, so the
                        // expected text is 2024-2-15 rather than a padded date.
                        picked[0] = year + "-" + month + "-" + day;
                    }
                })
                .create();
        dialog.show();

        // moving to March keeps the day 15, within the range end (20th)
        PickerView month = dialog.findViewById(R.id.pv_picker_month);
        month.setSelectedIndex(2);
        dialog.findViewById(R.id.tv_picker_confirm).performClick();

        assertEquals("2024-2-15", picked[0]);
    }
}
