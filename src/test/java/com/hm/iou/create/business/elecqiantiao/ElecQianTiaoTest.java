/*
 * Drives the electronic owe note flow under Robolectric against a local stub server. Step one
 * records the debtor, the amount and its kind, the evidence, the date the debt arose and its
 * reason. Step two records the creditor's email, receiving account, interest, return date, overdue
 * rate and dispute court, and submitting it saves a server draft and opens the pay page. The long
 * tests then sign as the creditor and sign in as the debtor to confirm or refuse, checking what
 * each side sees. Screens are built one by one from the intents the previous screen started, input
 * screens are answered with result intents rather than built, and RxJava runs synchronously so
 * requests finish within the tap.
 */
package com.hm.iou.create.business.elecqiantiao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.webview.event.JsEvent;
import com.hm.iou.create.bean.ElecQianTiaoTypeBean;
import com.hm.iou.create.bean.ElecQiantiaoAboutEvidenceBean;
import com.hm.iou.create.bean.PayByCreateElecQianTiaoPDFParamBean;
import com.hm.iou.create.business.elecqiantiao.view.ModicActivity;
import com.hm.iou.create.business.elecqiantiao.view.PayByCreatePDFActivity;
import com.hm.iou.create.business.elecqiantiao.view.QiantiaoCreatePdfActivity;
import com.hm.iou.create.business.elecqiantiao.view.create.CreateActivity;
import com.hm.iou.create.business.elecqiantiao.view.create.InputDisputeOriginationActivity;
import com.hm.iou.create.business.elecqiantiao.view.prepare.CreatePrepareActivity;
import com.hm.iou.create.business.elecqiantiao.view.prepare.InputDebtMoneyActivity;
import com.hm.iou.create.business.elecqiantiao.view.prepare.InputSubmitMoneyTimeActivity;
import com.hm.iou.create.dict.AccountTypeEnum;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.jietiao.business.detailv2.elec.qiantiao.view.QiantiaoDetailActivity;
import com.hm.iou.professional.AppSession;
import com.hm.iou.professional.MainActivity;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.dict.OverdueRateEnum;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.user.UserManager;

