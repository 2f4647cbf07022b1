/*
 * Drives the electronic receipt screens end to end under Robolectric against an in-process stub
 * server. A form is opened through the router and filled by feeding results back from its input
 * screens. It is then saved as a draft, or carried on to a payment and signing page. Each test
 * starts with a signed-in user whose name and ID are also stored locally. RxJava IO and
 * main-thread work run inline, so a server call finishes within a click plus a looper idle, while
 * tests that wait on timed work swap in a TestScheduler and advance it by hand. Assertions read
 * both the views and the stub server's stored drafts, receipts, counts and coupons.
 */
package com.hm.iou.create.business.elecreceive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.create.business.elecreceive.view.CreateOrModicRealActivity;
import com.hm.iou.create.business.elecreceive.view.PayByCreateElecReceivePDFActivity;
import com.hm.iou.create.business.elecreceive.view.input.InputRemarkActivity;
import com.hm.iou.create.business.elecreceive.view.input.InputSubmitPersonDataActivity;
import com.hm.iou.create.dict.ThingTypeEnum;
import com.hm.iou.pay.business.pay.PayOrderActivity;
import com.hm.iou.professional.AppSession;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.dict.SubmitThingEvidenceTypeEnum;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.signature.business.view.CheckSignPsdV2Activity;
import com.hm.iou.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import server.ElecBorrowTestData;
import server.ServerData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ElecReceiveTest {

    /**
     * Bare activity used only as the caller that the router navigates from, so the started intent
     * can be captured from its shadow.
     */
    public static class Home extends Activity {
    }

    /**
     * Fresh for each test; its data object is where the assertions read drafts, receipts, counts
     * and coupons.
     */
    private StubServer server;
    /**
     * The signed-in account that the stub server keys drafts and records by.
     */
    private ServerData.User user;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs scheduled work on the calling thread at once, so a click's request and
        // its UI update are done before the click returns or the next looper idle ends.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new StubServer().start(0);
        // Points the app's API base at this server, so every request in the test lands on stub
        // data.
        BaseBizAppLike.getInstance().setApiServer(server.url());
        user = server.data.signIn(server.data.addUser("13800000001", "secret1"));
        Gson gson = new Gson();
        // Round-trips the server user through JSON to get a UserInfo holding the fields whose
        // names match. Name and ID are then set by hand, and the form shows that name as the
        // signer.
        UserInfo info = gson.fromJson(gson.toJson(user), UserInfo.class);
        info.setName("张三");
        info.setIdCardNum("330100199001011234");
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(info);
        // The six-digit code here is the one typed on the sign password page in sign, so the two
        // must change together.
        AppSession.authenticate("张三", "330100199001011234", "123456");
    }

    @After
    public void tearDown() {
        // Stopping the server and resetting the plugins keeps one test's scheduler overrides,
        // including any TestScheduler for computation, out of the next test.
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The receipt form as the route opens it, with or without a draft id. */
    private CreateOrModicRealActivity open(String draftId) {
        // Robolectric records started intents instead of launching them, so the route's target is
        // built by hand from the intent captured off this caller.
        Activity home = Robolectric.buildActivity(Home.class).setup().get();
        String url = "hmiou://m.router.example/iou_create/elec_receive_create_or_modic_receipt";
        com.hm.iou.router.route.RouteBuilder route = Router.getInstance().build(url);
        // With an id the form loads that draft from the server; without one it starts blank.
        if (draftId != null) {
            route = route.withString("iou_id", draftId);
        }
        route.navigation(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        CreateOrModicRealActivity activity = Robolectric.buildActivity(CreateOrModicRealActivity.class, intent).setup().get();
        // Flushes work posted during setup, such as a draft load, before the caller asserts.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Checks that the last click started the expected input screen, then hands back RESULT_OK with
     * the given extras as if that screen had returned. getNextStartedActivity consumes the queued
     * intent, so each click needs its own result call before the next click.
     */
    private static void result(Activity activity, Class<?> screen, Intent data) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
    }

    private static void submit(Activity activity) {
        // The bottom bar title is the save action; idling lets the save request and the resulting
        // finish or next screen take effect.
        activity.findViewById(R.id.tv_bottombar_title).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fills every required row. The thing goes before the remark, because the remark row opens no
     * input screen until a thing is set (see remarkNeedsTheThingFirst).
     */
    private void fill(CreateOrModicRealActivity activity) {
        activity.findViewById(R.id.tv_submit_person_name).performClick();
        result(activity, InputSubmitPersonDataActivity.class, new Intent().putExtra("submit_person_name", "李四")
                .putExtra("submit_person_id_card", "123456").putExtra("submit_person_mobile", "13900000000"));
        activity.findViewById(R.id.tv_submit_thing_value).performClick();
        result(activity, com.hm.iou.create.business.elecreceive.view.input.InputSubmitThingActivity.class, new Intent()
                .putExtra("submit_thing_type", ThingTypeEnum.Money).putExtra("submit_thing_value", "1000")
                .putExtra("submit_thing_evidence", SubmitThingEvidenceTypeEnum.AliPay));
        activity.findViewById(R.id.tv_submit_time).performClick();
        result(activity, com.hm.iou.create.business.elecreceive.view.input.InputSubmitTimeActivity.class,
                new Intent().putExtra("submit_time", "2026.01.02"));
        activity.findViewById(R.id.tv_remark).performClick();
        result(activity, com.hm.iou.create.business.elecreceive.view.input.InputRemarkActivity.class,
                new Intent().putExtra("remark", "收到借款"));
    }

    @Test
    public void receiptIsSavedAsDraftReopenedAndDeleted() {
        CreateOrModicRealActivity activity = open(null);
        assertEquals("张三", text(activity, R.id.tv_signer_name));
        fill(activity);
        // The submitter row joins the name with the six ID characters in full-width parentheses.
        assertEquals("李四（尾号123456）", text(activity, R.id.tv_submit_person_name));
        submit(activity);

        // Saving without a draft id finishes the form and leaves exactly one draft on the server.
        assertTrue(activity.isFinishing());
        List<JsonObject> drafts = server.data.draftsOf(user);
        assertEquals(1, drafts.size());
        // itemType and returner are the server's draft fields; returner carries the submitter's
        // name.
        assertEquals(2, drafts.get(0).get("itemType").getAsInt());
        assertEquals("李四", drafts.get(0).get("returner").getAsString());
        String id = drafts.get(0).get("draftId").getAsString();

        // Reopening by draftId shows the draft title and reloads each row from the saved fields.
        CreateOrModicRealActivity draft = open(id);
        assertEquals("草稿", text(draft, R.id.tv_topbar_title));
        assertEquals("2026.01.02", text(draft, R.id.tv_submit_time));
        assertEquals("收到借款", text(draft, R.id.tv_remark));
        // Only the prefix is checked; the text inside the parentheses comes from the thing type
        // and evidence labels.
        assertTrue(text(draft, R.id.tv_submit_thing_value).startsWith("1000（"));
        // On a draft the menu button asks for confirmation in a dialog; its positive button
        // deletes the draft on the server and closes the form.
        draft.findViewById(R.id.tv_bottombar_menu).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_pos).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(draft.isFinishing());
        assertTrue(server.data.draftsOf(user).isEmpty());
    }

    /** The form saved, on to its signing page. */
    private PayByCreateElecReceivePDFActivity toPay() {
        CreateOrModicRealActivity form = open(null);
        fill(form);
        submit(form);
        // A successful save starts the pay page as well as finishing, so its intent is taken from
        // the form and built into a live activity.
        Intent started = shadowOf(form).getNextStartedActivity();
        PayByCreateElecReceivePDFActivity pay = Robolectric.buildActivity(PayByCreateElecReceivePDFActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return pay;
    }

    /** Signs on the sign password page and waits out the PDF's making: the draft is now the user's receipt. */
    private void sign(PayByCreateElecReceivePDFActivity pay, TestScheduler clock) {
        // AppSession.next, type and answer carry the sign password page in and return its result
        // to the pay page.
        Activity signPage = AppSession.next(pay);
        assertTrue(signPage instanceof CheckSignPsdV2Activity);
        AppSession.type(signPage, "123456");
        AppSession.answer(pay, signPage);
        // The computation scheduler is the test's clock, so timed waits for the PDF run only as it
        // is advanced. Four seconds, then a looper idle bounded at ten, let them complete.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("收条已生成", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        // Signing turns the draft into a receipt: the draft list empties, and the user's first iou
        // has iouKind 4 with the submitter as borrowerName.
        assertTrue(server.data.draftsOf(user).isEmpty());
        JsonObject receipt = ElecBorrowTestData.ious(server, user).get(0);
        assertEquals(4, receipt.get("iouKind").getAsInt());
        assertEquals("李四", receipt.get("borrowerName").getAsString());
    }

    @Test
    public void savedReceiptIsPaidPerCountAndSigned() {
        // Installed before toPay so every computation-scheduler timer the pay page makes runs on
        // this clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        PayByCreateElecReceivePDFActivity pay = toPay();
        // The amount is fill's thing value of 1000, shown with a grouping comma; the user starts
        // with zero signing counts.
        assertEquals("¥1,000", text(pay, R.id.tv_borrow_money));
        assertEquals("0 次", text(pay, R.id.tv_have_signature_num));

        // Pay starts the order page. Returning RESULT_OK while the server still reports zero
        // counts gives the not-finished toast instead of signing.
        pay.findViewById(R.id.btn_pay).performClick();
        Intent payPage = shadowOf(pay).getNextStartedActivity();
        assertTrue(payPage.getComponent().getClassName().endsWith("PayOrderActivity"));
        shadowOf(pay).receiveResult(payPage, Activity.RESULT_OK, null);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());

        // Behind the payment: the count a paid order buys.
        ElecBorrowTestData.setSignCounts(server, user, 1);
        // The same result again, now with one count on the server, lets the page go on to signing.
        shadowOf(pay).receiveResult(payPage, Activity.RESULT_OK, null);
        sign(pay, clock);
        // Signing spends the single count, taking it from 1 to 0.
        assertEquals(0, ElecBorrowTestData.signCounts(server, user));
    }

    @Test
    public void vipCardSignsTheReceipt() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // The returned map is live server data, so its usedCount can be read after signing.
        Map<String, Object> card = ElecBorrowTestData.giveVipCard(server, user);
        PayByCreateElecReceivePDFActivity pay = toPay();
        assertEquals("季卡", text(pay, R.id.tv_card_name));
        // Priced by the server's 季卡 package, 268 yuan for up to 30 receipts.
        assertEquals("268.00", text(pay, R.id.tv_card_money));
        // 8.93 is 268.00 / 30 = 8.933…, rounded to two places.
        assertEquals("使用条件：最多签30份（最低8.93元/份）", text(pay, R.id.tv_card_limit));
        // With a card, pay goes straight to signing with no order page.
        pay.findViewById(R.id.btn_pay).performClick();
        sign(pay, clock);
        // One signed receipt moves the card's usedCount from 0 to 1.
        assertEquals(1, card.get("usedCount"));
    }

    @Test
    public void vipCardBoughtOnThePerCountPageMovesItToTheCard() {
        // The first child of the package content is a card package. Clicking it starts an order
        // page, which is built here to run the purchase.
        PayByCreateElecReceivePDFActivity pay = toPay();
        ((ViewGroup) pay.findViewById(R.id.ll_vip_card_package_content)).getChildAt(0).performClick();
        Intent order = shadowOf(pay).getNextStartedActivity();
        Activity orderPage = Robolectric.buildActivity(PayOrderActivity.class, order).setup().get();
        // Queues a successful answer for the next payment, so the order page's confirm button
        // completes the purchase.
        PayTask.answerNextPayment(PayTask.SUCCESS);
        orderPage.findViewById(R.id.btn_ok).performClick();
        // The order page's own result code is handed back, so the pay page sees exactly what a
        // finished purchase reports.
        shadowOf(pay).receiveResult(order, shadowOf(orderPage).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        assertEquals("使用条件：最多签30份（最低3.26元/份）", text(pay, R.id.tv_card_limit));
    }

    /** The first row of the list, laid out. */
    private static View firstRow(RecyclerView list) {
        // RecyclerView creates view holders only during layout. Without this exact 480×800 measure
        // and layout, findViewHolderForAdapterPosition finds nothing for row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Builds a coupon record with the fields the stub server keeps; amount and endTime are
     * strings.
     */
    private static JsonObject coupon(String id, String amount, String endTime) {
        JsonObject coupon = new JsonObject();
        coupon.addProperty("couponId", id);
        coupon.addProperty("name", "签章券");
        coupon.addProperty("amount", amount);
        coupon.addProperty("endTime", endTime);
        return coupon;
    }

    @Test
    public void chosenCouponLowersThePayment() {
        // Of the two coupons, the test expects the one with the earlier end time to be left out,
        // so only one is usable.
        server.data.addRecord(server.data.coupons, user, coupon("c-old", "1", "2020-01-01"));
        server.data.addRecord(server.data.coupons, user, coupon("c-1", "0.5", "2099-01-01"));
        PayByCreateElecReceivePDFActivity pay = toPay();
        assertEquals("1张可用", text(pay, R.id.tv_pay_coupon_info));

        // Opens the coupon picker dialog, whose list is the first child of its bottom container.
        pay.findViewById(R.id.ll_pay_coupon_info).performClick();
        RecyclerView coupons = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.fl_bottom_view)).getChildAt(0);
        assertEquals(1, coupons.getAdapter().getItemCount());
        firstRow(coupons).findViewById(R.id.rl_coupon_content).performClick();
        // Choosing the 0.5 coupon shows it as a discount and brings the amount due to 0.50.
        assertEquals("-¥0.5", text(pay, R.id.tv_pay_coupon_info));
        assertEquals("0.50元", text(pay, R.id.tv_need_money));
        // The extra-money package list repeats the chosen discount on its first row.
        pay.findViewById(R.id.ll_pay_extra_money).performClick();
        RecyclerView packages = ShadowDialog.getLatestDialog().findViewById(R.id.rv_package_list);
        assertEquals(" 减0.5 ", ((TextView) firstRow(packages).findViewById(R.id.tv_pay_coupon)).getText().toString());

        pay.findViewById(R.id.btn_pay).performClick();
        Activity orderPage = Robolectric.buildActivity(PayOrderActivity.class, shadowOf(pay).getNextStartedActivity()).setup().get();
        // The order page is built from the pay click's intent and carries the discounted total.
        assertEquals("¥0.50", text(orderPage, R.id.tv_real_total_pay_money));

        // An unpaid try leaves the user the coupon; the paid order spends it.
        List<JsonObject> kept = server.data.coupons.get(UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getUserId());
        // kept is the server's own coupon list for the stored user id, so its size shows spending
        // directly. With no queued answer the order stays unpaid and both records remain. After a
        // queued success the chosen coupon is removed, leaving one.
        AppSession.click(orderPage, R.id.btn_ok);
        assertEquals(2, kept.size());
        PayTask.answerNextPayment(PayTask.SUCCESS);
        AppSession.click(orderPage, R.id.btn_ok);
        assertEquals(1, kept.size());
    }

    @Test
    public void remarkPhraseOfANewReceiptStartsEmpty() {
        CreateOrModicRealActivity form = open(null);
        // A money thing is set first; otherwise the remark row opens no screen.
        form.findViewById(R.id.tv_submit_thing_value).performClick();
        result(form, com.hm.iou.create.business.elecreceive.view.input.InputSubmitThingActivity.class, new Intent()
                .putExtra("submit_thing_type", ThingTypeEnum.Money).putExtra("submit_thing_value", "1000")
                .putExtra("submit_thing_evidence", SubmitThingEvidenceTypeEnum.AliPay));
        form.findViewById(R.id.tv_remark).performClick();
        Activity remark = Robolectric.buildActivity(InputRemarkActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        // The remark screen shows a phrase dialog. For a new receipt the remark field must then
        // hold only the first phrase, with nothing carried over.
        ShadowLooper.idleMainLooper();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_list)).getChildAt(0).performClick();
        assertEquals("收到【借款】。", text(remark, R.id.et_remark));
    }

    @Test
    public void emptyRowsTurnRedAndNothingIsSaved() {
        CreateOrModicRealActivity activity = open(null);
        // A blank form stays open, turns the remark row's icon into the red warning, and sends
        // nothing to the server.
        submit(activity);
        assertFalse(activity.isFinishing());
        assertEquals(R.mipmap.uikit_icon_warn_red, shadowOf(((ImageView) activity.findViewById(R.id.iv_remark)).getDrawable()).getCreatedFromResId());
        assertTrue(server.data.draftsOf(user).isEmpty());
    }

    @Test
    public void remarkNeedsTheThingFirst() {
        CreateOrModicRealActivity activity = open(null);
        // Without a thing set, the remark row starts no screen and shows a dialog instead.
        activity.findViewById(R.id.tv_remark).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void submitterIdMustBeSixCharacters() {
        // Six characters, but one is a letter, so the input screen refuses it with a toast and
        // stays open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputSubmitPersonDataActivity.class)
                .putExtra("submit_person_name", "李四").putExtra("submit_person_id_card", "12345a");
        Activity activity = Robolectric.buildActivity(InputSubmitPersonDataActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals("输入正确的身份证后六位", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
