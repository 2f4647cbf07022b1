/*
 * Drives the news detail screen against a StubServer without replacing the RxJava schedulers.
 * Requests therefore run on background threads, and waitFor polls until their results reach the
 * UI. The activity is opened with a news_id and url extra. Its presenter is read from
 * BaseActivity's mPresenter field by reflection and called directly where the UI route needs a web
 * page or a sheet. The tests cover sending, liking and favouriting, the report hand-off, refusing
 * blank comments, and paging comments ten at a time.
 */
package com.hm.iou.news;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.news.api.NewsApi;
import com.hm.iou.news.business.detail.CommentAdapter;
import com.hm.iou.news.business.detail.CommentItem;
import com.hm.iou.news.business.detail.NewsDetailActivity;
import com.hm.iou.news.business.detail.NewsDetailPresenter;
import com.hm.iou.news.business.report.NewsReportActivity;
import com.hm.iou.professional.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 250 times, sleeping 20 ms each time, for about 5 s in all. Each pass idles the
     * main looper so posted callbacks can deliver results. The final assert fails the test if the
     * condition never became true.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private NewsDetailActivity open(String newsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class);
        intent.putExtra("news_id", newsId);
        intent.putExtra("url", "http://127.0.0.1/news/1.html");
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, intent);
        return controller.setup().get();
    }

    private static CommentAdapter comments(NewsDetailActivity activity) {
        return (CommentAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
    }

    private static void sendComment(NewsDetailActivity activity, String text) {
        activity.findViewById(R.id.rl_news_comment).performClick();
        ((EditText) activity.findViewById(R.id.et_comment)).setText(text);
        activity.findViewById(R.id.btn_comment_send).performClick();
    }

    @Test
    public void commentLikeFavouriteAndReport() throws Exception {
        final NewsDetailActivity activity = open("1");
        // The detail must be loaded first, so the comment is sent for loaded news.
        waitFor(() -> presenter(activity).getNewsDetail() != null);

        sendComment(activity, "  写得好  ");
        waitFor(() -> comments(activity).getData().size() == 1);
        final CommentItem comment = comments(activity).getData().get(0);
        // The surrounding spaces are trimmed before sending, and the input box is cleared after a
        // successful send.
        assertEquals("写得好", comment.getContent());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_comment)).getText().toString());

        // liking the comment from its row; a second like is refused by the server
        comments(activity).getOnItemChildClickListener().onItemChildClick(comments(activity), activity.findViewById(R.id.iv_like), 0);
        // Waits for both the up flag and the count, because each updates only after the server
        // accepts the like.
        waitFor(() -> comment.isUp() && comment.getUpCount() == 1);

        activity.findViewById(R.id.iv_news_favorite).performClick();
        // A successful favourite shows up only as this toast.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // the report sheet's second reason opens the report page with type 2
        presenter(activity).reportNews(2);
        // reportNews starts the page synchronously, so the intent can be read without waiting.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("report_type", 0));
        // The news id arrives as a long, even though the screen was opened with the string "1".
        assertEquals(1L, next.getLongExtra("news_id", 0));
    }

    /**
     * Reflection on BaseActivity's mPresenter. It throws NoSuchFieldException if that field is
     * renamed.
     */
    static NewsDetailPresenter presenter(NewsDetailActivity activity) throws Exception {
        Field field = BaseActivity.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        return (NewsDetailPresenter) field.get(activity);
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        NewsDetailActivity activity = open("1");
        sendComment(activity, "   ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // A fixed sleep and an idle give any stray request time to finish before checking that no
        // comment was added.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, comments(activity).getData().size());
    }

    @Test
    public void commentsComeInPagesOfTen() throws Exception {
        for (int i = 1; i <= 11; i++) {
            // Adds eleven comments straight through NewsApi, blocking on each one from the test
            // thread.
            assertTrue(NewsApi.addComment(1, "评论" + i).blockingFirst().isSuccess());
        }
        // a fresh screen loads the newest ten first, then the last one
        final NewsDetailActivity again = open("1");
        NewsDetailPresenter p = presenter(again);
        p.loadMoreComments();
        waitFor(() -> comments(again).getData().size() >= 10);
        // The first page of ten is newest first, so comment 11 leads and comment 1 is left for the
        // second page, at index 10.
        assertEquals("评论11", comments(again).getData().get(0).getContent());
        p.loadMoreComments();
        waitFor(() -> comments(again).getData().size() == 11);
        assertEquals("评论1", comments(again).getData().get(10).getContent());
    }
}
