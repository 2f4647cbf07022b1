/*
 * Drives the news report screen under Robolectric against a StubServer that is started for each
 * test and set as the app's API server. Each test opens the screen with a report type, a news id
 * and a link. It then types into the content field and taps the top bar's right button to send.
 * Finally it reads the title, the counter, the toasts and whether the screen is finishing. Rx work
 * keeps its normal schedulers here, so results that depend on the server's answer are waited for,
 * not asserted at once.
 */
package com.hm.iou.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.news.business.report.NewsReportActivity;
import com.hm.iou.professional.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsReportTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test keeps each test's data apart, and tearDown stops it again.
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The type chooses the title that is shown, and news_id is the article being reported. The
     * link URL is the same for every test. setup() takes the activity through create, start and
     * resume, so its views exist when this returns.
     */
    private NewsReportActivity open(int type, long newsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsReportActivity.class);
        intent.putExtra("report_type", type);
        intent.putExtra("news_id", newsId);
        intent.putExtra("link_url", "http://127.0.0.1/news/1.html");
        return Robolectric.buildActivity(NewsReportActivity.class, intent).setup().get();
    }

    private static void send(NewsReportActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_mContent)).setText(text);
        activity.findViewById(R.id.tv_topbar_right).performClick();
    }

    @Test
    public void sendsTheReportAndCloses() throws Exception {
        final NewsReportActivity activity = open(3, 1);
        assertEquals("政治敏感", ((TextView) activity.findViewById(R.id.tv_report_title)).getText().toString());
        send(activity, "内容不实");
        // The counter shows the typed length against the limit: four characters typed give 4/200.
        assertEquals("4/200", ((TextView) activity.findViewById(R.id.tv_number)).getText().toString());
        NewsDetailTest.waitFor(activity::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesEmptyTextAndUnknownNews() throws Exception {
        NewsReportActivity activity = open(9, 1);
        // a type outside 1-5 falls back to 1
        assertEquals("垃圾广告", ((TextView) activity.findViewById(R.id.tv_report_title)).getText().toString());
        // Text made only of spaces is refused like no text, and the screen stays open.
        send(activity, "  ");
        assertEquals("请填写举报说明", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A second screen, for news id 99, which the server is expected to answer as not found.
        // That screen must also stay open.
        final NewsReportActivity unknown = open(1, 99);
        send(unknown, "广告");
        NewsDetailTest.waitFor(() -> "资讯不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void galleryDeletionKeepsOneAddCell() {
        NewsReportActivity activity = open(1, 1);
        Intent result = new Intent().putStringArrayListExtra("delete_urls", new ArrayList<>(Arrays.asList("", "file:///x.jpg")));
        // The result comes as the gallery returns it, under request code 11, listing the URLs to
        // drop. Once the main looper runs the posted update, only one item is left.
        shadowOf(activity).callOnActivityResult(11, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }
}
