package com.hm.iou.create.business.elecborrow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.webview.event.JsEvent;
import com.hm.iou.create.api.CreateApi;
import com.hm.iou.create.bean.PayByCreateElecBorrowPDFParamBean;
import com.hm.iou.create.bean.req.ElecBorrowDraftReqBean;
import com.hm.iou.create.business.comm.SelectContactsHistoryActivity;
import com.hm.iou.create.business.elecborrow.view.CompleteBorrowerInfoActivity;
import com.hm.iou.create.business.elecborrow.view.CreateByBorrowCodeActivity;
import com.hm.iou.create.business.elecborrow.view.CreateOrModicExActivity;
import com.hm.iou.create.business.elecborrow.view.CreatePrepareActivity;
import com.hm.iou.create.business.elecborrow.view.PayByCreatePDFActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputBorrowEmailActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputLenderNameActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputReceiveMoneyAccountActivity;
import com.hm.iou.create.business.elecqiantiao.view.ModicActivity;
import com.hm.iou.create.business.elecqiantiao.view.create.CreateActivity;
import com.hm.iou.create.business.elecreceive.view.CreateOrModicRealActivity;
import com.hm.iou.create.dict.AccountTypeEnum;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.jietiao.business.detail.v2.ElecBorrowDetailV2Activity;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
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

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import com.hm.iou.create.bean.PayByConfirmElecBorrowPDFParamBean;
import com.hm.iou.create.business.elecborrow.qjcode.QJCodePayByConfirmActivity;
import com.hm.iou.create.business.elecborrow.view.PayByConfirmPDFActivity;
import server.ElecBorrowTestData;
import server.ServerData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ElecBorrowCreateTest {

    public static class PayScreen extends Activity {
    }

    public static class DetailScreen extends Activity {
    }

    private StubServer server;
    private ServerData.User user;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        user = server.data.signIn(server.data.addUser("13800000001", "secret1"));
        server.data.authenticate(user, "张三", "330102199001011234", "2030-01-01", true);
        Gson gson = new Gson();
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .saveUserInfo(gson.fromJson(gson.toJson(user), UserInfo.class));
        Router.getInstance().register("pay/select_pay_type", PayScreen.class);
        Router.getInstance().register("iou/elec_borrow_detail_v2", DetailScreen.class);
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy.MM.dd").format(c.getTime());
    }

    private static Intent next(Activity from, Class<?> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Taps the row and answers the input screen it opened. */
    private static void answer(Activity activity, int rowId, Intent data) {
        activity.findViewById(rowId).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Fills step 1: 10000 yuan from 李四 for 30 days at the given interest. */
    private CreatePrepareActivity prepare(String lender, String lenderId, int interest) {
        CreatePrepareActivity cpe = Robolectric.buildActivity(CreatePrepareActivity.class).setup().get();
        answer(cpe, R.id.tv_lender_name, new Intent().putExtra("lender_name", lender).putExtra("lender_id_card", lenderId));
        answer(cpe, R.id.tv_borrow_money, new Intent().putExtra("borrow_money", 10000));
        answer(cpe, R.id.tv_total_interest, new Intent().putExtra("total_interest", interest));
        answer(cpe, R.id.tv_borrow_time, new Intent().putExtra("borrow_time", day(29)));
        answer(cpe, R.id.tv_overdue_interest_rate, new Intent().putExtra("type", 6));
        answer(cpe, R.id.tv_borrow_todo, new Intent().putExtra("borrow_todo", "资金周转"));
        answer(cpe, R.id.tv_last_send_time, new Intent().putExtra("last_send_time", day(0)));
        answer(cpe, R.id.tv_return_type, new Intent().putExtra("return_type", ReturnWayEnumV2.Full));
        EventBus.getDefault().post(new JsEvent("treatyOne", "1"));
        cpe.findViewById(R.id.tv_bottombar_title).performClick();
        return cpe;
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void borrowerDraftsPaysAndSignsTheNote() {
        CreatePrepareActivity cpe = prepare("李四", "654321", 100);
        CompleteBorrowerInfoActivity cbi = Robolectric.buildActivity(CompleteBorrowerInfoActivity.class,
                next(cpe, CompleteBorrowerInfoActivity.class)).setup().get();
        assertEquals("张三", ((TextView) cbi.findViewById(R.id.tv_borrower_name)).getText().toString());
        answer(cbi, R.id.ll_borrower_email, new Intent().putExtra("borrower_email", "zs@example.com"));
        answer(cbi, R.id.ll_account_receive_money, new Intent().putExtra("account_number", "13800000001")
                .putExtra("account_type", AccountTypeEnum.AliPay));
        cbi.findViewById(R.id.tv_bottombar_title).performClick();
        // No avatar yet: the upload dialog comes first; closing it goes on.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();

        PayByCreatePDFActivity pay = Robolectric.buildActivity(PayByCreatePDFActivity.class,
                next(cbi, PayByCreatePDFActivity.class)).setup().get();
        assertEquals("10,000", ((TextView) pay.findViewById(R.id.tv_borrow_money)).getText().toString());
        assertEquals("0次", ((TextView) pay.findViewById(R.id.tv_have_signature_num)).getText().toString());
        assertEquals("1.00元", ((TextView) pay.findViewById(R.id.tv_need_money)).getText().toString());

        pay.findViewById(R.id.btn_pay).performClick();
        Intent payPage = next(pay, PayScreen.class);
        assertEquals("tc1", payPage.getStringExtra("package_id"));
        shadowOf(pay).receiveResult(payPage, Activity.RESULT_OK, null);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Behind the payment: the count a paid order buys.
        ElecBorrowTestData.setSignCounts(server, user, 1);
        shadowOf(pay).receiveResult(payPage, Activity.RESULT_OK, null);
        assertEquals("1次", ((TextView) pay.findViewById(R.id.tv_have_signature_num)).getText().toString());
        Intent signPage = shadowOf(pay).getNextStartedActivity();
        assertTrue(signPage.getComponent().getClassName().endsWith("CheckSignPsdV2Activity"));
        shadowOf(pay).receiveResult(signPage, Activity.RESULT_OK,
                new Intent().putExtra("pwd", "123456").putExtra("sign_id", "s1"));

        List<JsonObject> ious = ElecBorrowTestData.ious(server, user);
        assertEquals(1, ious.size());
        JsonObject iou = ious.get(0);
        assertEquals("李四", iou.get("loanerName").getAsString());
        assertEquals(1, iou.get("iouStatus").getAsInt());
        assertEquals(iou.get("iouId").getAsString(), next(pay, DetailScreen.class).getStringExtra("iou_id"));
    }

    /**
     * The lender named in a waiting note of the kind (7: made through the borrow square), signed in
     * with one signing count and holding the note, confirms it from its detail on the given pay page.
     */
    private <T extends Activity> T lenderOpens(Class<T> page, int kind) {
        ServerData.User lender = server.data.signIn(server.data.addUser("13800000002", "secret2"));
        server.data.authenticate(lender, "李四", "330102199001015678", "2030-01-01", true);
        Gson gson = new Gson();
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(gson.fromJson(gson.toJson(lender), UserInfo.class));
        ElecBorrowTestData.setSignCounts(server, lender, 1);
        String iouId = ElecBorrowTestData.addWaitingNote(server, user, "李四");
        JsonObject note = ElecBorrowTestData.ious(server, user).get(0);
        note.addProperty("iouKind", kind);
        note.addProperty("amount", 10000);
        IouDbHelper.saveIou(gson.fromJson(note, IouData.class));
        ElecBorrowDetailV2Activity detail = Robolectric.buildActivity(ElecBorrowDetailV2Activity.class,
                new Intent().putExtra("iou_id", iouId)).setup().get();
        assertEquals("立即确认", text(detail, R.id.btn_iou_action));
        detail.findViewById(R.id.btn_iou_action).performClick();
        ShadowLooper.idleMainLooper();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_list)).getChildAt(0).performClick();
        Intent payPage = next(detail, page);
        assertEquals(10000, ((PayByConfirmElecBorrowPDFParamBean) payPage.getSerializableExtra("iou_info")).getBorrowMoney());
        T pay = Robolectric.buildActivity(page, payPage).setup().get();
        pay.findViewById(R.id.btn_pay).performClick();
        Intent signPage = shadowOf(pay).getNextStartedActivity();
        assertTrue(signPage.getComponent().getClassName().endsWith("CheckSignPsdV2Activity"));
        shadowOf(pay).receiveResult(signPage, Activity.RESULT_OK, new Intent().putExtra("pwd", "123456").putExtra("sign_id", "s1"));
        assertEquals(0, ElecBorrowTestData.signCounts(server, lender));
        assertEquals(5, note.get("iouStatus").getAsInt());
        assertEquals(5, IouDbHelper.findIouById(iouId).getIouStatus());
        return pay;
    }

    @Test
    public void lenderSignsAndConfirmsTheNote() {
        assertTrue(lenderOpens(PayByConfirmPDFActivity.class, 3).isFinishing());
    }

    @Test
    public void qjCodeLenderSignsAndConfirmsTheNote() {
        QJCodePayByConfirmActivity pay = lenderOpens(QJCodePayByConfirmActivity.class, 7);
        assertEquals("EB-1", next(pay, DetailScreen.class).getStringExtra("iou_id"));
    }

    @Test
    public void createScreensNameTheirNextStep() {
        for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(CreatePrepareActivity.class,
                CompleteBorrowerInfoActivity.class, CreateOrModicExActivity.class, CreateByBorrowCodeActivity.class,
                com.hm.iou.create.business.elecqiantiao.view.prepare.CreatePrepareActivity.class, CreateActivity.class,
                ModicActivity.class, CreateOrModicRealActivity.class)) {
            assertEquals(screen.getName(), "下一步", text(Robolectric.buildActivity(screen).setup().get(), R.id.tv_bottombar_title));
        }
    }

    @Test
    public void stepOneRules() {
        // Nothing filled: no next page.
        CreatePrepareActivity empty = Robolectric.buildActivity(CreatePrepareActivity.class).setup().get();
        empty.findViewById(R.id.tv_bottombar_title).performClick();
        assertNull(shadowOf(empty).getNextStartedActivity());

        // The lender is the borrower (name and id tail).
        assertNull(shadowOf(prepare("张三", "011234", 100)).getNextStartedActivity());
        assertEquals("不能给本人打借条", ShadowToast.getTextOfLatestToast());

        // About 30 % a year asks; accepting goes on.
        CreatePrepareActivity high = prepare("李四", "654321", 250);
        assertEquals("超过24%年利率", dialogText(R.id.tv_dialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();
        next(high, CompleteBorrowerInfoActivity.class);

        // About 49 % a year is refused and reported.
        assertNull(shadowOf(prepare("李四", "654321", 400)).getNextStartedActivity());
        assertEquals("平台严禁超利贷", dialogText(R.id.tv_dialog_title));
        assertEquals(1, ElecBorrowTestData.interestReports(server));

        // A return date before today.
        CreatePrepareActivity past = prepare("李四", "654321", 100);
        next(past, CompleteBorrowerInfoActivity.class);
        answer(past, R.id.tv_borrow_time, new Intent().putExtra("borrow_time", day(-1)));
        past.findViewById(R.id.tv_bottombar_title).performClick();
        assertEquals("借款期限有误", dialogText(R.id.tv_dialog_title));
        assertNull(shadowOf(past).getNextStartedActivity());
    }

    @Test
    public void inputScreensCheckTheirValues() {
        InputReceiveMoneyAccountActivity account = Robolectric.buildActivity(InputReceiveMoneyAccountActivity.class,
                new Intent().putExtra("account_type", AccountTypeEnum.AliPay.getType())).setup().get();
        ((EditText) account.findViewById(R.id.et_account_number)).setText("abc");
        account.findViewById(R.id.btn_ok).performClick();
        assertEquals("支付宝账号应为手机号或邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) account.findViewById(R.id.et_account_number)).setText("zs@example.com");
        account.findViewById(R.id.btn_ok).performClick();
        assertEquals(AccountTypeEnum.AliPay, shadowOf(account).getResultIntent().getSerializableExtra("account_type"));

        // The own email is offered as it is, not masked.
        UserInfo info = UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo();
        info.setMailAddr("zs@example.com");
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(info);
        InputBorrowEmailActivity email = Robolectric.buildActivity(InputBorrowEmailActivity.class).setup().get();
        assertEquals("zs@example.com", ((EditText) email.findViewById(R.id.et_borrow_email)).getText().toString());
        assertTrue(email.findViewById(R.id.btn_ok).isEnabled());
    }

    @Test
    public void leavingThePayPageAsksAndConfirmLeaves() {
        Router.getInstance().register("main/index", DetailScreen.class);
        com.hm.iou.create.bean.PayByCreateElecBorrowPDFParamBean param = new com.hm.iou.create.bean.PayByCreateElecBorrowPDFParamBean();
        param.setLoanerName("李四");
        param.setAmount(10000);
        PayByCreatePDFActivity pay = Robolectric.buildActivity(PayByCreatePDFActivity.class,
                new Intent().putExtra("iou_info", param)).setup().get();
        pay.findViewById(R.id.tv_topbar_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_neg).performClick();
        assertNull(shadowOf(pay).getNextStartedActivity());
        pay.findViewById(R.id.tv_topbar_left).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();
        next(pay, DetailScreen.class);
        assertTrue(pay.isFinishing());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A borrow note draft for 10000 yuan from 李四 (id tail 654321), saved on the server; its id. */
    private static String saveDraft() {
        ElecBorrowDraftReqBean bean = new ElecBorrowDraftReqBean();
        bean.setAmount(10000);
        bean.setInterest(100);
        bean.setBorrowerEmail("zs@example.com");
        bean.setBorrowerAccount("13800000001");
        bean.setBorrowerRecvWay(AccountTypeEnum.AliPay.getType());
        bean.setTodo("资金周转");
        bean.setLoanerName("李四");
        bean.setLoanerIDCardwith("654321");
        bean.setTransDeadLine(day(0).replace(".", "-") + " 23:59:59");
        bean.setScheduleReturnDate(day(29).replace(".", "-") + " 23:59:59");
        bean.setReturnMode(ReturnWayEnumV2.Full.getType());
        return CreateApi.saveElecBorrowDraft(bean).blockingFirst().getData();
    }

    @Test
    public void lenderFromTheContactHistoryIsAccepted() {
        // A note signed with 李四 as its lender puts him in the history.
        String id = saveDraft();
        ElecBorrowTestData.setSignCounts(server, user, 1);
        CreateApi.signElecBorrow(id, "s1", "123456").blockingFirst();

        CreatePrepareActivity cpe = Robolectric.buildActivity(CreatePrepareActivity.class).setup().get();
        cpe.findViewById(R.id.tv_lender_name).performClick();
        InputLenderNameActivity input = Robolectric.buildActivity(InputLenderNameActivity.class,
                next(cpe, InputLenderNameActivity.class)).setup().get();
        input.findViewById(R.id.rl_lender_name).performClick();
        Intent historyPage = next(input, SelectContactsHistoryActivity.class);
        SelectContactsHistoryActivity history = Robolectric.buildActivity(SelectContactsHistoryActivity.class, historyPage).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv_history);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_content).performClick();
        shadowOf(input).receiveResult(historyPage, Activity.RESULT_OK, shadowOf(history).getResultIntent());

        input.findViewById(R.id.btn_ok).performClick();
        assertTrue(input.isFinishing());
        assertEquals("654321", shadowOf(input).getResultIntent().getStringExtra("lender_id_card"));
    }

    @Test
    public void draftFromTheDraftBoxIsPaidOrDeleted() {
        String id = saveDraft();
        assertEquals(id, ElecBorrowTestData.drafts(server, user).get(0).get("draftId").getAsString());

        Activity box = Robolectric.buildActivity(DetailScreen.class).setup().get();
        ImageGalleryLauncher.toElecBorrowDraft(box, id);
        CreateOrModicExActivity draft = Robolectric.buildActivity(CreateOrModicExActivity.class,
                next(box, CreateOrModicExActivity.class)).setup().get();
        assertEquals("李四/证件尾号654321", text(draft, R.id.tv_lender_name));
        EventBus.getDefault().post(new JsEvent("treatyOne", "1"));
        draft.findViewById(R.id.tv_bottombar_title).performClick();
        PayByCreateElecBorrowPDFParamBean param = next(draft, PayByCreatePDFActivity.class).getParcelableExtra("iou_info");
        assertEquals(id, param.getIouId());

        draft.findViewById(R.id.tv_bottombar_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();
        assertTrue(draft.isFinishing());
        assertTrue(ElecBorrowTestData.drafts(server, user).isEmpty());
    }

    @Test
    public void noteOnABorrowCodeTakesTheCodesTerms() {
        ServerData.User lender = server.data.addUser("13800000002", "secret2");
        server.data.authenticate(lender, "李四", "330102198001016543", "2030-01-01", true);
        String code = ElecBorrowTestData.publishCode(server, lender, 2000, 30, 20);
        CreateByBorrowCodeActivity cbc = Robolectric.buildActivity(CreateByBorrowCodeActivity.class, new Intent()
                .putExtra("code_id", code).putExtra("name", "李四").putExtra("amount", "2000")
                .putExtra("interest", "20").putExtra("days", "30").putExtra("return_mode", "1")).setup().get();
        assertEquals("李四", text(cbc, R.id.tv_lender_name));

        // An empty form is not sent.
        cbc.findViewById(R.id.tv_bottombar_title).performClick();
        assertTrue(ElecBorrowTestData.drafts(server, user).isEmpty());

        answer(cbc, R.id.ll_borrower_email, new Intent().putExtra("borrower_email", "zs@example.com"));
        answer(cbc, R.id.ll_account_receive_money, new Intent().putExtra("account_number", "6222020000000000")
                .putExtra("account_type", AccountTypeEnum.Bank));
        assertEquals("银行卡/6222020000000000", text(cbc, R.id.tv_account_receive_money));
        answer(cbc, R.id.ll_last_send_time, new Intent().putExtra("last_send_time", day(0)));
        answer(cbc, R.id.ll_borrow_todo, new Intent().putExtra("borrow_todo", "资金周转"));
        EventBus.getDefault().post(new JsEvent("treatyOne", "1"));
        cbc.findViewById(R.id.tv_bottombar_title).performClick();

        PayByCreateElecBorrowPDFParamBean param = next(cbc, PayByCreatePDFActivity.class).getParcelableExtra("iou_info");
        assertEquals(2000, param.getAmount());
        assertEquals("李四", CreateApi.getElecBorrowDraft(param.getIouId()).blockingFirst().getData().getLoanerName());
    }
}
