/*
 * Drives the home screen and the screens it opens against a StubServer, checking what the list,
 * the left menu and the clipboard handling show and which screen each tap starts. setUp makes Rx
 * work run inline and points the app at the server. It seeds the signed-in user's IOUs on the
 * server plus one record in the local database, and maps the routes the home screen navigates to
 * onto empty activities. Each test then builds the activity, lays out its RecyclerView so rows
 * exist, taps, and takes the started intent from Robolectric's queue through opened.
 */
package com.hm.iou.professional;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.database.table.IouData;
import com.hm.iou.base.webview.BaseWebviewActivity;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.homedialog.business.HomeBorrowApplyActivity;
import com.hm.iou.jietiao.business.detailv2.paperborrow.PaperBorrowDetailActivity;
import com.hm.iou.jietiao.business.history.IouHistoryListActivity;
import com.hm.iou.search.business.search.view.SearchActivity;
import com.hm.iou.jietiao.business.comm.HomeIouListAdapter;
import com.hm.iou.jietiao.business.comm.IouListItem;
import com.hm.iou.router.Router;
import com.hm.iou.tools.ClipboardHelper;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.QrCodeTestData;
import server.ServerData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Empty activities registered as route targets in setUp, so a navigation only has to produce
     * an intent naming one of them for the test to check it.
     */
    public static class DetailScreen extends Activity {
    }

    public static class SelectTypeScreen extends Activity {
    }

    public static class ProfileScreen extends Activity {
    }

    public static class PayHistoryScreen extends Activity {
    }

    private StubServer server;
    private ServerData.User user;

    @Before
    public void setUp() throws Exception {
        // With both the io and the main-thread schedulers replaced by trampoline, server calls and
        // their results finish on the test thread before setup() returns, so no test has to wait
        // for data.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new StubServer().start(0);
        // The app takes its API base from here, so it talks to whatever url the server reports and
        // no port has to be fixed.
        BaseBizAppLike.getInstance().setApiServer(server.url());

        // The signed-in server user is copied into a UserInfo through a JSON round trip, so the
        // app's stored user holds the same fields the server knows.
        user = server.data.signIn(server.data.addUser("13800000001", "secret1"));
        Gson gson = new Gson();
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .saveUserInfo(gson.fromJson(gson.toJson(user), UserInfo.class));
        server.data.addIou(user, iou("server-1", 7, "李四", "2030-01-02 00:00:00"));
        // An IOU owned by a second user; the list test expects it to stay out of the two rows
        // shown.
        server.data.addIou(server.data.addUser("13800000002", "secret2"), iou("other-1", 7, "赵六", "2030-01-03 00:00:00"));
        // A record that exists only in the local database; its earlier return date puts it ahead
        // of server-1 in the list.
        IouData local = new IouData();
        local.setIouId("local-1");
        local.setIouKind(7);
        local.setLoanerName("王五");
        local.setScheduleReturnDate("2029-06-01 00:00:00");
        IouDbHelper.saveIou(local);

        // Each key must match the path the app builds; a path that is not registered opens
        // nothing.
        Router.getInstance().register("iou/elec_borrow_detail_v2", DetailScreen.class);
        Router.getInstance().register("iou_create/select_type", SelectTypeScreen.class);
        Router.getInstance().register("person/profile", ProfileScreen.class);
        Router.getInstance().register("pay/history", PayHistoryScreen.class);
    }

    @After
    public void tearDown() throws Exception {
        // Resetting the plugins keeps the trampoline schedulers from leaking into later test
        // classes that run in the same JVM.
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Builds the server-side JSON for one IOU; amount is always 1000 and borrowerName is always
     * the same, so only id, kind, loaner and return date vary. The 1000 is what the list shows as
     * "1,000.00".
     */
    private static JsonObject iou(String id, int kind, String loaner, String returnDate) {
        JsonObject iou = new JsonObject();
        iou.addProperty("iouId", id);
        iou.addProperty("iouKind", kind);
        iou.addProperty("amount", 1000);
        iou.addProperty("loanerName", loaner);
        iou.addProperty("borrowerName", "张三");
        iou.addProperty("scheduleReturnDate", returnDate);
        return iou;
    }

    /**
     * setup() takes the activity through create, start and resume; idling the main looper then
     * runs the work that was posted during those steps.
     */
    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * A RecyclerView binds no rows until it is measured and laid out, and
     * findViewHolderForAdapterPosition returns null before that; the exact 480 by 800 size leaves
     * room for the rows the tests tap, the deepest being position 2.
     */
    private static RecyclerView laidOut(View parent, int id) {
        RecyclerView rv = parent.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /** The screen the activity opened last, checked against the expected one; its intent. */
    private static Intent opened(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start;
        // with nothing started it returns null and the next line throws instead of failing the
        // assertion.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void showsTheUsersIousFromTheServerAndTheLocalOnesByDate() {
        MainActivity activity = open();
        RecyclerView rv = laidOut(activity.getWindow().getDecorView(), R.id.rv_home_iou);

        List<IouListItem> rows = ((HomeIouListAdapter) rv.getAdapter()).getData();
        assertEquals(2, rows.size());
        assertEquals("local-1", rows.get(0).getIouId());
        assertEquals("server-1", rows.get(1).getIouId());
        assertNotNull(IouDbHelper.findIouById("server-1"));
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_iou_loaner_name)).getText().toString());
        assertEquals("1,000.00", ((TextView) row.findViewById(R.id.tv_thingName)).getText().toString());
        assertEquals("2030.01.02", ((TextView) row.findViewById(R.id.tv_return_time)).getText().toString());
    }

    @Test
    public void rowOpensTheDetailAndButtonOpensTheTypeChoice() {
        MainActivity activity = open();
        laidOut(activity.getWindow().getDecorView(), R.id.rv_home_iou)
                .findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("server-1", opened(activity, DetailScreen.class).getStringExtra("iou_id"));

        activity.findViewById(R.id.btn_home_create).performClick();
        opened(activity, SelectTypeScreen.class);
        activity.findViewById(R.id.tv_home_search).performClick();
        opened(activity, SearchActivity.class);
    }

    @Test
    public void backupDetailShowsItsPhotosAndEditOpensItsForm() {
        JsonObject backup = iou("backup-1", 1, "李四", "2031-01-01 00:00:00");
        JsonObject photo = new JsonObject();
        photo.addProperty("value", "file:///sdcard/a.jpg");
        JsonArray photos = new JsonArray();
        photos.add(photo);
        backup.add("imageFiles", photos);
        server.data.addIou(user, backup);
        MainActivity activity = open();
        laidOut(activity.getWindow().getDecorView(), R.id.rv_home_iou)
                .findViewHolderForAdapterPosition(2).itemView.performClick();
        PaperBorrowDetailActivity detail = Robolectric.buildActivity(PaperBorrowDetailActivity.class,
                opened(activity, PaperBorrowDetailActivity.class)).setup().get();
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_iou_image_container)).getChildCount());

        detail.findViewById(R.id.iv_iou_image_edit).performClick();
        assertEquals("backup-1", opened(detail, com.hm.iou.create.business.paperborrow.view.CreateOrModicActivity.class)
                .getStringExtra("iou_id"));
    }

    @Test
    public void historyListHoldsBothElecBorrowKindsFromTheSearchTagOrTheGivenIds() {
        server.data.addIou(user, iou("server-2", 3, "钱七", "2030-01-04 00:00:00"));
        MainActivity activity = open();
        activity.findViewById(R.id.tv_home_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened(activity, SearchActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        laidOut(search.getWindow().getDecorView(), R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent ofKind = opened(search, IouHistoryListActivity.class);
        RecyclerView rows = laidOut(Robolectric.buildActivity(IouHistoryListActivity.class, ofKind).setup().get()
                .getWindow().getDecorView(), R.id.rv_iou_history);
        assertEquals(3, rows.getAdapter().getItemCount());

        ArrayList<String> ids = new ArrayList<>(Arrays.asList("local-1"));
        Intent ofIds = new Intent().putStringArrayListExtra("iou_ids", ids);
        rows = laidOut(Robolectric.buildActivity(IouHistoryListActivity.class, ofIds).setup().get()
                .getWindow().getDecorView(), R.id.rv_iou_history);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void leftMenuShowsTheUserAndOpensItsEntries() {
        MainActivity activity = open();
        View menu = activity.findViewById(R.id.left_menu_home);
        assertEquals("用户0001", ((TextView) menu.findViewById(R.id.tv_userNickName)).getText().toString());
        String showId = UserManager.getInstance(activity).getUserInfo().getShowId();
        assertEquals("ID：" + showId, ((TextView) menu.findViewById(R.id.tv_userId)).getText().toString());

        menu.findViewById(R.id.rl_header).performClick();
        opened(activity, ProfileScreen.class);
        laidOut(menu, R.id.rv_top_menu).findViewHolderForAdapterPosition(0).itemView.performClick();
        opened(activity, PayHistoryScreen.class);
    }

    @Test
    public void clipboardLinkOfABorrowRequestOpensItOnce() {
        String link = server.url() + "square/" + QrCodeTestData.addApply(server, QrCodeTestData.signIn(server, "13800000003"));
        ClipboardHelper.from(RuntimeEnvironment.getApplication()).copyText("借条广场");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        ClipboardHelper.from(RuntimeEnvironment.getApplication()).copyText(link);
        // Pausing and resuming is what makes the screen read the clipboard again; no new activity
        // is built.
        home.pause().resume();
        HomeBorrowApplyActivity apply = Robolectric.buildActivity(HomeBorrowApplyActivity.class,
                opened(home.get(), HomeBorrowApplyActivity.class)).setup().get();
        assertEquals("用户昵称：用户0003", ((TextView) apply.findViewById(R.id.tv_dialog_nickname)).getText().toString());
        TextView submit = apply.findViewById(R.id.btn_dialog_submit);
        assertEquals("求借2000元", submit.getText().toString());
        submit.performClick();
        assertEquals(link, opened(apply, BaseWebviewActivity.class).getStringExtra("url"));

        // Back on the home page with the same text: not again.
        home.pause().resume();
        assertNull(shadowOf(home.get()).getNextStartedActivity());
    }
}
