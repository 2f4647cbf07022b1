/*
 * Checks that IouListUtils turns IouData into list items whose shown date depends on the kind, and
 * that sortByDate orders the items by that date. The receipt shows its opDate 2024.02.15 and the
 * borrow shows its return date 2025.03.01, so the receipt comes first. Sorting by return date
 * would have put the receipt, due in 2026, last.
 */
package com.hm.iou.jietiao.business.comm;

import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.bean.dict.IOUEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IouListUtilsTest {

    /**
     * Sets both candidate dates on every item; the kind's numeric value decides which one the list
     * item shows.
     */
    private static IouData iou(String id, IOUEnum kind, String opDate, String returnDate) {
        IouData data = new IouData();
        data.setIouId(id);
        data.setIouKind(kind.getValue());
        data.setOpDate(opDate);
        data.setScheduleReturnDate(returnDate);
        return data;
    }

    @Test
    public void receiptsShowTheirSignDateAndRowsSortByDate() {
        List<IouListItem> items = IouListUtils.toListItems(Arrays.asList(
                iou("borrow", IOUEnum.ElevBorrowV2, "2024-01-01 09:00:00", "2025-03-01 00:00:00"),
                iou("receipt", IOUEnum.PaperRecv, "2024-02-15 09:00:00", "2026-01-01 00:00:00")));
        IouListUtils.sortByDate(items);

        assertEquals("receipt", items.get(0).getIouId());
        assertEquals("2024.02.15", items.get(0).getDate());
        assertEquals("2025.03.01", items.get(1).getDate());
    }
}
