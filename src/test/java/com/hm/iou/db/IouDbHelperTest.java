/*
 * Checks that IouDbHelper stores an IOU by id, updates it in place when saved again, and removes
 * it on delete.
 */
package com.hm.iou.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hm.iou.database.table.IouData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IouDbHelperTest {

    @Test
    public void keepsAndDeletesIous() {
        IouData iou = new IouData();
        iou.setIouId("iou-1");
        iou.setBorrowerName("张三");
        iou.setAmount(1000);
        IouDbHelper.saveIou(iou);
        // Saving the same id a second time updates the row: one IOU remains, carrying the new
        // status 6.
        iou.setIouStatus(6);
        IouDbHelper.saveIou(iou);

        IouData kept = IouDbHelper.findIouById("iou-1");
        assertEquals("张三", kept.getBorrowerName());
        // A delta of 0 makes the floating-point amount match exactly.
        assertEquals(1000, kept.getAmount(), 0);
        assertEquals(6, kept.getIouStatus());
        assertEquals(1, IouDbHelper.findAllIous().size());

        IouDbHelper.deleteIou("iou-1");
        assertNull(IouDbHelper.findIouById("iou-1"));
        assertEquals(0, IouDbHelper.findAllIous().size());
    }
}
