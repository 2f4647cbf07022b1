/*
 * Drives the electronic borrow note flow end to end under Robolectric against a local stub server.
 * It covers step one (lender, amount, interest, dates, use, return type), step two (borrower email
 * and receiving account), the signing-count pay page, the signed note's detail, the lender
 * including and confirming the note, drafts and the contact history. setUp points the app at the
 * stub server, signs a user in there, stores the same user locally and makes RxJava run
 * synchronously, so each request finishes before the next line. Screens are built one at a time:
 * the intent a tap started is read from the shadow, then either answered with a result or used to
 * build the next screen.
 */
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
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.jietiao.business.detail.v2.ElecBorrowDetailV2Activity;
import com.hm.iou.professional.AppSession;
import com.hm.iou.professional.MainActivity;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.signature.api.SignatureApi;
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
import com.hm.iou.create.business.elecborrow.view.PayByConfirmPDFActivity;
import server.ElecBorrowTestData;
import server.ServerData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ElecBorrowCreateTest {

    /**
     * An empty activity. The pay page test registers it under the router's main/index path, and
     * the draft test uses it as the launching host, so the intent that gets started can be
     * compared with a known class.
     */
    public static class DetailScreen extends Activity {
    }

    private StubServer server;
    private ServerData.User user;

    @Before
    public void setUp() throws Exception {
        // Trampoline schedulers run io and main-thread work on the calling thread, so API calls
        // and their UI callbacks finish inside the tap that starts them. They must be set before
        // any request is made.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new StubServer().start(0);
        // Every request the app makes goes to the stub server started on the line above.
        BaseBizAppLike.getInstance().setApiServer(server.url());
        user = server.data.signIn(server.data.addUser("13800000001", "secret1"));
        // Marks the user as verified on the server with a name and ID number. The note detail
        // later shows the last six digits of this ID, 011234.
        server.data.authenticate(user, "张三", "330102199001011234", "2030-01-01", true);
        Gson gson = new Gson();
        // Round-trips the server's user through JSON into the app's UserInfo, which copies the
        // fields whose names match. Saving it lets screens built directly, without the sign-in
        // flow, still see a signed-in user.
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .saveUserInfo(gson.fromJson(gson.toJson(user), UserInfo.class));
    }

    @After
    public void tearDown() {
        // Resetting the plugins keeps the trampoline hooks from carrying over into other test
        // classes.
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Gives a date in the app's dotted yyyy.MM.dd form, offset from today in days: 0 is today, -1
     * is yesterday and 29 is four weeks and a day ahead.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy.MM.dd").format(c.getTime());
    }

    private static Intent next(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue. Each call therefore
        // sees the next start, and a later assertNull checks only the starts after this one.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Taps the row and answers the input screen it opened. */
    private static void answer(Activity activity, int rowId, Intent data) {
        activity.findViewById(rowId).performClick();
        // The input screen itself is never built. Its intent is taken, and RESULT_OK with the
        // given extras is delivered back, which reaches the activity's onActivityResult as though
        // the user had entered the value.
        Intent request = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Fills step 1: 10000 yuan from 李四 for 30 days at the given interest. */
    private CreatePrepareActivity prepare(String lender, String lenderId, int interest) {
        return fill(Robolectric.buildActivity(CreatePrepareActivity.class).setup().get(), lender, lenderId, interest);
    }

    private static CreatePrepareActivity fill(CreatePrepareActivity cpe, String lender, String lenderId, int interest) {
        // Answers every row of step one in turn, using each input screen's result keys. A lender
        // name and ID tail equal to the signed-in user's are refused, as stepOneRules checks.
        answer(cpe, R.id.tv_lender_name, new Intent().putExtra("lender_name", lender).putExtra("lender_id_card", lenderId));
        answer(cpe, R.id.tv_borrow_money, new Intent().putExtra("borrow_money", 10000));
        // The interest is a total in yuan on the 10000 principal. 100 over the 30-day term is
        // about 12 % a year (100 / 10000 × 365 / 30), below the 24 % line that step one asks
        // about.
        answer(cpe, R.id.tv_total_interest, new Intent().putExtra("total_interest", interest));
        // A return date 29 days ahead, with the last send date today, gives the 30-day term used
        // in the interest figures.
        answer(cpe, R.id.tv_borrow_time, new Intent().putExtra("borrow_time", day(29)));
        answer(cpe, R.id.tv_overdue_interest_rate, new Intent().putExtra("type", 6));
        answer(cpe, R.id.tv_borrow_todo, new Intent().putExtra("borrow_todo", "资金周转"));
        answer(cpe, R.id.tv_last_send_time, new Intent().putExtra("last_send_time", day(0)));
        answer(cpe, R.id.tv_return_type, new Intent().putExtra("return_type", ReturnWayEnumV2.Full));
        // JsEvent belongs to the webview event bridge. Posting the treaty answer on the default
        // EventBus gives the screen the agreement without opening the treaty page, and it is
        // posted before the tap that submits step one.
        EventBus.getDefault().post(new JsEvent("treatyOne", "1"));
        // The bottom bar submits step one; each caller checks for itself whether the next screen
        // started.
        cpe.findViewById(R.id.tv_bottombar_title).performClick();
        return cpe;
    }

    private static String dialogText(int id) {
        // Reads a text view in the dialog shown most recently.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * 张三 signs in, makes a borrow note from 李四 (ID tail 654321) from the home page's type choice,
     * buys its signing count and signs it: the note's detail.
     */
    private ElecBorrowDetailV2Activity signedNote() {
        // Signs in through the real login screens, unlike setUp, which only stores the user
        // locally.
        MainActivity home = AppSession.signIn(server, "13800000001", "secret1");
        AppSession.authenticate("张三", "330102199001011234", "123456");
        AppSession.click(home, R.id.btn_home_create);
        Activity types = AppSession.next(home);
        // One tap right moves the type choice to the borrow note before its create button is
        // pressed.
        AppSession.click(types, R.id.iv_type_right);
        AppSession.click(types, R.id.btn_create_elec_borrow);
        // Two screens open after the create button, and the second is step one. It is filled with
        // 100 yuan of interest, which passes the rate checks.
        CreatePrepareActivity cpe = fill(AppSession.next(AppSession.next(types)), "李四", "654321", 100);
        CompleteBorrowerInfoActivity cbi = Robolectric.buildActivity(CompleteBorrowerInfoActivity.class,
                next(cpe, CompleteBorrowerInfoActivity.class)).setup().get();
        // Step two shows the signed-in user as borrower, taken from the authentication above.
        assertEquals("张三", ((TextView) cbi.findViewById(R.id.tv_borrower_name)).getText().toString());
        answer(cbi, R.id.ll_borrower_email, new Intent().putExtra("borrower_email", "zs@example.com"));
        answer(cbi, R.id.ll_account_receive_money, new Intent().putExtra("account_number", "13800000001")
                .putExtra("account_type", AccountTypeEnum.AliPay));
        cbi.findViewById(R.id.tv_bottombar_title).performClick();
        // No avatar yet: the upload dialog comes first; closing it goes on.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();

        PayByCreatePDFActivity pay = AppSession.next(cbi);
        // The amount is shown with a thousands separator, so 10000 becomes 10,000, and the count
        // of signings bought so far is zero.
        assertEquals("10,000", ((TextView) pay.findViewById(R.id.tv_borrow_money)).getText().toString());
        assertEquals("0次", ((TextView) pay.findViewById(R.id.tv_have_signature_num)).getText().toString());
        assertEquals("1.00元", ((TextView) pay.findViewById(R.id.tv_need_money)).getText().toString());
        // Pays and signs with the PIN set by authenticate; the detail opens afterwards.
        AppSession.payAndSign(pay, "123456");
        return AppSession.next(pay);
    }

    @Test
    public void borrowerSignsTheNoteAndItsDetailOpens() {
        ElecBorrowDetailV2Activity detail = signedNote();
        assertFalse(detail.isFinishing());
        assertEquals("拒绝签署", text(detail, R.id.btn_iou_action));
        // The name row ends with the last six digits of the ID authenticated in setUp.
        assertEquals("张三 (身份证尾号011234)", text(detail, R.id.tv_iou_borrow_name));
        assertTrue(text(detail, R.id.tv_iou_must_read).contains("杭州互联网法院 经双方确认"));
        // The server's copy, read from the borrower's list, names the lender from step one and has
        // status 1 right after the borrower signs.
        JsonObject iou = ElecBorrowTestData.ious(server, user).get(0);
        assertEquals("李四", iou.get("loanerName").getAsString());
        assertEquals(1, iou.get("iouStatus").getAsInt());
    }

    /** The lender it names includes the note by its number, pays for a signing count and signs it: it takes effect. */
    @Test
    public void lenderIncludesTheNoteAndConfirmsIt() {
        // The contract number is the justice-id text with its label prefix removed; the lender
        // searches by it.
        String number = text(signedNote(), R.id.tv_iou_justice_id).replace("合同编号:", "");
        ServerData.User lender = server.data.addUser("13800000002", "secret2");
        MainActivity home = AppSession.signIn(server, "13800000002", "secret2");
        // The lender authenticates with an ID ending in 654321, the tail the note names.
        AppSession.authenticate("李四", "330102198001654321", "654321");
        AppSession.click(home, R.id.tv_home_search);
        Activity search = AppSession.next(home);
        ((EditText) search.findViewById(R.id.et_search)).setText(number);
        AppSession.click(search, R.id.ll_search_contract);
        Activity include = AppSession.next(search);
        AppSession.click(include, R.id.btn_include);
        // Including the note asks for a name, and only the left field is filled, with the first
        // character of the lender's name.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_nameLeft)).setText("李");
        name.findViewById(R.id.btn_ok).performClick();
        // Runs the tasks posted to the main looper, so the dialog that follows the name check is
        // showing before its button is looked up.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();
        ElecBorrowDetailV2Activity detail = AppSession.next(include);
        assertEquals("立即确认", text(detail, R.id.btn_iou_action));
        AppSession.click(detail, R.id.btn_iou_action);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_list)).getChildAt(0).performClick();
        PayByConfirmPDFActivity pay = AppSession.next(detail);
        AppSession.payAndSign(pay, "654321");
        assertTrue(pay.isFinishing());
        // Once the lender signs, both the borrower's list and the lender's list show the note with
        // status 5. The local database copy, found by the lender's iou id, agrees.
        assertEquals(5, ElecBorrowTestData.ious(server, user).get(0).get("iouStatus").getAsInt());
        List<JsonObject> lenders = ElecBorrowTestData.ious(server, lender);
        assertEquals(1, lenders.size());
        assertEquals(5, lenders.get(0).get("iouStatus").getAsInt());
        assertEquals(5, IouDbHelper.findIouById(lenders.get(0).get("iouId").getAsString()).getIouStatus());
    }

    @Test
    public void createScreensNameTheirNextStep() {
        // Every create and edit screen of both note kinds must label its bottom bar the same way.
        // This includes the owe note's CreatePrepareActivity, which shares its simple name. The
        // class name is the assertion message, so a failure names the screen.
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
        // 250 on 10000 over 30 days is about 30.4 % a year (250 / 10000 × 365 / 30), which is over
        // 24 %.
        assertEquals("超过24%年利率", dialogText(R.id.tv_dialog_title));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();
        // Once the dialog is accepted, step two starts; next() consumes that intent.
        next(high, CompleteBorrowerInfoActivity.class);

        // About 49 % a year is refused and reported.
        assertNull(shadowOf(prepare("李四", "654321", 400)).getNextStartedActivity());
        // 400 on 10000 over 30 days is about 48.7 % a year. The report count of one below shows
        // the server was told about this case only, not about the accepted 250 case.
        assertEquals("平台严禁超利贷", dialogText(R.id.tv_dialog_title));
        assertEquals(1, ElecBorrowTestData.interestReports(server));

        // A return date before today.
        CreatePrepareActivity past = prepare("李四", "654321", 100);
        // Consumes the start from the first, valid submit. The assertNull below then sees only the
        // resubmission, which has yesterday as its return date.
        next(past, CompleteBorrowerInfoActivity.class);
        answer(past, R.id.tv_borrow_time, new Intent().putExtra("borrow_time", day(-1)));
        past.findViewById(R.id.tv_bottombar_title).performClick();
        assertEquals("借款期限有误", dialogText(R.id.tv_dialog_title));
        assertNull(shadowOf(past).getNextStartedActivity());
    }

    @Test
    public void inputScreensCheckTheirValues() {
        // The account type goes in as its int code, but the result gives it back as the enum
        // itself.
        InputReceiveMoneyAccountActivity account = Robolectric.buildActivity(InputReceiveMoneyAccountActivity.class,
                new Intent().putExtra("account_type", AccountTypeEnum.AliPay.getType())).setup().get();
        ((EditText) account.findViewById(R.id.et_account_number)).setText("abc");
        // "abc" is neither a mobile number nor an email, so the Alipay check refuses it with a
        // toast.
        account.findViewById(R.id.btn_ok).performClick();
        assertEquals("支付宝账号应为手机号或邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) account.findViewById(R.id.et_account_number)).setText("zs@example.com");
        account.findViewById(R.id.btn_ok).performClick();
        assertEquals(AccountTypeEnum.AliPay, shadowOf(account).getResultIntent().getSerializableExtra("account_type"));

        // The own email is offered as it is, not masked.
        UserInfo info = UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo();
        info.setMailAddr("zs@example.com");
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(info);
        // The email screen is built after the save, so it reads the stored address when created.
        // OK is enabled because the prefilled value is accepted as it stands.
        InputBorrowEmailActivity email = Robolectric.buildActivity(InputBorrowEmailActivity.class).setup().get();
        assertEquals("zs@example.com", ((EditText) email.findViewById(R.id.et_borrow_email)).getText().toString());
        assertTrue(email.findViewById(R.id.btn_ok).isEnabled());
    }

    @Test
    public void leavingThePayPageAsksAndConfirmLeaves() {
        // Leaving the pay page routes to main/index. Registering the empty activity there lets
        // next() check the target.
        Router.getInstance().register("main/index", DetailScreen.class);
        com.hm.iou.create.bean.PayByCreateElecBorrowPDFParamBean param = new com.hm.iou.create.bean.PayByCreateElecBorrowPDFParamBean();
        param.setLoanerName("李四");
        param.setAmount(10000);
        PayByCreatePDFActivity pay = Robolectric.buildActivity(PayByCreatePDFActivity.class,
                new Intent().putExtra("iou_info", param)).setup().get();
        pay.findViewById(R.id.tv_topbar_left).performClick();
        // The negative button keeps the page open and starts nothing. On the second try the
        // positive button leaves for main/index and finishes the page.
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
        // Built directly as a request and sent through CreateApi, with no screens involved. The
        // fields mirror what fill and signedNote enter in steps one and two.
        ElecBorrowDraftReqBean bean = new ElecBorrowDraftReqBean();
        bean.setAmount(10000);
        bean.setInterest(100);
        bean.setBorrowerEmail("zs@example.com");
        bean.setBorrowerAccount("13800000001");
        bean.setBorrowerRecvWay(AccountTypeEnum.AliPay.getType());
        bean.setTodo("资金周转");
        bean.setLoanerName("李四");
        bean.setLoanerIDCardwith("654321");
        // The request takes dash-separated dates with an end-of-day time, so the dotted day() form
        // is converted: yyyy.MM.dd becomes yyyy-MM-dd 23:59:59.
        bean.setTransDeadLine(day(0).replace(".", "-") + " 23:59:59");
        bean.setScheduleReturnDate(day(29).replace(".", "-") + " 23:59:59");
        bean.setReturnMode(ReturnWayEnumV2.Full.getType());
        // blockingFirst waits for the first response, whose data is the new draft's id.
        return CreateApi.saveElecBorrowDraft(bean).blockingFirst().getData();
    }

    @Test
    public void lenderFromTheContactHistoryIsAccepted() {
        // A note signed with 李四 as its lender puts him in the history.
        String id = saveDraft();
        // Gives the user one signing count on the server, so the sign call below can go through
        // without the pay page.
        ElecBorrowTestData.setSignCounts(server, user, 1);
        AppSession.authenticate("张三", "330102199001011234", "123456");
        // Signs with the first signature on the user's list.
        String signId = SignatureApi.getSignatureList().blockingFirst().getData().get(0).getSignId();
        assertTrue(CreateApi.signElecBorrow(id, signId, "123456").blockingFirst().isSuccess());

        CreatePrepareActivity cpe = Robolectric.buildActivity(CreatePrepareActivity.class).setup().get();
        cpe.findViewById(R.id.tv_lender_name).performClick();
        InputLenderNameActivity input = Robolectric.buildActivity(InputLenderNameActivity.class,
                next(cpe, InputLenderNameActivity.class)).setup().get();
        input.findViewById(R.id.rl_lender_name).performClick();
        // The name screen's history row opens the contact history. Its intent is kept so the
        // result can be routed back to it.
        Intent historyPage = next(input, SelectContactsHistoryActivity.class);
        SelectContactsHistoryActivity history = Robolectric.buildActivity(SelectContactsHistoryActivity.class, historyPage).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv_history);
        // A RecyclerView creates no row views until it has been measured and laid out, so it gets
        // a fixed 480×800 size first. Without this, findViewHolderForAdapterPosition(0) would
        // return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_content).performClick();
        // Hands the history screen's result intent to the name screen as the answer to the intent
        // that started the history, as a return from that screen would.
        shadowOf(input).receiveResult(historyPage, Activity.RESULT_OK, shadowOf(history).getResultIntent());

        input.findViewById(R.id.btn_ok).performClick();
        assertTrue(input.isFinishing());
        // The chosen history row supplies the lender's ID tail, which the name screen returns.
        assertEquals("654321", shadowOf(input).getResultIntent().getStringExtra("lender_id_card"));
    }

    @Test
    public void draftFromTheDraftBoxIsPaidOrDeleted() {
        String id = saveDraft();
        // The saved draft is first in the server's draft list.
        assertEquals(id, ElecBorrowTestData.drafts(server, user).get(0).get("draftId").getAsString());

        Activity box = Robolectric.buildActivity(DetailScreen.class).setup().get();
        // The launcher starts the draft editor from the empty host, and its intent carries the id
        // of the draft to load.
        ImageGalleryLauncher.toElecBorrowDraft(box, id);
        CreateOrModicExActivity draft = Robolectric.buildActivity(CreateOrModicExActivity.class,
                next(box, CreateOrModicExActivity.class)).setup().get();
        // The editor has loaded the draft from the server and shows the lender as a name with an
        // ID tail.
        assertEquals("李四/证件尾号654321", text(draft, R.id.tv_lender_name));
        EventBus.getDefault().post(new JsEvent("treatyOne", "1"));
        draft.findViewById(R.id.tv_bottombar_title).performClick();
        // Submitting the draft opens the pay page, whose note id is the draft's id.
        PayByCreateElecBorrowPDFParamBean param = next(draft, PayByCreatePDFActivity.class).getParcelableExtra("iou_info");
        assertEquals(id, param.getIouId());

        // The menu button asks before deleting. Confirming removes the draft on the server and
        // closes the editor.
        draft.findViewById(R.id.tv_bottombar_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();
        assertTrue(draft.isFinishing());
        assertTrue(ElecBorrowTestData.drafts(server, user).isEmpty());
    }
}
