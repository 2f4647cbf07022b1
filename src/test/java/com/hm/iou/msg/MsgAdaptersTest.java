/*
 * Checks two message-list adapters on their own, with no server, by feeding them rows built with
 * Gson and showing them in a real RecyclerView under Robolectric. setUp gives each test a fresh
 * activity and a vertical list. layout() must run after setNewData, because rows only exist as
 * children of the list once it has been measured and laid out. One test covers how the
 * friend-request row shows its button and status for each status code, and removal by mobile or by
 * user id. The other covers a contract-message list where deleting the row that carries the day
 * header passes that header to the next row.
 */
package com.hm.iou.msg;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hm.iou.msg.business.apply.view.ApplyNewFriendItem;
import com.hm.iou.msg.business.apply.view.ApplyNewFriendListAdapter;
import com.hm.iou.msg.business.contractmsg.view.ContractMsgAdapter;
import com.hm.iou.msg.business.contractmsg.view.ContractMsgItem;
import com.hm.iou.professional.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MsgAdaptersTest {

    private Activity activity;
    private RecyclerView rv;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so it can serve as a
        // themed context for inflating rows.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Uses a fixed 480x1600 size, so both rows are bound and getChildAt(i) matches adapter
     * position i. Without this pass the RecyclerView has no children and findViewById would hit
     * null.
     */
    private void layout() {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
    }

    @Test
    public void friendRequestsShowTheButtonOnlyWhileWaiting() {
        ApplyNewFriendListAdapter adapter = new ApplyNewFriendListAdapter(activity);
        rv.setAdapter(adapter);
        // Gson reads the unquoted keys and single quotes leniently. The first row has status 0 and
        // the second status 1, so only the first should keep its action button.
        List<ApplyNewFriendItem> items = new Gson().fromJson("[{userId:'1',mobile:'13800000001',nickName:'张三',content:'我是张三',status:0,sex:1},"
                + "{userId:'2',mobile:'13800000002',nickName:'李四',status:1}]", new TypeToken<List<ApplyNewFriendItem>>() { }.getType());
        adapter.setNewData(items);
        layout();
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.btn_waite_query).getVisibility());
        // The button becomes INVISIBLE rather than GONE, so the row keeps its width while the
        // status text shows instead.
        assertEquals(View.INVISIBLE, rv.getChildAt(1).findViewById(R.id.btn_waite_query).getVisibility());
        assertEquals("已添加", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_status)).getText().toString());

        // Each call removes by a different key. An empty list at the end shows that both lookups
        // found their row.
        adapter.removeItemByMobile("13800000002");
        adapter.removeItemByUserId("1");
        assertEquals(0, adapter.getData().size());
    }

    @Test
    public void removingARowWithTheTimeHeaderHandsItOn() {
        ContractMsgAdapter adapter = new ContractMsgAdapter(activity);
        rv.setAdapter(adapter);
        // Both items share a day, and only the first carries showTime, as the adapter expects for
        // the first row of a day.
        List<ContractMsgItem> items = new Gson().fromJson("[{id:'a',time:'03月01日',showTime:true,title:'合同已签署'},"
                + "{id:'b',time:'03月01日',title:'借条已生效'}]", new TypeToken<List<ContractMsgItem>>() { }.getType());
        adapter.setNewData(items);
        layout();
        assertEquals("03月01日", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());

        // After "a" is gone, "b" must take over showTime so the day header stays visible. isRead
        // staying false shows that the hand-off does not mark the row read.
        adapter.removeById("a");
        assertEquals(1, adapter.getData().size());
        assertTrue(adapter.getData().get(0).isShowTime());
        assertFalse(adapter.getData().get(0).isRead());
    }
}
