/*
 * Holds the row type shared by the picker views: a value returned on selection, plus its label.
 */
package com.hm.iou.uikit.datepicker;

/** Data types of {@link PickerView}. */
public final class PickerData {

    private PickerData() {
    }

    /** One row of a picker: the value handed back and the text shown. */
    public interface Item {
        Object getValue();

        String getDisplayText();
    }
}
