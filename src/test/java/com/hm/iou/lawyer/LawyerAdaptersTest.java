/*
 * Exercises three RecyclerView adapters inside a bare Activity: answer rows with a bottom divider,
 * an upload grid capped at a maximum count with an add cell, and honor images. setUp gives each
 * test a recycler with a one-column grid, so child index follows data order. layout() performs an
 * exact 480x1600 measure and layout so rows are bound, and it must run after the data is set,
 * before children are inspected.
 */
package com.hm.iou.lawyer;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hm.iou.lawyer.consult.ConsultAnswerAdapter;
import com.hm.iou.lawyer.consult.ConsultAnswerItem;
import com.hm.iou.lawyer.consult.LetterUploadAdapter;
import com.hm.iou.lawyer.honor.HonorImageAdapter;
import com.hm.iou.professional.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LawyerAdaptersTest {

    private Activity activity;
    private RecyclerView rv;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new RecyclerView(activity);
        rv.setLayoutManager(new GridLayoutManager(activity, 1));
    }

    private void layout() {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
    }

    @Test
    public void consultAnswersHideTheLastDivider() {
        ConsultAnswerAdapter adapter = new ConsultAnswerAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setNewData(Arrays.asList(new ConsultAnswerItem(null, "王律师", "10:00", "可以起诉"),
                new ConsultAnswerItem(null, "李律师", "11:00", "建议先协商")));
        layout();
        assertEquals("王律师", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_answer_name)).getText().toString());
        assertEquals("建议先协商", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_answer_content)).getText().toString());
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.view_bottom_divider).getVisibility());
        // Every row but the last shows its divider; the last one is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, rv.getChildAt(1).findViewById(R.id.view_bottom_divider).getVisibility());
    }

    @Test
    public void letterUploadSkipsDuplicatesStopsAtMaxAndHidesTheAddCellWhenFull() {
        // The second argument caps the adapter at 2 paths.
        LetterUploadAdapter adapter = new LetterUploadAdapter(activity, 2);
        rv.setAdapter(adapter);
        // An empty adapter still has one item, the add cell.
        assertEquals(1, adapter.getItemCount());
        adapter.addPath("/a.jpg");
        adapter.addPath("/a.jpg");
        // The duplicate "/a.jpg" and the empty path are both ignored. That leaves one path plus
        // the add cell, so the item count is 2.
        adapter.addPath("");
        assertEquals(1, adapter.getUploadCount());
        assertEquals(2, adapter.getItemCount());
        adapter.addPath("/b.jpg");
        // At the cap of 2, "/c.jpg" is dropped and the add cell is hidden. The count stays 2: two
        // paths and no add cell.
        adapter.addPath("/c.jpg");
        assertArrayEquals(new String[]{"/a.jpg", "/b.jpg"}, adapter.getPaths());
        assertEquals(2, adapter.getItemCount());

        // Removing a path frees a slot and brings the add cell back: one path plus the add cell
        // gives 2 again.
        adapter.removePaths(Collections.singletonList("/a.jpg"));
        assertArrayEquals(new String[]{"/b.jpg"}, adapter.getPaths());
        assertEquals(2, adapter.getItemCount());
        layout();
        // The path cell's root view is itself an ImageView.
        assertTrue(rv.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void honorImagesShowOneImagePerUrl() {
        HonorImageAdapter adapter = new HonorImageAdapter(activity);
        rv.setAdapter(adapter);
        adapter.setNewData(Arrays.asList("http://127.0.0.1/1.jpg", "http://127.0.0.1/2.jpg"));
        layout();
        // One child per URL and no extra cell.
        assertEquals(2, rv.getChildCount());
        assertTrue(rv.getChildAt(1) instanceof ImageView);
    }
}
