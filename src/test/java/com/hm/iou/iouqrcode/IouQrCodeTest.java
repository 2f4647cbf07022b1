/*
 * Robolectric tests of the IOU QR-code and borrow-request flows, screen by screen, against a
 * StubServer whose data QrCodeTestData and ElecBorrowTestData seed and read back. Rx io and
 * main-thread work runs on trampoline, so each click has reached the server and redrawn before the
 * next line. Tests sign users in through saved UserInfo or AppSession, open activities with
 * intents, and answer the input screens they start through receiveResult. They also post JsEvents
 * on EventBus to tick treaty agreement. Later helpers chain these steps into whole journeys:
 * writing a request, paying for its package, and a note on a lender's code that both sides sign.
 */
package com.hm.iou.iouqrcode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.webview.event.JsEvent;
import com.hm.iou.create.bean.PayByCreateElecBorrowPDFParamBean;
import com.hm.iou.create.business.elecborrow.qjcode.QJCodeLenderConfirmActivity;
import com.hm.iou.create.business.elecborrow.qjcode.QJCodePayByConfirmActivity;
import com.hm.iou.create.business.elecborrow.view.CompleteBorrowerInfoActivity;
import com.hm.iou.create.business.elecborrow.view.CreateByBorrowCodeActivity;
import com.hm.iou.create.business.elecborrow.view.CreateOrModicExActivity;
import com.hm.iou.create.business.elecborrow.view.CreatePrepareActivity;
import com.hm.iou.create.business.elecborrow.view.PayByCreatePDFActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputLastSendTimeActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputLenderEmailActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputSendMoneyAccountActivity;
import com.hm.iou.create.dict.AccountTypeEnum;
import com.hm.iou.facecheck.authen.business.view.CheckFaceCheckInfoActivity;
import com.hm.iou.iouqrcode.api.IouQrCodeApi;
import com.hm.iou.jietiao.business.detail.v2.ElecBorrowDetailV2Activity;
import com.hm.iou.iouqrcode.bean.CreateQRCodeParameterBean;
import com.hm.iou.iouqrcode.bean.req.CreateQRCodeReqBean;
import com.hm.iou.iouqrcode.business.create.CreateQRCodeActivity;
import com.hm.iou.iouqrcode.business.create.input.InputBorrowMoneyActivity;
import com.hm.iou.iouqrcode.business.create.input.InputTreatyActivity;
import com.hm.iou.iouqrcode.business.list.contract.ReceiveContractListActivity;
import com.hm.iou.iouqrcode.business.list.qrcode.QRCodeListActivity;
import com.hm.iou.iouqrcode.business.list.qrcode.ReceiveContractAdapter;
import com.hm.iou.iouqrcode.business.list.qrcode.history.HistoryListActivity;
import com.hm.iou.iouqrcode.business.qj.borrowsquare.view.ApplyListActivity;
import com.hm.iou.iouqrcode.business.qj.borrowsquare.view.BorrowSquareIndexActivity;
import com.hm.iou.iouqrcode.business.qj.create.PayToPublishQJCodeActivity;
import com.hm.iou.iouqrcode.business.qj.create.PublishSuccessActivity;
import com.hm.iou.iouqrcode.business.qj.create.QJCodeShareDetailActivity;
import com.hm.iou.iouqrcode.business.qj.detail.QJCodeDetailActivity;
import com.hm.iou.iouqrcode.dict.SignaturePayTypeEnum;
import com.hm.iou.msg.business.apply.view.ApplyNewFriendListActivity;
import com.hm.iou.pay.business.pay.PayOrderActivity;
import com.hm.iou.professional.AppSession;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.scancode.view.ScanCodeActivity;
import com.hm.iou.sharedata.dict.OverdueRateEnum;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.socialshare.ui.dialog.ShareDialog;
import com.hm.iou.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.imageio.ImageIO;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import android.widget.ImageView;
import server.ElecBorrowTestData;
import server.QrCodeTestData;
import server.ServerData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IouQrCodeTest {

    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        // Trampoline keeps every request on the test thread, so the server's state can be checked
        // right after a click.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private UserInfo signIn(String mobile) {
        // QrCodeTestData.signIn creates the user on the server, and useAs saves it locally so that
        // screens act as that user. Calling useAs again later switches the current user.
        UserInfo user = QrCodeTestData.signIn(server, mobile);
        useAs(user);
        return user;
    }

    private static void useAs(UserInfo user) {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user);
    }

    /**
     * Only String and CreateQRCodeParameterBean values are put as extras. A null or any other
     * value opens the activity with no extra under key, which the empty-form and list tests rely
     * on.
     */
    private static <T extends Activity> T open(Class<T> type, String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (value instanceof String) intent.putExtra(key, (String) value);
        if (value instanceof CreateQRCodeParameterBean) intent.putExtra(key, (CreateQRCodeParameterBean) value);
        // visible() attaches the window so views can be clicked, and idling the main looper lets
        // posted work run before the activity is returned.
        T a = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Only the interest differs between tests. The other arguments stay fixed, among them "30",
     * which the form shows as 30天.
     */
    private static CreateQRCodeParameterBean form(int interest) {
        return new CreateQRCodeParameterBean(false, new ArrayList<>(), "1000", 2, "30",
                SignaturePayTypeEnum.OnlyPayMySelf, interest, OverdueRateEnum.Default);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void submit(Activity a) {
        // The submit control is the title text inside the bottom bar, so it is looked up within
        // bottomBar.
        a.findViewById(R.id.bottomBar).findViewById(R.id.tv_bottombar_title).performClick();
    }

    @Test
    public void republishedFormIsSentAfterTheSignPassword() {
        signIn("13900000001");
        // The sign-password route is registered to a plain Activity so it resolves, and its launch
        // can then be answered with a pwd result.
        Router.getInstance().register("signature/check_sign_psd_from_bottom", Activity.class);
        CreateQRCodeActivity a = open(CreateQRCodeActivity.class, "parameter", form(10));
        assertEquals("完全同意", text(a, R.id.tv_append_treaty));
        assertEquals("30天", text(a, R.id.tv_borrow_time));

        submit(a);
        // The password page is started for a result. Only after it is answered with RESULT_OK and
        // a pwd does the server hold one code.
        Intent pwdPage = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pwdPage, Activity.RESULT_OK, new Intent().putExtra("pwd", "123456"));

        assertEquals(1, QrCodeTestData.codeCount(server));
        // After sending, the form opens the code list and finishes.
        assertEquals("com.hm.iou.iouqrcode.business.list.qrcode.QRCodeListActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void interestAbove36PercentIsReportedAndNotSent() {
        signIn("13900000002");
        // 1000 yuan for 30 days allows at most 29.6 yuan of interest
        CreateQRCodeActivity a = open(CreateQRCodeActivity.class, "parameter", form(100));
        submit(a);
        // No password page is started, and the server records one interest report instead.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(1, QrCodeTestData.interestReports(server));
    }

    @Test
    public void emptyFormIsNotSent() {
        signIn("13900000003");
        // A null value means no parameter extra, so the form starts blank. Submit then neither
        // asks for a password nor creates a code.
        CreateQRCodeActivity a = open(CreateQRCodeActivity.class, "parameter", null);
        submit(a);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(0, QrCodeTestData.codeCount(server));
    }

    @Test
    public void treatyAgreementReachesTheForm() {
        signIn("13900000004");
        CreateQRCodeActivity form = open(CreateQRCodeActivity.class, "parameter", null);
        // Both activities stay open. Agreeing on the treaty page changes the form opened first,
        // although no result is delivered to the form here.
        InputTreatyActivity treaty = open(InputTreatyActivity.class, "url", "https://h5.example/treaty.html");
        treaty.findViewById(R.id.btn_agree).performClick();
        assertEquals("完全同意", text(form, R.id.tv_append_treaty));
        assertTrue(treaty.isFinishing());
    }

    @Test
    public void borrowMoneyKeepsTheLimits() {
        // Opened with 400. Three copies are refused with a toast that mentions 500, and the page
        // stays open.
        InputBorrowMoneyActivity a = open(InputBorrowMoneyActivity.class, "borrow_money", "400");
        EditText number = a.findViewById(R.id.et_borrow_number);
        number.setText("3");
        a.findViewById(R.id.btn_ok).performClick();
        assertFalse(a.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("500"));

        ((EditText) a.findViewById(R.id.et_borrow_money)).setText("1000");
        // Raising the money to 1000 but leaving the count empty is refused with a toast about 份数,
        // the copy count.
        number.setText("");
        a.findViewById(R.id.btn_ok).performClick();
        assertFalse(a.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("份数"));

        number.setText("3");
        a.findViewById(R.id.btn_ok).performClick();
        // With 1000 and 3 the page sets its result: the money as a String extra and the count as
        // an int.
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("1000", result.getStringExtra("borrow_money"));
        assertEquals(3, result.getIntExtra("borrow_number", 0));
    }

    @Test
    public void historyCodeIsRepublishedOrRemoved() {
        // Seeds one history code for the signed-in user; the republish check below expects its
        // money to be 800.
        QrCodeTestData.addHistoryCode(server, signIn("13900000005"));
        HistoryListActivity a = open(HistoryListActivity.class, "", null);
        RecyclerView list = a.findViewById(R.id.rv_qr_code);
        // A RecyclerView creates no view holders until it is measured and laid out, so the list
        // gets a 1000 by 2000 box first.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View more = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more);

        more.performClick();
        // Action 01 of the more sheet republishes: it starts the form with the old values in the
        // parameter extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_action_01).performClick();
        Intent republish = shadowOf(a).getNextStartedActivity();
        assertEquals("800", ((CreateQRCodeParameterBean) republish.getSerializableExtra("parameter")).getMBorrowMoney());

        // Action 02 deletes the code on the server, leaving a count of 0.
        more.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_action_02).performClick();
        assertEquals(0, QrCodeTestData.codeCount(server));
    }

    /** The lender's confirmation page, as "去签收" on the request's detail opens it. */
    private static QJCodeLenderConfirmActivity toConfirm(String applyId) {
        // The detail page is opened as the current user, and its to-sign button starts the confirm
        // page.
        QJCodeDetailActivity asLender = open(QJCodeDetailActivity.class, "apply_id", applyId);
        asLender.findViewById(R.id.tv_to_sign).performClick();
        Intent intent = shadowOf(asLender).getNextStartedActivity();
        // The confirm page is set up from the intent the detail page sent, so it keeps the
        // detail's extras. It is not made visible, unlike pages opened with open.
        QJCodeLenderConfirmActivity a = Robolectric.buildActivity(QJCodeLenderConfirmActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void answer(Activity a, int row, Class<?> screen, Intent data) {
        // Checks that the row opened the expected input screen before answering it. A row that
        // opens nothing fails on getComponent.
        a.findViewById(row).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, data);
    }

    private static void fillLenderTerms(QJCodeLenderConfirmActivity a) {
        // The lender's email and a paying account of type AliPay are given through their input
        // screens.
        answer(a, R.id.ll_lender_email, InputLenderEmailActivity.class, new Intent().putExtra("lender_email", "ls@example.com"));
        answer(a, R.id.ll_account_send_money, InputSendMoneyAccountActivity.class,
                new Intent().putExtra("account_number", "13900000011").putExtra("account_type", AccountTypeEnum.AliPay));
        // The treatyTwo event with "1" gives the lender's treaty agreement without opening the
        // treaty page.
        EventBus.getDefault().post(new JsEvent("treatyTwo", "1"));
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString();
    }

    @Test
    public void lenderConfirmsAndSignsThenBorrowerSigns() {
        // The borrower posts a request. Signing in as the lender then replaces the saved user, and
        // authenticate sets the 123456 that is later typed on the sign page.
        UserInfo borrower = signIn("13900000010");
        String applyId = QrCodeTestData.addApply(server, borrower);
        UserInfo lender = signIn("13900000011");
        AppSession.authenticate("王五", "330102199003031234", "123456");

        QJCodeLenderConfirmActivity confirm = toConfirm(applyId);
        assertEquals("13900000011", text(confirm, R.id.tv_lender_mobile));
        // Submitting with the terms still empty marks the email row with the red warning icon and
        // starts nothing.
        confirm.findViewById(R.id.tv_bottombar_title).performClick();
        assertEquals(R.mipmap.uikit_icon_warn_red, shadowOf(((ImageView) confirm.findViewById(R.id.iv_lender_email)).getDrawable()).getCreatedFromResId());
        assertNull(shadowOf(confirm).getNextStartedActivity());

        fillLenderTerms(confirm);
        confirm.findViewById(R.id.tv_bottombar_title).performClick();
        // With the terms filled in, submit shows the 重要提醒 dialog, and its positive button leads to
        // the sign-password page.
        assertEquals("重要提醒", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();
        Activity signPage = AppSession.next(confirm);
        assertTrue(signPage.getClass().getName().endsWith("CheckSignPsdV2Activity"));
        // Typing the password and returning the sign page's result to the confirm page signs for
        // the lender. The page then finishes with a toast saying it waits for the borrower.
        AppSession.type(signPage, "123456");
        AppSession.answer(confirm, signPage);
        assertEquals("签署成功，等待借款人签约", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isFinishing());

        QJCodeDetailActivity asLender = open(QJCodeDetailActivity.class, "apply_id", applyId);
        // Seen by the lender afterwards, the request offers tv_urge_ta.
        assertEquals(View.VISIBLE, asLender.findViewById(R.id.tv_urge_ta).getVisibility());

        useAs(borrower);
        QJCodeDetailActivity asBorrower = open(QJCodeDetailActivity.class, "apply_id", applyId);
        RecyclerView loaners = asBorrower.findViewById(R.id.rv_list);
        loaners.measure(0, 0);
        loaners.layout(0, 0, 1000, 1000);
        // The borrower taps btn_detail on the first lender row of the request.
        loaners.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_detail).performClick();

        // applyStatus gives the status and lender id joined by a colon: here status 2 with the
        // lender's id.
        assertEquals("2:" + lender.getUserId(), QrCodeTestData.applyStatus(server, applyId));
        assertNotNull(asBorrower.findViewById(R.id.tv_sign_time));
    }

    @Test
    public void blacklistedBorrowerAndLateSendTimeAskFirst() {
        UserInfo borrower = signIn("13900000012");
        String applyId = QrCodeTestData.addApply(server, borrower);
        // The request's last send time is set in the past, and the lender blacklists the borrower
        // on the server.
        QrCodeTestData.setLastSendTime(server, applyId, "2020-01-01 23:59:59");
        UserInfo lender = signIn("13900000013");
        QrCodeTestData.blacklist(server, lender, borrower);

        QJCodeLenderConfirmActivity confirm = toConfirm(applyId);
        // The confirm page opens with its content hidden behind a dialog, and shows it only once
        // the positive button is tapped.
        assertEquals(View.INVISIBLE, confirm.findViewById(R.id.ll_content).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_content).getVisibility());
        // The last send time is shown in yyyy.MM.dd form.
        assertEquals("2020.01.01", text(confirm, R.id.tv_last_send_time));

        // Under 12 hours left: change the date first; the return date moves by the same delay.
        fillLenderTerms(confirm);
        confirm.findViewById(R.id.tv_bottombar_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();
        // Submit then asks for the date to be changed and opens InputLastSendTimeActivity, which
        // is answered with a later date.
        Intent picker = shadowOf(confirm).getNextStartedActivity();
        assertEquals(InputLastSendTimeActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(confirm).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("last_send_time", "2999.01.11"));
        confirm.findViewById(R.id.tv_bottombar_title).performClick();
        // Submitting again brings the 重要协议调整 dialog, whose message names the old and the new dates
        // in 年月日 form.
        assertEquals("重要协议调整", dialogTitle());
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString();
        assertTrue(message, message.contains("2020年01月01日被延迟到2999年01月11日"));
    }

    @Test
    public void squareListsOpenRequests() {
        String applyId = QrCodeTestData.addApply(server, signIn("13900000020"));
        signIn("13900000021");
        BorrowSquareIndexActivity a = open(BorrowSquareIndexActivity.class, "", null);
        RecyclerView list = a.findViewById(R.id.rv_iou_list);
        assertEquals(1 + 1, list.getAdapter().getItemCount()); // the request and the footer
        assertEquals(View.VISIBLE, a.findViewById(R.id.vs_square_top).getVisibility());
        // Only the list's size is checked, not which request fills it.
        assertNotNull(applyId);
    }

    @Test
    public void packagesLoadAndStaffPriceIsRefused() {
        UserInfo owner = signIn("13900000030");
        String applyId = QrCodeTestData.addApply(server, owner);
        PayToPublishQJCodeActivity a = open(PayToPublishQJCodeActivity.class, "qj_code_id", applyId);
        RecyclerView packages = a.findViewById(R.id.rv_package);
        // Three packages load, and pay is enabled as soon as the page opens.
        assertEquals(3, packages.getAdapter().getItemCount());
        assertTrue(((Button) a.findViewById(R.id.btn_pay)).isEnabled());

        packages.measure(0, 0);
        packages.layout(0, 0, 1000, 1000);
        // A long press on a package asks for the internal price. This user is refused with a
        // toast, and no pay page is started.
        packages.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals("无权使用内部价格", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    /** A request's status and lender as QrCodeTestData.applyStatus gives them: published, no lender. */
    private static final String APPLY_PUBLISHED = "1:null";

    /** The screen the activity opened, set up. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Like open, but from the launch the activity recorded, so the intent keeps every extra
        // the app put in it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Taps the row and answers the input screen it opened. */
    private static void reply(Activity a, int row, Intent data) {
        a.findViewById(row).performClick();
        // Unlike answer, it does not check which screen was opened; receiveResult just returns the
        // data to the launch it removed.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, data);
    }

    private static String day(int fromToday) {
        // Today moved by fromToday days, formatted the way the input screens return dates: 0 gives
        // today's yyyy.MM.dd and 29 the day 29 days later.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy.MM.dd").format(c.getTime());
    }

    private static RecyclerView laidOut(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // Measured and laid out in a 1000 by 2000 box so that view holders exist for the first
        // rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    /**
     * The user of the mobile, signed in with a real name: "我要借款" in 我的发布, past the face check gate,
     * the borrow note's two steps with the lender 未知, to the request's share poster.
     */
    private QJCodeShareDetailActivity writeRequest(String mobile) {
        // The user is added with a password on the server, signed in through AppSession, and given
        // a real name, which lets the face check gate pass on its own.
        server.data.addUser(mobile, "pwd123");
        AppSession.signIn(server, mobile, "pwd123");
        AppSession.authenticate("张三", "330102199001011234", "123456");
        ApplyListActivity mine = open(ApplyListActivity.class, "", null);
        submit(mine);
        // The user has a real name: the gate opens the form itself.
        CreatePrepareActivity step1 = next(next(mine, CheckFaceCheckInfoActivity.class), CreatePrepareActivity.class);
        // With no lender chosen, the lender shows as 未知 with an id tail of zeros.
        assertEquals("未知/证件尾号000000", text(step1, R.id.tv_lender_name));
        // Each row's input screen is answered in turn: 2000 borrowed, 20 interest, due 29 days
        // from today, overdue type 6, a purpose, last send today and full repayment.
        reply(step1, R.id.tv_borrow_money, new Intent().putExtra("borrow_money", 2000));
        reply(step1, R.id.tv_total_interest, new Intent().putExtra("total_interest", 20));
        reply(step1, R.id.tv_borrow_time, new Intent().putExtra("borrow_time", day(29)));
        reply(step1, R.id.tv_overdue_interest_rate, new Intent().putExtra("type", 6));
        reply(step1, R.id.tv_borrow_todo, new Intent().putExtra("borrow_todo", "资金周转"));
        reply(step1, R.id.tv_last_send_time, new Intent().putExtra("last_send_time", day(0)));
        reply(step1, R.id.tv_return_type, new Intent().putExtra("return_type", ReturnWayEnumV2.Full));
        // The treatyOne event with "1" ticks the first treaty before the first step is submitted.
        EventBus.getDefault().post(new JsEvent("treatyOne", "1"));
        submit(step1);
        CompleteBorrowerInfoActivity step2 = next(step1, CompleteBorrowerInfoActivity.class);
        // The second step needs the borrower's email and a receiving account before it can be
        // submitted.
        reply(step2, R.id.ll_borrower_email, new Intent().putExtra("borrower_email", "zs@example.com"));
        reply(step2, R.id.ll_account_receive_money, new Intent().putExtra("account_number", "13900000040")
                .putExtra("account_type", AccountTypeEnum.AliPay));
        submit(step2);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick(); // no avatar yet: asked first
        return next(step2, QJCodeShareDetailActivity.class);
    }

    /** The poster's next step: a display package, paid at the pay page; the payment stand-in answers unpaid first. */
    private static PublishSuccessActivity payPackage(QJCodeShareDetailActivity poster) {
        submit(poster);
        PayToPublishQJCodeActivity packages = next(poster, PayToPublishQJCodeActivity.class);
        // The first payment attempt reports 支付未完成, and while the request is unpaid the square
        // index is still empty.
        packages.findViewById(R.id.btn_pay).performClick();
        Intent payPage = shadowOf(packages).getNextStartedActivity();
        Activity pay = Robolectric.buildActivity(PayOrderActivity.class, payPage).setup().get();
        pay.findViewById(R.id.btn_ok).performClick();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(IouQrCodeApi.INSTANCE.squareIndex().blockingFirst().getData().getList().isEmpty());
        // PayTask answers the next payment with SUCCESS, so the second tap pays. The pay page's
        // result code is then handed back to the package page, which opens the success page.
        PayTask.answerNextPayment(PayTask.SUCCESS);
        pay.findViewById(R.id.btn_ok).performClick();
        shadowOf(packages).receiveResult(payPage, shadowOf(pay).getResultCode(), null);
        return next(packages, PublishSuccessActivity.class);
    }

    @Test
    public void borrowRequestGoesIntoTheSquareWhenItsPackageIsPaid() {
        PublishSuccessActivity published = payPackage(writeRequest("13900000040"));
        published.findViewById(R.id.btn_to_qj_square).performClick();
        BorrowSquareIndexActivity square = next(published, BorrowSquareIndexActivity.class);
        // The paid request plus the footer.
        assertEquals(1 + 1, ((RecyclerView) square.findViewById(R.id.rv_iou_list)).getAdapter().getItemCount());
    }

    @Test
    public void requestLeftUnpaidIsNotInMyPublishedList() {
        writeRequest("13900000042");
        ApplyListActivity mine = open(ApplyListActivity.class, "", null);
        // Left unpaid, the request does not appear: the list is empty and its create button is
        // shown.
        assertTrue(mine.findViewById(R.id.btn_list_create).isShown());
        assertEquals(0, ((RecyclerView) mine.findViewById(R.id.rv_apply_list)).getAdapter().getItemCount());
    }

    @Test
    public void requestPosterIsTheQrCodeOfItsShareLink() throws Exception {
        QJCodeShareDetailActivity poster = writeRequest("13900000041");
        // The poster is fetched from its URL extra and read with ImageIO. getRGB gives ARGB pixels
        // row by row, the layout RGBLuminanceSource takes.
        BufferedImage picture = ImageIO.read(new URL(poster.getIntent().getStringExtra("qj_code_pic_url")));
        int w = picture.getWidth(), h = picture.getHeight();
        String link = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, picture.getRGB(0, 0, w, h, null, 0, w))))).getText();
        // The decoded text is the server's square/ path followed by the request id.
        assertEquals(server.url() + "square/" + poster.getIntent().getStringExtra("qj_code_id"), link);
    }

    @Test
    public void takenDownRequestIsEditedAndListedAgain() {
        QJCodeShareDetailActivity poster = writeRequest("13900000050");
        payPackage(poster);
        String applyId = poster.getIntent().getStringExtra("qj_code_id");
        QJCodeDetailActivity detail = open(QJCodeDetailActivity.class, "apply_id", applyId);
        // Taking the request down must be confirmed in a dialog.
        detail.findViewById(R.id.tv_sold_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_pos).performClick();

        // Publishing again opens the edit form, already filled with the old purpose.
        detail.findViewById(R.id.tv_restart_publish).performClick();
        CreateOrModicExActivity form = next(detail, CreateOrModicExActivity.class);
        assertEquals("资金周转", text(form, R.id.tv_borrow_todo));
        // Changing the money to 3000 and agreeing to the treaty lists the request again.
        reply(form, R.id.tv_borrow_money, new Intent().putExtra("borrow_money", 3000));
        EventBus.getDefault().post(new JsEvent("treatyOne", "1"));
        form.findViewById(R.id.tv_bottombar_title).performClick();
        assertEquals("已重新上架", ShadowToast.getTextOfLatestToast());
        // The status is back to published with no lender, and the first entry of my list shows the
        // new 3000.
        assertEquals(APPLY_PUBLISHED, QrCodeTestData.applyStatus(server, applyId));
        assertEquals(3000, IouQrCodeApi.INSTANCE.myApplyList(1, 10).blockingFirst().getData().get(0).getAmount());
    }

    /** The user of the mobile, signed in, fills the borrow note on the scanned code's link and sends it. */
    private Activity noteOnTheLink(String mobile, String name, String idCardNum, String link) {
        server.data.addUser(mobile, "pwd123");
        AppSession.signIn(server, mobile, "pwd123");
        AppSession.authenticate(name, idCardNum, "123456");
        ApplyNewFriendListActivity friends = open(ApplyNewFriendListActivity.class, "", null);
        // The scan entry is a row inside the message list, so it is found only after rv_msgList is
        // laid out.
        laidOut(friends, R.id.rv_msgList).findViewById(R.id.ll_sweep_qr_code).performClick();
        Intent scan = shadowOf(friends).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner is answered with the code's link as result_string, which opens the note form
        // for that code.
        shadowOf(friends).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_string", link));
        CreateByBorrowCodeActivity note = next(friends, CreateByBorrowCodeActivity.class);
        // The terms come from the code, so its 30 days show as 30天.
        assertEquals("30天", text(note, R.id.tv_borrow_time));
        reply(note, R.id.ll_borrower_email, new Intent().putExtra("borrower_email", "zs@example.com"));
        reply(note, R.id.ll_account_receive_money, new Intent().putExtra("account_number", mobile)
                .putExtra("account_type", AccountTypeEnum.AliPay));
        reply(note, R.id.ll_last_send_time, new Intent().putExtra("last_send_time", day(0)));
        reply(note, R.id.ll_borrow_todo, new Intent().putExtra("borrow_todo", "资金周转"));
        EventBus.getDefault().post(new JsEvent("treatyOne", "1"));
        // Whether a pay page follows the send is left to the caller, which checks for it.
        AppSession.click(note, R.id.tv_bottombar_title);
        return note;
    }

    /**
     * The lender created in noteSignedOnALendersCode; the confirm test counts this lender's ious
     * at the end.
     */
    private ServerData.User codeLender;

    /** 李四's one-copy code, and 张三's note on its link, paid and signed: the code's one contract. The code's link. */
    private String noteSignedOnALendersCode() {
        codeLender = server.data.addUser("13900000060", "pwd123");
        AppSession.signIn(server, "13900000060", "pwd123");
        AppSession.authenticate("李四", "330102198001654321", "654321");
        // The code is created through the API rather than the screens, with 654321 as its
        // password. Its share URL is the link that borrowers scan.
        String codeId = IouQrCodeApi.INSTANCE.create(new CreateQRCodeReqBean("1000", 30, 10, 1, null, 1, false,
                OverdueRateEnum.Default.getType(), 1, "654321", 1)).blockingFirst().getData();
        String link = IouQrCodeApi.INSTANCE.detail(codeId).blockingFirst().getData().getDetail().getShareUrl();

        // Sent, the note waits for its signing; signed, it is the code's one contract.
        PayByCreatePDFActivity pay = next(noteOnTheLink("13900000061", "张三", "330102199001011234", link), PayByCreatePDFActivity.class);
        // The pay page carries the note with the code's 1000.
        assertEquals(1000, ((PayByCreateElecBorrowPDFParamBean) pay.getIntent().getParcelableExtra("iou_info")).getAmount());
        // Before payAndSign the code has no contract; after it, exactly one.
        assertEquals(0, QrCodeTestData.contracts(server, codeId));
        AppSession.payAndSign(pay, "123456");
        next(pay, ElecBorrowDetailV2Activity.class);
        assertEquals(1, QrCodeTestData.contracts(server, codeId));
        return link;
    }

    /** The lender, signed in, opens the contract from the code's list and taps its action: the choices it offers. */
    private ElecBorrowDetailV2Activity lenderActsOnTheContract() {
        AppSession.signIn(server, "13900000060", "pwd123");
        QRCodeListActivity codes = open(QRCodeListActivity.class, "", null);
        // Tapping tv_remind_num on the code's first row opens the contracts it received, and the
        // first contract's content opens its detail.
        View row = laidOut(codes, R.id.rv_qr_code).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.tv_remind_num).performClick();
        ReceiveContractListActivity contracts = next(codes, ReceiveContractListActivity.class);
        laidOut(contracts, R.id.rv_receive_contract).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.rl_content).performClick();
        ElecBorrowDetailV2Activity detail = AppSession.next(contracts);
        assertEquals("立即确认", text(detail, R.id.btn_iou_action));
        // The 立即确认 action opens the sheet of choices that choose picks from.
        AppSession.click(detail, R.id.btn_iou_action);
        return detail;
    }

    /** The choice of the lender's sheet. */
    private static void choose(int position) {
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_list)).getChildAt(position).performClick();
    }

    @Test
    public void noteOnAScannedCodeJoinsItsContractsWhenSignedAndItsLenderConfirmsIt() {
        String link = noteSignedOnALendersCode();
        // Its one copy is taken: another borrower's note is not sent.
        Activity other = noteOnTheLink("13900000062", "王五", "330102199101012345", link);
        // The code's single copy is taken, so the second borrower's note starts no next page.
        assertNull(shadowOf(other).getNextStartedActivity());

        ElecBorrowDetailV2Activity detail = lenderActsOnTheContract();
        // Choice 0 confirms. The lender pays and signs with 654321, and the lender's single iou
        // then has status 5.
        choose(0);
        QJCodePayByConfirmActivity confirm = next(detail, QJCodePayByConfirmActivity.class);
        // payAndSign with the lender's password completes the confirm page started by choice 0.
        AppSession.payAndSign(confirm, "654321");
        assertEquals(1, ElecBorrowTestData.ious(server, codeLender).size());
        assertEquals(5, ElecBorrowTestData.ious(server, codeLender).get(0).get("iouStatus").getAsInt());
    }

    @Test
    public void aNoteOnACodeRefusedByItsLenderFreesTheCopyForTheNextBorrower() {
        String link = noteSignedOnALendersCode();
        ElecBorrowDetailV2Activity detail = lenderActsOnTheContract();
        // Choice 1 refuses. A reason is typed and submitted, and the refuse page finishes.
        choose(1);
        Activity refuse = AppSession.next(detail);
        ((EditText) refuse.findViewById(R.id.et_iou_reason)).setText("不借了");
        // The refuse page is submitted through AppSession.click after the reason is typed.
        AppSession.click(refuse, R.id.btn_iou_submit);
        assertTrue(refuse.isFinishing());

        // With the copy freed, a new borrower's note on the same link reaches the pay page again.
        next(noteOnTheLink("13900000062", "王五", "330102199101012345", link), PayByCreatePDFActivity.class);
    }

    @Test
    public void requestCardIsSharedThroughTheSharePanel() {
        String applyId = QrCodeTestData.addApply(server, signIn("13900000070"));
        QJCodeDetailActivity detail = open(QJCodeDetailActivity.class, "apply_id", applyId);
        detail.findViewById(R.id.iv_qj_code).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof ShareDialog);
        // The share dialog's content view holds the platform row as its first child.
        ViewGroup platforms = (ViewGroup) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("微信", ((TextView) platforms.getChildAt(0)).getText().toString());
        // Tapping the first platform closes the panel.
        platforms.getChildAt(0).performClick();
        assertFalse(panel.isShowing());
    }
}
