/*
 * Runs time-card purchase, payment history, the locking of signing counts, arbitration and
 * bank-card binding end to end against a StubServer. One authenticated user exists both on the
 * server and in the app. Rx io and main-thread work are switched to the trampoline scheduler, so
 * server calls finish inside each click. Every click or open is followed by idling the main
 * looper, so posted work has run before the assertions. Screens are reached by router path with
 * string extras, or by following the intent the previous screen started. PayTask.answerNextPayment
 * decides whether the next payment reports success; a payment left unanswered counts as
 * unfinished.
 */
package com.hm.iou.pay;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hm.arbitrament.business.apply.view.InputApplyInfoActivity;
import com.hm.arbitrament.business.apply.view.InputCollectionProveActivity;
import com.hm.arbitrament.business.fail.AuditFailActivity;
import com.hm.arbitrament.business.pay.ArbitramentPayActivity;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.create.api.CreateApi;
import com.hm.iou.create.bean.LenderConfirmInfo;
import com.hm.iou.create.bean.req.ElecBorrowDraftReqBean;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.pay.business.bindbank.view.RealBindBankActivity;
import com.hm.iou.pay.business.history.view.HistoryActivity;
import com.hm.iou.pay.business.locksign.view.LockSignListActivity;
import com.hm.iou.pay.business.timecard.view.TimeCardRechargeActivity;
import com.hm.iou.professional.AppSession;
import com.hm.iou.professional.MainActivity;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.signature.api.SignatureApi;
import com.hm.iou.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.ElecBorrowTestData;
import server.ServerData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Time cards, payment and arbitration against the server stand-in, signed in as a user of it. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private StubServer server;
    private ServerData.User user;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs scheduled work at once on the calling thread, so API calls and their
        // main-thread callbacks are done before click() returns. tearDown resets both plugins so
        // other test classes get normal schedulers.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        // The user is created and signed in on the server, then authenticated with a name, an ID
        // number and a date, so screens that need a verified user accept it.
        user = server.data.signIn(server.data.addUser("13800000001", "secret1"));
        server.data.authenticate(user, "张三", "110101199001011234", "2040-01-01", true);
        signInAs(user);
    }

    /**
     * Turns the server's user into the app's UserInfo by writing it as JSON and reading it back.
     * Fields therefore match by JSON name, and any field UserInfo lacks is dropped. Saving the
     * result makes this user the app's current one, which is also how the lender test later
     * switches sides.
     */
    private static void signInAs(ServerData.User user) {
        Gson gson = new Gson();
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .saveUserInfo(gson.fromJson(gson.toJson(user), UserInfo.class));
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * setClass lets callers pass an intent that already carries extras, such as one taken from
     * getNextStartedActivity. Idling afterwards runs whatever the lifecycle calls posted.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity route(String path, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open((Class<Activity>) Router.getInstance().find(path), intent);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not found under parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * A RecyclerView makes no child views until it is measured and laid out, so without this
     * getChildAt returns null. The 3000-pixel height lets a short list lay out whole, with its
     * children in display order from the top.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        return rv;
    }

    /**
     * Every IOU here is of kind 7 with an amount of 1000; only the id and the due date vary. The
     * tests below show the due date deciding whether arbitration goes ahead.
     */
    private void addIou(String iouId, String due) {
        JsonObject iou = new JsonObject();
        iou.addProperty("iouId", iouId);
        iou.addProperty("iouKind", 7);
        iou.addProperty("amount", 1000);
        iou.addProperty("scheduleReturnDate", due);
        server.data.addIou(user, iou);
    }

    /**
     * Taps the proof field and checks that it opened the proof-input screen. Without running that
     * screen, it hands back one picture URI as its OK result.
     */
    private static void addProof(Activity apply) {
        click(apply, R.id.tv_collection_prove);
        Intent started = shadowOf(apply).getNextStartedActivity();
        assertEquals(InputCollectionProveActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(apply).receiveResult(started, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                InputCollectionProveActivity.EXTRA_PROOFS, new ArrayList<>(Arrays.asList("content://pictures/1"))));
    }

    @Test
    public void buyingTimeCardsIsPaidOnlyWhenThePaymentFinishes() {
        // Opened through the router with a package id; the name extra is what the price list's
        // first row shows.
        Activity pay = route("pay/select_pay_type", "time_card_name", "10次", "package_id", "tc10");
        assertEquals("¥50.00", text(pay, R.id.tv_real_total_pay_money));
        assertEquals("10次", text(laidOut(pay, R.id.rv_money_list).getChildAt(0), R.id.tv_content));

        // No payment answer has been set, so this try must report the payment as unfinished and
        // keep the page open.
        click(pay, R.id.btn_ok);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // Only now is the payment answered as successful, so the second tap completes the order
        // and the page finishes with RESULT_OK.
        PayTask.answerNextPayment(PayTask.SUCCESS);
        click(pay, R.id.btn_ok);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

        // The header row must show the 10 counts just bought as usable.
        TimeCardRechargeActivity cards = open(TimeCardRechargeActivity.class, new Intent());
        RecyclerView list = laidOut(cards, R.id.rv_timeCardList);
        assertEquals("10", text(list.getChildAt(0), R.id.tv_can_use_num));
        // the first try is still on sale, then three packages; the footer offers the VIP cards
        ViewGroup vips = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ll_vip_card_package_content);
        // Index 2 is the third tile in the footer's VIP container.
        assertEquals("季卡", text(vips.getChildAt(2), R.id.tv_card_name));

        // The history's first grouped row is the purchase just made.
        HistoryActivity history = open(HistoryActivity.class, new Intent());
        View group = laidOut(history, R.id.rv_timeCardList).getChildAt(0);
        assertEquals("购买签章10次", text(group, R.id.tv_type));
    }

    @Test
    public void payHistoryFromTheLeftMenuShowsItsRecordsElseSaysThereAreNone() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 0 of the top menu starts the history screen. Its intent is kept so the same
        // screen can be opened twice, before and after a purchase.
        laidOut(home, R.id.rv_top_menu).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toHistory = shadowOf(home).getNextStartedActivity();
        // With no purchases the loading view stays visible and shows the no-records message.
        View none = open(HistoryActivity.class, toHistory).findViewById(R.id.loading_init);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("暂无记录", text(none, R.id.tv_loading_msg));

        // After one paid purchase, the same intent opens a history whose loading view is gone.
        PayTask.answerNextPayment(PayTask.SUCCESS);
        click(route("pay/select_pay_type", "package_id", "tc10"), R.id.btn_ok);
        assertEquals(View.GONE, open(HistoryActivity.class, toHistory).findViewById(R.id.loading_init).getVisibility());
    }

    /** A borrow note to 李四, saved and signed as the create pages do; its id. */
    /** The signed-in user's signature, as the signing page takes it from the list. */
    private static String signature() {
        // blockingFirst waits for the single answer. get(0) throws IndexOutOfBoundsException if
        // the user has no signature.
        return SignatureApi.getSignatureList().blockingFirst().getData().get(0).getSignId();
    }

    /**
     * Saves a borrow draft with fixed terms through CreateApi, signs it as the borrower with the
     * first signature and a signing password, and returns the draft id. The test calls
     * AppSession.authenticate with that same password first.
     */
    private static String signNote() {
        ElecBorrowDraftReqBean note = new ElecBorrowDraftReqBean();
        note.setAmount(1000);
        note.setBorrowerEmail("zs@example.com");
        note.setBorrowerAccount("13800000001");
        note.setTodo("资金周转");
        note.setLoanerName("李四");
        note.setLoanerIDCardwith("654321");
        note.setTransDeadLine("2030-01-01 00:00:00");
        note.setScheduleReturnDate("2030-02-01 00:00:00");
        note.setReturnMode("1");
        String id = CreateApi.saveElecBorrowDraft(note).blockingFirst().getData();
        assertTrue(CreateApi.signElecBorrow(id, signature(), "123456").blockingFirst().isSuccess());
        return id;
    }

    @Test
    public void aSigningLocksItsCountUntilTheNoteIsSignedByAllOrEnds() {
        // Ten counts are bought, then two notes are signed. Each signing holds one count, so the
        // cards page must show 8 usable and 2 locked.
        PayTask.answerNextPayment(PayTask.SUCCESS);
        click(route("pay/select_pay_type", "package_id", "tc10"), R.id.btn_ok);
        AppSession.authenticate("张三", "110101199001011234", "123456");
        String confirmed = signNote();
        String refused = signNote();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        laidOut(home, R.id.rv_top_menu).findViewHolderForAdapterPosition(0).itemView.performClick();
        HistoryActivity history = open(HistoryActivity.class, shadowOf(home).getNextStartedActivity());
        // The top bar's right button on the history page leads to the cards page. Its intent is
        // reused to reopen that page after the notes change.
        click(history, R.id.tv_topbar_right);
        Intent toCards = shadowOf(history).getNextStartedActivity();
        View header = laidOut(open(TimeCardRechargeActivity.class, toCards), R.id.rv_timeCardList).getChildAt(0);
        assertEquals("8", text(header, R.id.tv_can_use_num));
        assertEquals("2", text(header, R.id.tv_disabled_num));

        // A second user, the lender, is set up with one signing count and confirms one note.
        // Switching back, the borrower refuses the other note, so both notes end.
        ServerData.User lender = server.data.signIn(server.data.addUser("13800000002", "secret2"));
        server.data.authenticate(lender, "李四", "110101199001015678", "2040-01-01", true);
        ElecBorrowTestData.setSignCounts(server, lender, 1);
        signInAs(lender);
        AppSession.authenticate("李四", "110101199001015678", "123456");
        LenderConfirmInfo info = new LenderConfirmInfo();
        info.setSignId(signature());
        info.setSignPwd("123456");
        assertTrue(CreateApi.lenderConfirm(confirmed, info).blockingFirst().isSuccess());
        signInAs(user);
        assertTrue(IouApi.refuse(refused, "不借了").blockingFirst().isSuccess());

        // Reopened with the same intent: once both notes have ended, no count is locked any more.
        TimeCardRechargeActivity cards = open(TimeCardRechargeActivity.class, toCards);
        header = laidOut(cards, R.id.rv_timeCardList).getChildAt(0);
        assertEquals("0", text(header, R.id.tv_disabled_num));
        header.findViewById(R.id.ll_disabled_num).performClick();
        // Tapping the locked count opens the lock list, with one row per signing. The confirmed
        // note comes first, and both rows are shown as released.
        Activity locks = open(LockSignListActivity.class, shadowOf(cards).getNextStartedActivity());
        RecyclerView rows = laidOut(locks, R.id.rv_timeCardList);
        assertEquals(2, rows.getChildCount());
        assertEquals(confirmed, text(rows.getChildAt(0), R.id.tv_contract_id_value));
        assertEquals("已释放", text(rows.getChildAt(0), R.id.tv_status_desc));
        assertEquals("已释放", text(rows.getChildAt(1), R.id.tv_status_desc));
    }

    @Test
    public void anOrderIsPaidOnceAndTheFirstTryOnlyOnce() {
        // tc1 is the first-try package, and buying it once succeeds.
        PayTask.answerNextPayment(PayTask.SUCCESS);
        Activity pay = route("pay/select_pay_type", "package_id", "tc1");
        click(pay, R.id.btn_ok);
        assertTrue(pay.isFinishing());

        // A second order for it is refused as soon as the page opens, with a toast and a disabled
        // pay button.
        Activity again = route("pay/select_pay_type", "package_id", "tc1");
        assertEquals("首次体验已使用", ShadowToast.getTextOfLatestToast());
        assertFalse(again.findViewById(R.id.btn_ok).isEnabled());
    }

    @Test
    public void arbitrationOfADueIouGoesToItsFee() {
        // The due date lies in the past, so the application is accepted once proof is added.
        addIou("iou-1", "2020-01-01 00:00:00");
        InputApplyInfoActivity apply = (InputApplyInfoActivity) route("arbitrament/index", "iou_id", "iou-1");
        // The page shows the IOU's amount of 1000 with two decimals.
        assertEquals("1000.00", text(apply, R.id.tv_arbitrament_money));

        // Submitting without any collection proof only shows a toast.
        apply.findViewById(R.id.tv_bottombar_title).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请添加催收证明", ShadowToast.getTextOfLatestToast());

        addProof(apply);
        // The field now counts the one proof returned by addProof.
        assertEquals("已添加1张", text(apply, R.id.tv_collection_prove));

        apply.findViewById(R.id.tv_bottombar_title).performClick();
        ShadowLooper.idleMainLooper();
        // The accepted application starts the fee page, which asks for 150.00 here.
        Intent fee = shadowOf(apply).getNextStartedActivity();
        assertEquals(ArbitramentPayActivity.class.getName(), fee.getComponent().getClassName());

        PayTask.answerNextPayment(PayTask.SUCCESS);
        Activity pay = open(ArbitramentPayActivity.class, fee);
        assertEquals("¥150.00", text(pay, R.id.tv_real_total_pay_money));
        click(pay, R.id.btn_ok);
        assertTrue(pay.isFinishing());
        // Opening the same IOU again after paying only shows a toast that the application is under
        // review.
        route("arbitrament/index", "iou_id", "iou-1");
        assertEquals("仲裁申请审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void arbitrationOfAnIouNotYetDueFailsItsAudit() {
        // A due date far in the future makes the audit fail, and the app opens the fail page with
        // the not-yet-due reason.
        addIou("iou-2", "2099-01-01 00:00:00");
        InputApplyInfoActivity apply = (InputApplyInfoActivity) route("arbitrament/index", "iou_id", "iou-2");
        addProof(apply);
        apply.findViewById(R.id.tv_bottombar_title).performClick();
        ShadowLooper.idleMainLooper();
        Intent fail = shadowOf(apply).getNextStartedActivity();
        assertEquals(AuditFailActivity.class.getName(), fail.getComponent().getClassName());
        Activity reason = open(AuditFailActivity.class, fail);
        assertEquals("借条尚未到期，暂不能申请仲裁", text(reason, R.id.tv_fail_reason));
    }

    @Test
    public void aBankCardIsBoundByItsFourElements() {
        RealBindBankActivity bind = (RealBindBankActivity) route("pay/bind_bank_card");
        // The name field comes filled with the name the user was authenticated with in setUp.
        assertEquals("张三", text(bind, R.id.tv_fourelement_name));
        // Submitting with no card number stops at a toast.
        click(bind, R.id.btn_four_element_submit);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.et_fourelement_cardno)).setText("6222020000000000001");
        ((EditText) bind.findViewById(R.id.et_fourelement_mobile)).setText("13800000001");
        // This number is refused. The next one, which differs only in its last digit, is accepted
        // and closes the page.
        click(bind, R.id.btn_four_element_submit);
        assertEquals("银行卡号不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) bind.findViewById(R.id.et_fourelement_cardno)).setText("6222020000000000000");
        click(bind, R.id.btn_four_element_submit);
        assertEquals("银行卡绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
    }
}
