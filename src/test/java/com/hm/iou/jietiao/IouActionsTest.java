package com.hm.iou.jietiao;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.business.detail.comment.CommentAdapter;
import com.hm.iou.jietiao.business.detail.v2.ElecBorrowDetailV2Activity;
import com.hm.iou.jietiao.business.detail.v2.RefuseIouActivity;
import com.hm.iou.jietiao.business.detailv2.card.CardDetailActivity;
import com.hm.iou.jietiao.business.detailv2.transfer.IouTransferActivity;
import com.hm.iou.jietiao.business.draft.view.DraftListActivity;
import com.hm.iou.professional.MainActivity;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.search.business.elecborrow.view.GetElecBorrowActivity;
import com.hm.iou.search.business.elecreceive.view.GetElecReceiveActivity;
import com.hm.iou.search.business.search.view.SearchActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.ServerData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The IOU actions of the jietiao and search part against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class IouActionsTest {

    public static class ListScreen extends Activity {
    }

    private StubServer server;
    private ServerData.User user;
    private ServerData.User lender;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        user = server.data.signIn(server.data.addUser("13800000001", "secret1"));
        Gson gson = new Gson();
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .saveUserInfo(gson.fromJson(gson.toJson(user), UserInfo.class));
        lender = server.data.addUser("13800000002", "secret2");
        Router.getInstance().register("iou/history_list", ListScreen.class);
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static JsonObject iou(String id, String justiceId, int kind, int status) {
        JsonObject iou = new JsonObject();
        iou.addProperty("iouId", id);
        iou.addProperty("justiceId", justiceId);
        iou.addProperty("iouKind", kind);
        iou.addProperty("iouStatus", status);
        iou.addProperty("amount", 1000);
        iou.addProperty("loanerName", "李四");
        iou.addProperty("borrowerName", "张三");
        iou.addProperty("returnMode", "1");
        return iou;
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The home page, with the user's IOUs from the server. */
    private static MainActivity home() {
        return open(MainActivity.class, new Intent());
    }

    /** The screen that the activity opened last, opened. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> follow(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The detail of the home page's first IOU row, opened by tapping it. */
    private static <T extends Activity> ActivityController<T> homeRow() throws ClassNotFoundException {
        MainActivity home = home();
        RecyclerView rows = home.findViewById(R.id.rv_home_iou);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        return follow(home);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void transferMovesTheIouIntoFinishedOnceOnly() {
        JsonObject remote = iou("iou-1", "J1", 3, 5);
        server.data.addIou(user, remote);
        IouData local = new Gson().fromJson(remote, IouData.class);
        IouDbHelper.saveIou(local);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IouTransferActivity.class)
                .putExtra("iou_id", "iou-1");

        IouTransferActivity activity = open(IouTransferActivity.class, intent);
        activity.findViewById(R.id.btn_transfer_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6, remote.get("iouStatus").getAsInt());
        assertEquals(6, IouDbHelper.findIouById("iou-1").getIouStatus());
        assertTrue(activity.isFinishing());

        // A finished IOU can't be moved in again: the server's message, the screen stays.
        IouTransferActivity again = open(IouTransferActivity.class, intent);
        again.findViewById(R.id.btn_transfer_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("该借条不能转入已结清", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void refuseNeedsAReasonAndAWaitingIou() {
        JsonObject mine = iou("iou-2", "J2", 3, 1);
        JsonObject theirs = iou("iou-2", "J2", 3, 1);
        server.data.addIou(user, mine);
        server.data.addIou(lender, theirs);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefuseIouActivity.class)
                .putExtra("just_id", "J2");

        RefuseIouActivity activity = open(RefuseIouActivity.class, intent);
        View submit = activity.findViewById(R.id.btn_iou_submit);
        assertFalse(submit.isEnabled());
        ((EditText) activity.findViewById(R.id.et_iou_reason)).setText("金额不对");
        assertEquals("4/50", ((TextView) activity.findViewById(R.id.tv_iou_count)).getText().toString());
        assertTrue(submit.isEnabled());
        submit.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, mine.get("iouStatus").getAsInt());
        assertEquals(2, theirs.get("iouStatus").getAsInt());
        assertTrue(activity.isFinishing());

        // Refused already: refused again, the server says so.
        RefuseIouActivity again = open(RefuseIouActivity.class, intent);
        ((EditText) again.findViewById(R.id.et_iou_reason)).setText("再拒");
        again.findViewById(R.id.btn_iou_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("该借条已不在待签署状态", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void draftBoxListsTheDraftsOrOffersToCreate() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DraftListActivity.class);
        DraftListActivity empty = open(DraftListActivity.class, intent);
        assertEquals(0, drafts(empty));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.lv_iou_loading).getVisibility());

        JsonObject borrow = new JsonObject();
        borrow.addProperty("draftId", "d1");
        borrow.addProperty("itemType", 1);
        borrow.addProperty("amount", "1,000.00");
        borrow.addProperty("status", "OVER_DUE");
        server.data.addDraft(user, borrow);
        JsonObject receipt = new JsonObject();
        receipt.addProperty("draftId", "d2");
        receipt.addProperty("itemType", 2);
        receipt.addProperty("returner", "张三");
        server.data.addDraft(user, receipt);

        DraftListActivity all = open(DraftListActivity.class, intent);
        assertEquals(2, drafts(all));
        assertEquals(View.GONE, all.findViewById(R.id.lv_iou_loading).getVisibility());

        // Opened from a create screen: expired drafts are left out.
        DraftListActivity forCreate = open(DraftListActivity.class, new Intent(intent).putExtra("if_create", "true"));
        assertEquals(1, drafts(forCreate));
    }

    @Test
    public void searchShowsTheUsersKindsAndOpensTheMatches() {
        server.data.addIou(user, iou("iou-3", "HT20240001", 11, 5));
        server.data.addIou(user, iou("iou-4", "HT20240002", 8, 5));
        server.data.addIou(lender, iou("iou-5", "HT20240003", 4, 5));

        SearchActivity activity = open(SearchActivity.class, new Intent());
        RecyclerView tags = activity.findViewById(R.id.recyclerView);
        assertEquals(2, tags.getAdapter().getItemCount());

        EditText input = activity.findViewById(R.id.et_search);
        input.setText("HT20240001");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_search_hint).getVisibility());
        activity.findViewById(R.id.ll_search_contract).performClick();
        ShadowLooper.idleMainLooper();
        // One match: its detail screen.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("iou-3", opened.getStringExtra("iou_id"));

        // Several: the list of the matches.
        input.setText("HT2024000");
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.ll_search_contract).performClick();
        ShadowLooper.idleMainLooper();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListScreen.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getStringArrayListExtra("iou_ids").size());

        // An unknown number: the empty state.
        input.setText("HT20249999");
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.ll_search_contract).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void includeNeedsTheLendersFullName() {
        server.data.addIou(lender, iou("iou-6", "J6", 3, 5));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetElecBorrowActivity.class)
                .putExtra("justiceId", "J6");
        GetElecBorrowActivity activity = open(GetElecBorrowActivity.class, intent);
        assertEquals("*四", ((TextView) activity.findViewById(R.id.tv_tableLenderName)).getText().toString());

        include(activity, "王");
        assertEquals("姓名不正确，无法收录", messageOf(ShadowDialog.getLatestDialog()));

        include(activity, "李");
        assertEquals(activity.getString(R.string.iousearch_include_elec_borrow_warn_dialog_msg),
                messageOf(ShadowDialog.getLatestDialog()));

        // the dialog's confirm opens the detail of the IOU the include added
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ElecBorrowDetailV2Activity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("iou_id").length() > 0);
    }

    @Test
    public void cardDetailSwitchesRemindersAndDeletes() {
        JsonObject remote = iou("card-1", null, 11, 5);
        server.data.addIou(user, remote);
        IouDbHelper.saveIou(new Gson().fromJson(remote, IouData.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardDetailActivity.class)
                .putExtra("iou_id", "card-1");

        CardDetailActivity activity = open(CardDetailActivity.class, intent);
        activity.findViewById(R.id.iv_iou_remind).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeLayout_bell).performClick();
        assertEquals(1, remote.get("needAlert").getAsInt());
        assertEquals(1, IouDbHelper.findIouById("card-1").getNeedAlert());

        activity.findViewById(R.id.tv_iou_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();
        assertNull(IouDbHelper.findIouById("card-1"));
        assertTrue(activity.isFinishing());

        // Deleted: the screen says so and closes.
        CardDetailActivity gone = open(CardDetailActivity.class, intent);
        assertEquals("该信用卡债已删除", ShadowToast.getTextOfLatestToast());
        assertTrue(gone.isFinishing());
    }

    @Test
    public void elecBorrowDetailOffersToRefuseAnUnsignedContract() {
        JsonObject remote = iou("elec-1", "J7", 3, 1);
        remote.addProperty("returnMode", "1");
        IouDbHelper.saveIou(new Gson().fromJson(remote, IouData.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElecBorrowDetailV2Activity.class)
                .putExtra("iou_id", "elec-1");

        ElecBorrowDetailV2Activity activity = open(ElecBorrowDetailV2Activity.class, intent);
        assertEquals("1,000.00", ((TextView) activity.findViewById(R.id.tv_iou_amount)).getText().toString());
        assertEquals("待签署", ((TextView) activity.findViewById(R.id.tv_iou_status_label)).getText().toString());
        activity.findViewById(R.id.btn_iou_action).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefuseIouActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("J7", opened.getStringExtra("just_id"));
    }

    @Test
    public void refusingFromTheHomePageLeavesTheNoteRefused() throws Exception {
        JsonObject note = iou("elec-2", "J8", 7, 1);
        note.addProperty("todo", "资金周转");
        server.data.addIou(user, note);
        ActivityController<ElecBorrowDetailV2Activity> detail = homeRow();
        detail.get().findViewById(R.id.btn_iou_action).performClick();
        RefuseIouActivity refuse = IouActionsTest.<RefuseIouActivity>follow(detail.get()).get();
        ((EditText) refuse.findViewById(R.id.et_iou_reason)).setText("金额不对");
        refuse.findViewById(R.id.btn_iou_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(refuse.isFinishing());

        // Back on the detail: refused, to be deleted, no second refusal.
        detail.pause().resume();
        assertEquals("已拒绝", text(detail.get(), R.id.tv_iou_status_label));
        assertEquals("删除", text(detail.get(), R.id.btn_iou_action));
        assertEquals("金额不对", IouDbHelper.findIouById("elec-2").getRefuseReason());
        // The purpose stays as it was, here and on the server.
        assertEquals("资金周转", text(detail.get(), R.id.tv_iou_todo));
        assertEquals("资金周转", note.get("todo").getAsString());
    }

    @Test
    public void elecBorrowDetailAddsAComment() throws Exception {
        JsonObject mine = iou("elec-3", "J9", 7, 5);
        server.data.addIou(user, mine);
        ElecBorrowDetailV2Activity detail = IouActionsTest.<ElecBorrowDetailV2Activity>homeRow().get();
        detail.findViewById(R.id.tv_iou_addcomment).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("已还500");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = detail.findViewById(R.id.rv_iou_detail);
        assertEquals(1, ((CommentAdapter) rv.getAdapter()).getData().size());
        assertEquals("已还500", mine.getAsJsonArray("comments").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void searchByAnothersContractNumberOpensItsInclude() throws Exception {
        server.data.addIou(lender, iou("elec-4", "HT20240007", 7, 5));
        server.data.addIou(lender, iou("rec-1", "HT20240008", 4, 5));
        MainActivity home = home();
        home.findViewById(R.id.tv_home_search).performClick();
        SearchActivity search = IouActionsTest.<SearchActivity>follow(home).get();
        EditText input = search.findViewById(R.id.et_search);

        // A receipt: its include screen.
        input.setText("HT20240008");
        search.findViewById(R.id.ll_search_contract).performClick();
        ShadowLooper.idleMainLooper();
        Intent receipt = shadowOf(search).getNextStartedActivity();
        assertEquals(GetElecReceiveActivity.class.getName(), receipt.getComponent().getClassName());
        assertEquals("HT20240008", receipt.getStringExtra("justiceId"));

        // A borrow note: included with the lender's name, it is the user's and its detail shows it.
        input.setText("HT20240007");
        search.findViewById(R.id.ll_search_contract).performClick();
        ShadowLooper.idleMainLooper();
        GetElecBorrowActivity include = IouActionsTest.<GetElecBorrowActivity>follow(search).get();
        include(include, "李");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();
        ElecBorrowDetailV2Activity detail = IouActionsTest.<ElecBorrowDetailV2Activity>follow(include).get();
        assertFalse(detail.isFinishing());
        assertEquals("1,000.00", text(detail, R.id.tv_iou_amount));
    }

    private static int drafts(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView_iou_list);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static void include(Activity activity, String lastChar) {
        activity.findViewById(R.id.btn_include).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nameLeft)).setText(lastChar);
        dialog.findViewById(R.id.btn_ok).performClick();
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
    }

    private static String messageOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString();
    }
}
