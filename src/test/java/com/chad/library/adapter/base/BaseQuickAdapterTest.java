/*
 * Robolectric tests for an adapter that binds each string to the text view of one platform
 * list-item layout. Before each test a fresh activity and a vertical RecyclerView are built.
 * shownRows forces a layout pass so the rendered children can be read back as strings. The tests
 * cover first binding, edits through add, remove and set, and how a header shifts click positions.
 */
package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Anonymous subclass whose convert writes the item into text1 of the simple list item.
     */
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private List<String> shownRows() {
        // An off-screen RecyclerView has no children until it is measured and laid out; the exact
        // 480x800 size leaves room for every row these tests add.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // Children that are not TextViews are labelled header, because the header in the click
            // test is a bare View.
            rows.add(child instanceof TextView ? ((TextView) child).getText().toString() : "header");
        }
        return rows;
    }

    @Test
    public void showsOneRowPerItem() {
        adapter.setNewData(new ArrayList<>(Arrays.asList("Alice owes 100", "Bob owes 50")));

        assertEquals(Arrays.asList("Alice owes 100", "Bob owes 50"), shownRows());
    }

    @Test
    public void updatesRowsWithTheData() {
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        // A layout pass comes first, so the following edits must change rows that are already on
        // screen.
        shownRows();

        adapter.addData(Arrays.asList("c", "d"));
        adapter.remove(0);
        adapter.setData(0, "B");

        // Traced: [a,b] plus [c,d] gives [a,b,c,d]; remove(0) gives [b,c,d]; setData(0) replaces
        // b, giving [B,c,d] in both the rows and the data.
        assertEquals(Arrays.asList("B", "c", "d"), shownRows());
        assertEquals(Arrays.asList("B", "c", "d"), adapter.getData());
    }

    @Test
    public void rowClickGivesDataPositionBelowHeader() {
        final List<String> clicked = new ArrayList<>();
        adapter.addHeaderView(new View(activity));
        adapter.setNewData(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicked.add(position + ":" + a.getItem(position));
            }
        });
        assertEquals(Arrays.asList("header", "a", "b"), shownRows());

        // Child 0 is the header, so child 2 is the second data row.
        recyclerView.getChildAt(2).performClick();

        // The listener gets the data position, 1 (adapter position 2 minus one header), so getItem
        // returns b.
        assertEquals(Arrays.asList("1:b"), clicked);
    }
}