import org.greenrobot.eventbus.EventBus;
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
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.ElecBorrowTestData;
import server.ServerData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ElecQianTiaoTest {

    /**
     * An empty activity, used as the starting host for the router and the draft launcher so that
     * the intent they start can be read from its shadow.
     */
    public static class Home extends Activity {
    }

    private StubServer server;
    private ServerData.User user;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        // Unlike in the borrow note test, the user is not authenticated on the server here; the
        // long tests do that through AppSession.
        user = server.data.signIn(server.data.addUser("13800000001", "secret1"));
        Gson gson = new Gson();
        UserInfo info = gson.fromJson(gson.toJson(user), UserInfo.class);
        // The name is set only on the local copy, which step two shows as the creditor.
        info.setName("张三");
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(info);
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static void result(Activity activity, int clickId, Intent data) {
        activity.findViewById(clickId).performClick();
        // Takes the input screen's intent without building that screen and answers it with
        // RESULT_OK and the given extras. The answer reaches the activity's onActivityResult.
        Intent started = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads a text view inside a list row or a dialog's decor view rather than inside an activity.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Step one as the route opens it, filled; the debt arose on [transDate]. */
    private CreatePrepareActivity prepare(String transDate) {
        Activity home = Robolectric.buildActivity(Home.class).setup().get();
        // Opening the create route from the host shows that it resolves to step one; the started
        // intent is then used to build that screen.
        Router.getInstance().build("hmiou://m.router.example/iou_create/elec_qiantiao_create").navigation(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return fill(Robolectric.buildActivity(CreatePrepareActivity.class, intent).setup().get(), transDate);
    }

    /** Step one filled for 李四's debt of 1000 yuan. */
    private static CreatePrepareActivity fill(CreatePrepareActivity activity, String transDate) {
        // The debtor's mobile is the account the debtor later signs in with, and the ID tail is
        // the ending of the ID the debtor authenticates with in the long tests.
        result(activity, R.id.tv_debtor_name, new Intent().putExtra("debtor_name", "李四")
                .putExtra("debtor_id_card", "123456").putExtra("debtor_mobile", "13900000000"));
        result(activity, R.id.tv_debtor_email, new Intent().putExtra("debtor_email", "lisi@example.com"));
        // The amount is sent as a string together with its kind, and the detail later shows the
        // kind's name with the currency.
        result(activity, R.id.tv_debt_money, new Intent().putExtra("debtor_money", "1000")
                .putExtra("debtor_type", new ElecQianTiaoTypeBean("1", "借款")));
        result(activity, R.id.tv_about_evidence, new Intent().putExtra("about_evidence",
                new ElecQiantiaoAboutEvidenceBean("转账记录", "1", null, null, null, null)));
        // The date is in the dotted form the screens display, and the edit screen shows it back in
        // the same form.
        result(activity, R.id.tv_submit_money_time, new Intent()
                .putExtra(InputSubmitMoneyTimeActivity.EXTRA_KEY_SUBMIT_MONEY_TIME, transDate));
        result(activity, R.id.tv_debt_money_reason, new Intent().putExtra("debt_reason", "货款未结清"));
        return activity;
    }

    /** Step two, opened by step one's next button, filled up to the treaty. */
    private CreateActivity create(CreatePrepareActivity prepare, String returnTime) {
        // Step one's next button must start step two, CreateActivity.
        prepare.findViewById(R.id.tv_bottombar_title).performClick();
        Intent next = shadowOf(prepare).getNextStartedActivity();
        assertEquals(CreateActivity.class.getName(), next.getComponent().getClassName());
        CreateActivity activity = Robolectric.buildActivity(CreateActivity.class, next).setup().get();
        // The creditor's name comes from the stored user saved in setUp.
        assertEquals("张三", text(activity, R.id.tv_creditor_name));
        result(activity, R.id.tv_creditor_email, new Intent().putExtra("creditor_email", "zhangsan@example.com"));
        result(activity, R.id.tv_receive_money_account, new Intent().putExtra("account_number", "13800000001")
                .putExtra("account_type", AccountTypeEnum.AliPay));
        result(activity, R.id.tv_interest, new Intent().putExtra("total_interest", 0));
        result(activity, R.id.tv_return_money_time, new Intent().putExtra("return_time", returnTime));
        result(activity, R.id.tv_overdue_interest_rate, new Intent().putExtra("type", OverdueRateEnum.Default));
        // The court choice is read through the Kotlin companion getter of the dispute screen.
        result(activity, R.id.tv_dispute_origination, new Intent().putExtra("dispute_origination", InputDisputeOriginationActivity.Companion.getCOURT()));
        // The treaty answer arrives through the EventBus bridge; callers tap submit afterwards.
        EventBus.getDefault().post(new JsEvent("treatyOne", "1"));
        return activity;
    }

    @Test
    public void oweNoteIsDraftedFromBothStepsGoesToPayAndIsEditedAndDeleted() {
        CreateActivity activity = create(prepare("2026.01.02"), "2027.01.02");
        // After the treaty event, the appended-treaty row shows full agreement.
        assertEquals("完全同意", text(activity, R.id.tv_append_treaty));
        activity.findViewById(R.id.tv_bottombar_title).performClick();
        // Runs the tasks posted to the main looper, so the draft save and the start of the pay
        // page have both happened before the checks.
        ShadowLooper.idleMainLooper();

        List<JsonObject> drafts = server.data.draftsOf(user);
        assertEquals(1, drafts.size());
        JsonObject draft = drafts.get(0);
        // The server holds a draft of item type 3, with the amount as given and the return date in
        // legalTime converted from dots to dashes.
        assertEquals(3, draft.get("itemType").getAsInt());
        assertEquals("1000", draft.get("amount").getAsString());
        assertEquals("李四", draft.get("debtor").getAsString());
        assertEquals("2027-01-02", draft.get("legalTime").getAsString());
        String id = draft.get("draftId").getAsString();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayByCreatePDFActivity.class.getName(), pay.getComponent().getClassName());
        // The pay page's serializable param carries the new draft's id, and step two closes.
        assertEquals(id, ((PayByCreateElecQianTiaoPDFParamBean) pay.getSerializableExtra("iou_info")).getId());
        assertTrue(activity.isFinishing());

        // The draft list opens the draft in the one-page editor.
        Activity home = Robolectric.buildActivity(Home.class).setup().get();
        // Opening a draft from the list starts the one-page editor. Idling the looper lets the
        // draft's fields load before they are read.
        ImageGalleryLauncher.toElecQiantiaoDraft(home, id);
        ModicActivity modic = Robolectric.buildActivity(ModicActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("lisi@example.com", text(modic, R.id.tv_debtor_email));
        // Both dates come back in the dotted form they were entered in.
        assertEquals("2026.01.02", text(modic, R.id.tv_submit_money_time));
        assertEquals("2027.01.02", text(modic, R.id.tv_return_money_time));
        modic.findViewById(R.id.tv_bottombar_menu).performClick();
        // The menu asks before deleting. Confirming deletes the draft on the server and closes the
        // editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(server.data.draftsOf(user).isEmpty());
        assertTrue(modic.isFinishing());
    }

    /**
     * 张三 makes an owe note for 李四 (mobile 13900000000, ID tail 123456) from the type choice of
     * the home page, buys the signing count and signs it: the note's detail opens. Then 李四, a user
     * already or signing up after, signs in on his phone: the home page's note opens the detail
     * awaiting his confirmation. The creditor turned the note's reminders on while it waited.
     */
    private QiantiaoDetailActivity signedNoteOpenedByTheDebtor(boolean debtorSignsUpAfter) {
        // When the debtor is already a user, he is added before the note exists; otherwise his
        // first sign-in comes after the note is made.
        if (!debtorSignsUpAfter) {
            server.data.addUser("13900000000", "secret2");
        }
        MainActivity home = AppSession.signIn(server, "13800000001", "secret1");
        AppSession.authenticate("张三", "330102199001011234", "123456");
        AppSession.click(home, R.id.btn_home_create);
        Activity types = AppSession.next(home);
        // Three taps right bring the type choice to the owe note before its create button is
        // pressed; the borrow note needs only one.
        for (int i = 0; i < 3; i++) {
            AppSession.click(types, R.id.iv_type_right);
        }
        AppSession.click(types, R.id.btn_create_elec_qiantiao);
        // Two screens open after the create button, and the second is step one.
        CreatePrepareActivity prepare = AppSession.next(AppSession.next(types));
        CreateActivity create = create(fill(prepare, "2026.01.02"), "2027.01.02");
        create.findViewById(R.id.tv_bottombar_title).performClick();
        ShadowLooper.idleMainLooper();
        PayByCreatePDFActivity pay = AppSession.next(create);
        AppSession.payAndSign(pay, "123456");
        QiantiaoDetailActivity creditorDetail = AppSession.next(pay);
        assertFalse(creditorDetail.isFinishing());
        // The signed note, while it waits for the debtor, offers the creditor a reminder action.
        assertEquals("提醒确认", text(creditorDetail, R.id.btn_iou_action));
        // While the note waits, the creditor turns its reminders on: it still waits for the debtor.
        AppSession.click(creditorDetail, R.id.iv_iou_remind);
        // The bell row in the reminder dialog turns reminders on. Idling delivers the response, so
        // the toast checked next is the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.relativeLayout_bell).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已打开提醒", ShadowToast.getTextOfLatestToast());

        MainActivity debtorHome = AppSession.signIn(server, "13900000000", "secret2");
        // The debtor authenticates with an ID ending in 123456, the tail given in step one, and
        // with his own PIN.
        AppSession.authenticate("李四", "330102199002123456", "654321");
        // The first row of the home list is the note made above.
        AppSession.tapRow(debtorHome, R.id.rv_home_iou, 0);
        return AppSession.next(debtorHome);
    }

    /** 立即确认: the facts page answers through its bridge and closes; the sheet of the choices it leads to. */
    private static ViewGroup readFacts(QiantiaoDetailActivity detail) {
        AppSession.click(detail, R.id.btn_iou_action);
        Activity facts = AppSession.next(detail);
        // The facts page is a web page, and the tag parameter of its url is the event tag it
        // answers under. Posting an event with that tag and "1" gives the page its answer, after
        // which the page finishes itself.
        EventBus.getDefault().post(new JsEvent(Uri.parse(facts.getIntent().getStringExtra("url")).getQueryParameter("tag"), "1"));
        assertTrue(facts.isFinishing());
        // The closed page's result is delivered to the detail, which then shows a sheet. The first
        // child of the dialog's content view holds the choices: the tests use the first to sign
        // and the second to refuse.
        AppSession.answer(detail, facts);
        return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void debtorReadsTheFactsAndSignsTheNote() {
        QiantiaoDetailActivity detail = signedNoteOpenedByTheDebtor(false);
        View header = ((RecyclerView) detail.findViewById(R.id.rv_iou_detail)).getChildAt(0);
        // The header row shows the kind's name with the currency, the period from the debt's date
        // to the return date, and both parties with their ID tails.
        assertEquals("借款(人民币)", text(header, R.id.tv_iou_qiantiao_type));
        assertEquals("2026.01.02-2027.01.02", text(header, R.id.tv_iou_loaner_time));
        assertEquals("张三 (身份证尾号011234)", text(header, R.id.tv_iou_loaner_name));
        assertEquals("李四(身份证尾号123456)", text(header, R.id.tv_iou_borrower_name));
        assertTrue(text(header, R.id.tv_iou_must_read).contains("债权人所在地法院 经双方确认"));
        assertEquals("立即确认", text(detail, R.id.btn_iou_action));

        // The first choice leads to signing: a PIN screen whose answer opens the PDF page.
        readFacts(detail).getChildAt(0).performClick();
        Activity sign = AppSession.next(detail);
        AppSession.type(sign, "654321");
        AppSession.answer(detail, sign);
        QiantiaoCreatePdfActivity pdf = AppSession.next(detail);
        // Idles the main looper across a ten-second span, so tasks the PDF page posts with a delay
        // have run before the server is read.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Once the debtor has signed, the creditor's server list shows the note with status 4.
        assertEquals(4, ElecBorrowTestData.ious(server, user).get(0).get("iouStatus").getAsInt());

        // Back on the detail, signed by the debtor: no longer waiting for them.
        QiantiaoDetailActivity signed = AppSession.next(pdf);
        // The detail reopened after the PDF page shows its comment area.
        assertEquals(View.VISIBLE, signed.findViewById(R.id.ll_iou_comment).getVisibility());
        assertTrue(pdf.isFinishing());
    }

    @Test
    public void debtorSigningUpAfterRefusesAndTheCreditorReadsTheReason() {
        QiantiaoDetailActivity detail = signedNoteOpenedByTheDebtor(true);
        // The second choice is the refusal.
        readFacts(detail).getChildAt(1).performClick();
        Activity refuse = AppSession.next(detail);
        ((EditText) refuse.findViewById(R.id.et_iou_reason)).setText("金额不对");
        AppSession.click(refuse, R.id.btn_iou_submit);
        assertEquals("货款未结清", ElecBorrowTestData.ious(server, user).get(0).get("todo").getAsString());

        // The creditor signs in again and opens the note from the home list. Its action shows the
        // debtor's reason in a dialog, read here from the dialog's decor view.
        MainActivity home = AppSession.signIn(server, "13800000001", "secret1");
        AppSession.tapRow(home, R.id.rv_home_iou, 0);
        QiantiaoDetailActivity refused = AppSession.next(home);
        AppSession.click(refused, R.id.btn_iou_action);
        assertEquals("金额不对", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_reason));
    }

    @Test
    public void returnDateNotAfterTheDebtIsRefused() {
        // The return date equals the date the debt arose, so it is not after it.
        CreateActivity activity = create(prepare("2026.01.02"), "2026.01.02");
        activity.findViewById(R.id.tv_bottombar_title).performClick();
        // Submitting shows a dialog instead: no draft is saved and step two stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.data.draftsOf(user).isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFirstStepTurnsRedAndStays() {
        Activity activity = Robolectric.buildActivity(CreatePrepareActivity.class).setup().get();
        activity.findViewById(R.id.tv_bottombar_title).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The empty submit marks the money row with the red warning icon, which is read back from
        // the drawable's resource id.
        assertEquals(R.mipmap.uikit_icon_warn_red,
                shadowOf(((ImageView) activity.findViewById(R.id.iv_debt_money)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void debtMoneyNeedsAKindAndAnAmountInRange() {
        Activity activity = Robolectric.buildActivity(InputDebtMoneyActivity.class).setup().get();
        EditText money = activity.findViewById(R.id.et_debt_money);
        Button ok = activity.findViewById(R.id.btn_ok);
        // Without a kind in the intent, OK stays disabled even for a valid amount.
        money.setText("1000");
        assertFalse(ok.isEnabled());
        Activity typed = Robolectric.buildActivity(InputDebtMoneyActivity.class, new Intent()
                .putExtra("debtor_type", new ElecQianTiaoTypeBean("1", "借款"))).setup().get();
        EditText typedMoney = typed.findViewById(R.id.et_debt_money);
        // With a kind given, 1000001 is out of range and leaves OK disabled, while 1000 enables it
        // and is returned as a string.
        typedMoney.setText("1000001");
        assertFalse(((Button) typed.findViewById(R.id.btn_ok)).isEnabled());
        typedMoney.setText("1000");
        typed.findViewById(R.id.btn_ok).performClick();
        assertEquals("1000", shadowOf(typed).getResultIntent().getStringExtra("debtor_money"));
    }
}
