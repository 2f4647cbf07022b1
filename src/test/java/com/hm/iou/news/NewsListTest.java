/*
 * Runs NewsListActivity against the StubServer with trampoline schedulers, so the first load
 * finishes during setup and a single looper idle. The read-id set lives on the NewsManager
 * singleton and is cleared in setUp, so each test starts with no greyed rows. The first test
 * checks the server's default article, that tapping it opens the detail screen, and that the row
 * then greys. The second adds an article with a picture and checks that its image view is filled.
 */
package com.hm.iou.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.news.business.detail.NewsDetailActivity;
import com.hm.iou.news.business.list.view.NewsListActivity;
import com.hm.iou.professional.ManifestProviders;
import com.hm.iou.professional.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Must be installed before the activity is built, or the load would run on real threads
        // and not be finished when the assertions run.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        ManifestProviders.start();
        NewsManager.getInstance().getReadNewsIds().clear();
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Returns the same list for chaining. Calling it again after a click makes the list rebind, so
     * the new read state shows.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    @Test
    public void showsTheServersNewsAndATapOpensTheDetailAndGreysTheRow() {
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = laidOut(activity.findViewById(R.id.recyclerview));
        // loading_init is hidden once the server returned at least one article.
        assertEquals(View.GONE, activity.findViewById(R.id.loading_init).getVisibility());
        assertEquals(1, rv.getChildCount());
        TextView title = rv.getChildAt(0).findViewById(R.id.tv_news_title);
        assertEquals("信用是最好的财富", title.getText().toString());
        assertEquals(0xFF111111, title.getCurrentTextColor());

        rv.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // news_id is passed as a string extra here, the form NewsDetailActivity is opened with.
        assertEquals("1", detail.getStringExtra("news_id"));
        title = laidOut(rv).getChildAt(0).findViewById(R.id.tv_news_title);
        // The tap added the id to the read set, so the re-laid-out row uses the read colour
        // 0xFF9b9b9b.
        assertEquals(0xFF9b9b9b, title.getCurrentTextColor());
    }

    @Test
    public void showsAnArticleWithItsPicture() {
        // The picture URL points at the stub server itself. With two articles present, the new one
        // is expected to be the first row.
        server.news.addNews("借条的正确写法", "五个要素缺一不可。").imageUrls.add(server.url() + "pic/1.jpg");
        NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = laidOut(activity.findViewById(R.id.recyclerview));
        assertEquals(2, rv.getChildCount());
        View row = rv.getChildAt(0);
        assertEquals("借条的正确写法", ((TextView) row.findViewById(R.id.tv_news_title)).getText().toString());
        // A non-null drawable shows that a picture was set on the first image slot.
        assertNotNull(((ImageView) row.findViewById(R.id.iv_news_pic1)).getDrawable());
    }
}
