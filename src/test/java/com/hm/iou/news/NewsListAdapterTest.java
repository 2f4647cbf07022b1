/*
 * Checks NewsListAdapter alone: binding rows of different item types, greying the title of a read
 * article, the ad tag, and removing favourites by id. Items are parsed with Gson and shown in a
 * laid-out RecyclerView. markRead is called before layout, so row 13 is bound already greyed.
 */
package com.hm.iou.news;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hm.iou.news.business.list.view.NewsItem;
import com.hm.iou.news.business.list.view.NewsListAdapter;
import com.hm.iou.professional.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NewsListAdapterTest {

    /**
     * At a fixed 480x1600, all three rows are bound and child i matches adapter position i.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
    }

    @Test
    public void showsRowsByTypeGreysReadOnesAndRemovesFavourites() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        NewsListAdapter adapter = new NewsListAdapter(activity);
        rv.setAdapter(adapter);
        // The middle item uses item type 4 with no other fields, and it still produces a row, as
        // shown by the count of three children.
        List<NewsItem> items = new Gson().fromJson("[{id:11,itemType:1,title:'按时还款',source:'来源',ad:true,time:'1小时前',content:'正文'},"
                + "{id:12,itemType:4},{id:13,itemType:1,title:'借条须知',source:'来源',time:'昨天',content:'正文'}]",
                new TypeToken<List<NewsItem>>() { }.getType());
        adapter.setNewData(items);
        adapter.markRead(13L);
        layout(rv);

        assertEquals(3, rv.getChildCount());
        TextView first = rv.getChildAt(0).findViewById(R.id.tv_news_title);
        TextView read = rv.getChildAt(2).findViewById(R.id.tv_news_title);
        assertEquals("按时还款", first.getText().toString());
        // Unread titles use 0xFF111111. The article marked read uses 0xFF9b9b9b.
        assertEquals(0xFF111111, first.getCurrentTextColor());
        assertEquals(0xFF9b9b9b, read.getCurrentTextColor());
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.tv_news_ad).getVisibility());
        // ad is false for row 13, so its tag is INVISIBLE and keeps its space.
        assertEquals(View.INVISIBLE, rv.getChildAt(2).findViewById(R.id.tv_news_ad).getVisibility());

        // Removing 11 drops the first item. Id 99 matches nothing and changes nothing, leaving two
        // items with 12 first.
        adapter.removeFavoriteItem(11);
        adapter.removeFavoriteItem(99);
        assertEquals(2, adapter.getData().size());
        assertEquals(12, adapter.getData().get(0).getId());
    }
}
