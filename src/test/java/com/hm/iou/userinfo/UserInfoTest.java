/*
 * Runs the account and profile screens under Robolectric against a StubServer that is started
 * fresh for each test and signed in as a user it created. setUp points the app's API at that
 * server, makes RxJava run synchronously, and saves the server's signed-in user into UserManager,
 * so each screen has its server responses before the assertions run. Helpers open screens with
 * string extras, click and let the main looper settle, and read which screen was started next.
 * ServerData seeds records and hands out the codes the server generated, and AppSession drives the
 * longer sign-in and ID card flows.
 */
package com.hm.iou.userinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.facecheck.authen.business.view.IDCardOcrActivity;
import com.hm.iou.facecheck.authen.business.view.IDCardUpdateFailActivity;
import com.hm.iou.facecheck.authen.business.view.IDCardUpdateSuccActivity;
import com.hm.iou.loginmodule.api.LoginApi;
import com.hm.iou.loginmodule.business.email.BindEmailActivity;
import com.hm.iou.loginmodule.business.register.view.RegisterByMobileActivity;
import com.hm.iou.loginmodule.business.service.CustomerServiceActivity;
import com.hm.iou.professional.AppSession;
import com.hm.iou.professional.MainActivity;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.signature.business.view.SetSignPsdActivity;
import com.hm.iou.user.UserManager;
import com.hm.iou.userinfo.api.PersonApi;
import com.hm.iou.userinfo.business.view.AuthenticationInfoActivity;
import com.hm.iou.userinfo.business.view.ChangeAliPayActivity;
import com.hm.iou.userinfo.business.view.ChangeEmailCompleteActivity;
import com.hm.iou.userinfo.business.view.ChangeEmailVerifyActivity;
import com.hm.iou.userinfo.business.view.ChangeMobileCompleteActivity;
import com.hm.iou.userinfo.business.view.ChangeMobileVerifyActivity;
import com.hm.iou.userinfo.business.view.CloseAccountActivity;
import com.hm.iou.userinfo.business.view.CloudSpaceActivity;
import com.hm.iou.userinfo.business.view.CouponListActivity;
import com.hm.iou.userinfo.business.view.ModifyNicknameAndSexActivity;
import com.hm.iou.userinfo.business.view.ModifyPasswordActivity;
import com.hm.iou.userinfo.business.view.MyIncomeActivity;
import com.hm.iou.userinfo.business.view.ProfileActivity;
import com.hm.iou.userinfo.business.view.TellNoAgreeReasonActivity;
import com.hm.iou.userinfo.business.view.TerminateServiceActivity;
import com.hm.iou.userinfo.business.view.UnbindWeixinActivity;
import com.hm.iou.userinfo.business.view.UserBankCardInfoActivity;
import com.hm.iou.userinfo.business.view.UserEmailInfoActivity;
import com.hm.iou.userinfo.leftmenu.HomeLeftMenuListAdapter;
import com.hm.iou.userinfo.leftmenu.LeftMenuItem;
import com.welvarex.liveness.ui.LivenessActivity;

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

import java.util.ArrayList;
import java.util.Collections;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.ServerData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile and account screens against the server stand-in, signed in as a user of it. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    /**
     * Credentials of the user that setUp registers and signs in. Tests type them into password
     * checks and compare them with masked forms of the mobile.
     */
    private static final String MOBILE = "13800000001";
    private static final String PASSWORD = "secret1";

    /**
     * A new server for each test, stopped in tearDown, so records and codes never carry over
     * between tests.
     */
    private StubServer server;
    /**
     * The server's record of the signed-in user. Its Gson copy is what UserManager holds, and
     * tests attach seeded records to it.
     */
    private ServerData.User user;

    @Before
    public void setUp() throws Exception {
        // Trampoline schedulers run io and main-thread work on the calling thread, so a request
        // and its callback finish inside the click that starts them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // start returns the server itself, so its url() can be handed straight to setApiServer,
        // which sends the app's API calls to it.
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        // addUser registers the mobile and password, and signIn gives that user a session carried
        // by the returned User.
        user = server.data.signIn(server.data.addUser(MOBILE, PASSWORD));
        Gson gson = new Gson();
        // The Gson round trip copies every field whose JSON name matches between ServerData.User
        // and UserInfo, so the app starts already signed in with the server's session.
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .saveUserInfo(gson.fromJson(gson.toJson(user), UserInfo.class));
    }

    @After
    public void tearDown() {
        server.stop();
        // Resetting the plugins undoes the scheduler overrides, so later test classes see the
        // normal schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Extras come as alternating key and value strings, and an odd count throws
     * ArrayIndexOutOfBoundsException at extras[i + 1]. setup() takes the activity through create
     * to resume, and idling the main looper then runs whatever those steps posted.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click lets posted work such as toasts, dialogs and started screens settle
     * before the caller asserts.
     */
    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * getNextStartedActivity removes the intent it returns. Consecutive calls therefore check
     * consecutive launches in order, and a later null means nothing else was started.
     */
    private static void opened(Activity from, Class<? extends Activity> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    /**
     * Fields are alternating name and value pairs, all stored as JSON strings, so amounts such as
     * 50.5 reach the server as text.
     */
    private static JsonObject record(String... fields) {
        JsonObject record = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            record.addProperty(fields[i], fields[i + 1]);
        }
        return record;
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, and
     * findViewHolderForAdapterPosition returns null for rows that are not laid out. The fixed 480
     * by 800 size gives the rows these tests reach room to be laid out.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /**
     * Reads what UserManager currently stores; screens update it after a server change and clear
     * it on sign-out.
     */
    private static UserInfo kept() {
        return UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo();
    }

    @Test
    public void homeLeftMenuOpensTheProfileAndTheSettings() {
        MainActivity home = open(MainActivity.class);
        View menu = home.findViewById(R.id.left_menu_home);
        // Both clicks start screens from the same home activity, so the two opened calls take its
        // launches in the order they happened.
        click(menu, R.id.rl_header);
        opened(home, ProfileActivity.class);
        click(menu, R.id.tv_more_set);
        opened(home, CloseAccountActivity.class);
    }

    @Test
    public void leftMenuFeedbackOpensTheContactScreenAndNoRowStartsArbitration() {
        MainActivity home = open(MainActivity.class);
        View menu = home.findViewById(R.id.left_menu_home);
        click(menu, R.id.tv_feedback);
        opened(home, CustomerServiceActivity.class);
        // The check covers every row the adapter holds, not only the rows on screen.
        for (LeftMenuItem row : ((HomeLeftMenuListAdapter) ((RecyclerView) menu.findViewById(R.id.rv_menu)).getAdapter()).getData()) {
            assertFalse(row.getUrl().contains("arbitrament"));
        }
    }

    /**
     * Searches depth-first for the first ImageView holding a BitmapDrawable, and returns null when
     * neither the view nor any descendant has one.
     */
    private static Bitmap bitmapIn(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Bitmap bitmap = bitmapIn(((ViewGroup) view).getChildAt(i));
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }

    @Test
    public void profileRowShowsTheUsersCardQrCode() throws Exception {
        MainActivity home = open(MainActivity.class);
        click(home.findViewById(R.id.left_menu_home), R.id.rl_header);
        // The profile is built from the intent that the header click started, so it receives the
        // same extras that the home screen passed.
        Activity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(profile.getWindow().getDecorView(), R.id.ll_profile_my_qr_code);
        // The QR image is the first bitmap found in the dialog that the row opened.
        Bitmap qr = bitmapIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing turns the ARGB pixels into luminance, binarizes them and decodes the code. decode
        // throws NotFoundException when no code is found, which is why the test declares
        // Exception.
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text ends with the stored user's id, so the code belongs to the signed-in
        // user.
        assertEquals("hmiou://m.54jietiao.com/message/firend_detail?userId=" + kept().getUserId(), text);
    }

    @Test
    public void profileShowsTheServersRecordAndItsRowsOpenTheirScreens() {
        // Two incomes of 100 and 50.5 are added for this user, and the profile's income row shows
        // their sum, 150.50, to two decimals.
        server.data.addRecord(server.data.incomes, user, record("type", "1", "amount", "100", "desc", "a", "time", "t"));
        server.data.addRecord(server.data.incomes, user, record("type", "2", "amount", "50.5", "desc", "b", "time", "t"));
        ProfileActivity profile = open(ProfileActivity.class);
        assertEquals("用户0001", text(profile, R.id.tv_profile_nickname));
        assertEquals(MOBILE, text(profile, R.id.tv_profile_mobile));
        assertEquals("未绑定", text(profile, R.id.tv_profile_weixin));
        assertEquals("未设置", text(profile, R.id.tv_profile_city));
        assertEquals("¥150.50", text(profile, R.id.tv_profile_income));

        View root = profile.getWindow().getDecorView();
        click(root, R.id.ll_profile_mobile);
        opened(profile, ChangeMobileVerifyActivity.class);
        click(root, R.id.ll_profile_changepwd);
        opened(profile, ModifyPasswordActivity.class);
        click(root, R.id.ll_profile_income);
        opened(profile, MyIncomeActivity.class);
        click(root, R.id.ll_profile_weixin);
        // The three opened calls have already taken every launch, so null here shows that the
        // weixin row started nothing while weixin is unbound.
        assertNull("unbound WeChat has nothing to unbind", shadowOf(profile).getNextStartedActivity());

        click(root, R.id.ll_profile_city);
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_list);
        cities.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cities.layout(0, 0, 480, 800);
        // Picking the row at position 1 of the city dialog's list sets the profile's city row to
        // that city's name.
        cities.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("上海", text(profile, R.id.tv_profile_city));
    }

    @Test
    public void nicknameSexAndAlipayAreSavedOnTheServer() {
        ModifyNicknameAndSexActivity nickname = open(ModifyNicknameAndSexActivity.class, "sex", "0");
        assertEquals("用户0001", text(nickname, R.id.tv_nickName));
        // A single space is rejected in the same way as an empty nickname.
        type(nickname, R.id.tv_nickName, " ");
        click(nickname.getWindow().getDecorView(), R.id.btn_nickname_submit);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        click(nickname.getWindow().getDecorView(), R.id.tv_sex);
        Dialog sex = ShadowDialog.getLatestDialog();
        click(sex.getWindow().getDecorView(), R.id.linearLayout_wuMan);
        click(sex.getWindow().getDecorView(), R.id.btn_ok);
        assertEquals("女", text(nickname, R.id.tv_sex));
        type(nickname, R.id.tv_nickName, "小红");
        click(nickname.getWindow().getDecorView(), R.id.btn_nickname_submit);
        assertTrue(nickname.isFinishing());
        // The screen finishing shows that the save succeeded, and UserManager already holds the
        // new nickname.
        assertEquals("小红", kept().getNickName());

        ProfileActivity profile = open(ProfileActivity.class);
        assertEquals("小红", text(profile, R.id.tv_profile_nickname));
        click(profile.getWindow().getDecorView(), R.id.ll_profile_nickname);
        // The profile passes the sex chosen earlier to the nickname screen as the string 2,
        // whereas this test first opened that screen with 0.
        assertEquals("2", shadowOf(profile).getNextStartedActivity().getStringExtra("sex"));

        Activity alipay = open(ChangeAliPayActivity.class);
        click(alipay.getWindow().getDecorView(), R.id.btn_save);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.et_alipay, "xh@alipay.com");
        click(alipay.getWindow().getDecorView(), R.id.btn_save);
        assertTrue(alipay.isFinishing());
        // A freshly opened profile shows the new value, which shows that the save reached the
        // server.
        assertEquals("xh@alipay.com", text(open(ProfileActivity.class), R.id.tv_profile_my_alipay));
    }

    @Test
    public void mobileChangesInTwoStepsWithTheCodeSentToTheNewOne() {
        ChangeMobileVerifyActivity verify = open(ChangeMobileVerifyActivity.class);
        type(verify, R.id.et_phone, MOBILE);
        type(verify, R.id.et_password, "wrong");
        click(verify.getWindow().getDecorView(), R.id.btn_checkPassword);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A wrong password only shows a toast, and no next screen is started.
        assertNull(shadowOf(verify).getNextStartedActivity());
        type(verify, R.id.et_password, PASSWORD);
        click(verify.getWindow().getDecorView(), R.id.btn_checkPassword);
        opened(verify, ChangeMobileCompleteActivity.class);

        server.data.addUser("13900000009", "other");
        ChangeMobileCompleteActivity complete = open(ChangeMobileCompleteActivity.class);
        View root = complete.getWindow().getDecorView();
        type(complete, R.id.et_phone, "13900000009");
        click(root, R.id.tv_getcode);
        // codeFor returns the code the server made when tv_getcode was clicked, so the click must
        // come first. Here the code is valid, so the rejection comes only from the number already
        // being registered.
        type(complete, R.id.et_code, server.data.codeFor(PersonApi.CODE_CHANGE_MOBILE, "13900000009"));
        click(root, R.id.btn_finishChange);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        type(complete, R.id.et_phone, "13900000002");
        click(root, R.id.tv_getcode);
        type(complete, R.id.et_code, "abcdef");
        click(root, R.id.btn_finishChange);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Entering the issued code on the same screen succeeds: the screen finishes, and both the
        // stored and the displayed mobile change.
        type(complete, R.id.et_code, server.data.codeFor(PersonApi.CODE_CHANGE_MOBILE, "13900000002"));
        click(root, R.id.btn_finishChange);
        assertTrue(complete.isFinishing());
        assertEquals("13900000002", kept().getMobile());
        assertEquals("13900000002", text(open(ProfileActivity.class), R.id.tv_profile_mobile));
    }

    @Test
    public void emailChangesWithTheCodeAndIsThenShownAndVerified() {
        UserEmailInfoActivity none = open(UserEmailInfoActivity.class);
        // With no mail address stored, the email info screen starts the bind screen instead of
        // showing an address.
        opened(none, BindEmailActivity.class);

        ChangeEmailCompleteActivity complete = open(ChangeEmailCompleteActivity.class);
        type(complete, R.id.et_phone, "a@b.cn");
        click(complete.getWindow().getDecorView(), R.id.tv_getEmailCode);
        // The code is read after tv_getEmailCode was clicked, because the server makes it on that
        // request.
        type(complete, R.id.et_code, server.data.codeFor(4, "a@b.cn"));
        click(complete.getWindow().getDecorView(), R.id.btn_finishChange);
        assertTrue(complete.isFinishing());
        assertEquals("a@b.cn", kept().getMailAddr());
        assertEquals("a@b.cn", text(open(UserEmailInfoActivity.class), R.id.tv_email_number));

        ChangeEmailVerifyActivity verify = open(ChangeEmailVerifyActivity.class);
        // An address other than the stored one is rejected even when the password is right.
        type(verify, R.id.et_phone, "x@b.cn");
        type(verify, R.id.et_password, PASSWORD);
        click(verify.getWindow().getDecorView(), R.id.btn_checkPassword);
        assertEquals("账号与当前登录账号不一致", ShadowToast.getTextOfLatestToast());
        // Only the address changes on the retry, since et_password still holds the correct
        // password.
        type(verify, R.id.et_phone, "a@b.cn");
        click(verify.getWindow().getDecorView(), R.id.btn_checkPassword);
        opened(verify, ChangeEmailCompleteActivity.class);
    }

    @Test
    public void passwordChangeNeedsTheOldOneAndSixCharacters() {
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class);
        View root = modify.getWindow().getDecorView();
        type(modify, R.id.et_oldPassword, PASSWORD);
        // Even with the right old password, a five-character new password is refused.
        type(modify, R.id.et_newPassword, "12345");
        click(root, R.id.btn_queryChange);
        assertEquals("新密码至少6位", ShadowToast.getTextOfLatestToast());
        // With a six-character new password, a wrong old password is refused.
        type(modify, R.id.et_oldPassword, "wrong");
        type(modify, R.id.et_newPassword, "123456");
        click(root, R.id.btn_queryChange);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.et_oldPassword, PASSWORD);
        click(root, R.id.btn_queryChange);
        assertTrue(modify.isFinishing());
        // Checking 123456 against the server returns error code 0, so the new password took effect
        // there.
        assertEquals("0", PersonApi.verifyPassword("", "123456").blockingFirst().getErrorCode());
    }

    @Test
    public void weixinBoundAtSignInIsUnboundWithThePassword() {
        // makeCode issues a login code for the mobile, which codeFor then reads, and logging in
        // with wx-1 binds that weixin id to the account.
        server.data.makeCode(LoginApi.CODE_LOGIN, MOBILE);
        UserInfo signedIn = LoginApi.mobileLogin(MOBILE, server.data.codeFor(LoginApi.CODE_LOGIN, MOBILE), PASSWORD, "wx-1")
                .blockingFirst().getData();
        // Saving the login's UserInfo is what makes the profile show the bound state.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(signedIn);
        assertEquals("已绑定", text(open(ProfileActivity.class), R.id.tv_profile_weixin));

        UnbindWeixinActivity unbind = open(UnbindWeixinActivity.class);
        type(unbind, R.id.et_password, PASSWORD);
        click(unbind.getWindow().getDecorView(), R.id.btn_checkPassword);
        // The screen finishing after the password check means the unbind went through, and a fresh
        // profile then shows weixin as unbound.
        assertTrue(unbind.isFinishing());
        assertEquals("未绑定", text(open(ProfileActivity.class), R.id.tv_profile_weixin));
    }

    @Test
    public void logoutAndClosingTheAccountEndInTheSignIn() {
        CloseAccountActivity setting = open(CloseAccountActivity.class);
        type(setting, R.id.et_phone, "13900000000");
        type(setting, R.id.et_password, PASSWORD);
        click(setting.getWindow().getDecorView(), R.id.btn_close_account);
        assertEquals("手机号与当前登录账号不一致", ShadowToast.getTextOfLatestToast());
        type(setting, R.id.et_phone, MOBILE);
        click(setting.getWindow().getDecorView(), R.id.btn_close_account);
        opened(setting, RegisterByMobileActivity.class);
        assertNull(kept().getToken());
        // Saving the closed user's old record again and calling getProfile returns 401, so the
        // server no longer accepts that session.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(
                new Gson().fromJson(new Gson().toJson(user), UserInfo.class));
        assertEquals("401", PersonApi.getProfile().blockingFirst().getErrorCode());

        // A second user is needed because the first account is now closed; logout from its screen
        // likewise ends at the registration screen with the token cleared.
        ServerData.User other = server.data.signIn(server.data.addUser("13900000003", "pwd333"));
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(
                new Gson().fromJson(new Gson().toJson(other), UserInfo.class));
        CloseAccountActivity again = open(CloseAccountActivity.class);
        click(again.getWindow().getDecorView(), R.id.btn_logout);
        opened(again, RegisterByMobileActivity.class);
        assertNull(kept().getToken());
    }

    @Test
    public void reasonsThenAgreementEndTheService() {
        TellNoAgreeReasonActivity reasons = open(TellNoAgreeReasonActivity.class);
        // Submitting with no reason chosen only shows a toast.
        click(reasons.getWindow().getDecorView(), R.id.btn_submit_reason);
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        // The reason list must be laid out before the row at position 2 can be found and clicked.
        laidOut(reasons, R.id.rv_reason_list).findViewHolderForAdapterPosition(2).itemView.performClick();
        click(reasons.getWindow().getDecorView(), R.id.btn_submit_reason);
        opened(reasons, TerminateServiceActivity.class);

        TerminateServiceActivity terminate = open(TerminateServiceActivity.class);
        click(terminate.getWindow().getDecorView(), R.id.btn_terminate_delete);
        assertEquals("请先勾选同意", ShadowToast.getTextOfLatestToast());
        // Tapping tv_terminate_agree ticks the agreement, and only after that does delete end the
        // service and sign the user out.
        click(terminate.getWindow().getDecorView(), R.id.tv_terminate_agree);
        click(terminate.getWindow().getDecorView(), R.id.btn_terminate_delete);
        opened(terminate, RegisterByMobileActivity.class);
        assertNull(kept().getToken());
    }

    @Test
    public void authenticationAndBankCardShowWhatIsRecordedElseClose() {
        // With nothing recorded, both info screens finish at once, and the authentication screen
        // also shows a toast that the user has no real-name record yet.
        AuthenticationInfoActivity none = open(AuthenticationInfoActivity.class);
        assertTrue(none.isFinishing());
        assertEquals("您还未实名认证", ShadowToast.getTextOfLatestToast());
        assertTrue(open(UserBankCardInfoActivity.class).isFinishing());

        // authenticate and bindBankCard write records for this user on the server, which the
        // screens below then load.
        server.data.authenticate(user, "张三", "110101200001011234", "2020.01.01-2040.01.01", false);
        server.data.bindBankCard(user, "6222020000001234", "工商银行", "借记卡", null);
        AuthenticationInfoActivity auth = open(AuthenticationInfoActivity.class);
        // The ID number is masked except for its first four and last four characters. The card
        // number shows only its last four, and the bound mobile shows its first three and last
        // four.
        assertEquals("1101**********1234", text(auth, R.id.tv_id_card));
        assertEquals("已完成", text(auth, R.id.tv_is_adult_desc));
        assertEquals("未完成", text(auth, R.id.tv_handler_signature_desc));
        UserBankCardInfoActivity card = open(UserBankCardInfoActivity.class);
        assertEquals("************1234", text(card, R.id.tv_bank_card_number));
        assertEquals("张三", text(card, R.id.tv_bank_card_master));
        assertEquals("138****0001", text(card, R.id.tv_bank_card_bind_mobile));
    }

    @Test
    public void realNameUpdatePhotographsTheNewIdCardThenShowsItsValidity() throws Exception {
        server.data.authenticate(user, "张三", "110101200001011234", "2020.01.01-2040.01.01", false);
        // AppSession.signIn goes through sign-in with these credentials and returns the home
        // activity it reaches.
        MainActivity home = AppSession.signIn(server, MOBILE, PASSWORD);
        // The front photo carries the same name and number as the recorded authentication, so the
        // update succeeds.
        IDCardOcrActivity ocr = toIdCardUpdate(home, "张三 110101200001011234");
        opened(ocr, IDCardUpdateSuccActivity.class);
        // The validity comes from the back photo's text, 20210301-20410301, and is shown with
        // dots.
        assertEquals("2021.03.01-2041.03.01", text(open(AuthenticationInfoActivity.class), R.id.tv_id_card_valid_time));
    }

    /** 实名信息 in the home page's left menu: the card update, photographed with the front's text, confirmed. */
    private static IDCardOcrActivity toIdCardUpdate(MainActivity home, String front) throws Exception {
        // Row 8 of the left menu opens the authentication screen, and AppSession.next returns the
        // activity that each step started.
        AppSession.tapRow(home, R.id.rv_menu, 8);
        AuthenticationInfoActivity auth = AppSession.next(home);
        click(auth.getWindow().getDecorView(), R.id.tv_update_flag);
        IDCardOcrActivity ocr = AppSession.next(auth);
        photographCard(ocr, front);
        // btn_positive confirms the dialog that appears after the photos are sent to be read.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_positive);
        return ocr;
    }

    /** Both sides of an ID card photographed, the back valid 2021.03.01-2041.03.01, sent to be read. */
    private static void photographCard(IDCardOcrActivity ocr, String front) throws Exception {
        AppSession.photograph(ocr, R.id.iv_id_card_front, AppSession.cardPhoto(front));
        AppSession.photograph(ocr, R.id.iv_id_card_back, AppSession.cardPhoto("20210301-20410301"));
        AppSession.click(ocr, R.id.btn_next);
    }

    @Test
    public void aNewUserIsRealNamedFromTheLeftMenuThenAnUpdateWithAnotherCardFails() throws Exception {
        MainActivity home = AppSession.signIn(server, MOBILE, PASSWORD);
        // Row 2 of the top menu leads to a screen whose tv_worker choice starts ID card capture
        // for a user who has no real-name record yet.
        AppSession.tapRow(home, R.id.rv_top_menu, 2);
        Activity career = AppSession.next(home);
        AppSession.click(career, R.id.tv_worker);
        IDCardOcrActivity ocr = AppSession.next(career);
        photographCard(ocr, "王小明 11010119950315123X");
        Dialog read = ShadowDialog.getLatestDialog();
        // The dialog shows the name read from the front photo so it can be confirmed.
        assertEquals("姓名：王小明", text(read.getWindow().getDecorView(), R.id.tv_name));
        click(read.getWindow().getDecorView(), R.id.btn_positive);
        // The liveness screen is behind its vendor licence: the test answers it with a face photo.
        Intent liveness = shadowOf(ocr).getNextStartedActivityForResult().intent;
        assertEquals(LivenessActivity.class.getName(), liveness.getComponent().getClassName());
        // receiveResult delivers RESULT_OK and the face image path under
        // extra_result_list_image_path to the OCR screen's result handling.
        shadowOf(ocr).receiveResult(liveness, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "extra_result_list_image_path", new ArrayList<>(Collections.singletonList(AppSession.cardPhoto("face")))));
        Activity upload = AppSession.next(ocr);
        AppSession.answer(ocr, upload);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        opened(ocr, SetSignPsdActivity.class);
        AuthenticationInfoActivity auth = open(AuthenticationInfoActivity.class);
        // The masked number keeps its final X, and the validity again comes from the back photo.
        assertEquals("1101**********123X", text(auth, R.id.tv_id_card));
        assertEquals("2021.03.01-2041.03.01", text(auth, R.id.tv_id_card_valid_time));

        // The name is the same but the number differs from the authenticated one, so the update
        // ends on the fail screen.
        IDCardOcrActivity update = toIdCardUpdate(home, "王小明 110101199503151236");
        opened(update, IDCardUpdateFailActivity.class);
    }

    @Test
    public void cloudSpaceCouponsAndIncomeListTheUsersRecords() {
        // 1536 * 1024 bytes is 1.5 times 1024 * 1024, shown as 1.50MB against the 100.00MB total,
        // and the bar is expected at 1 for 1.5 percent.
        server.data.addRecord(server.data.files, user, record("name", "借条.pdf", "size", String.valueOf(1536 * 1024)));
        CloudSpaceActivity cloud = open(CloudSpaceActivity.class);
        assertEquals("已用 1.50MB / 共 100.00MB", text(cloud, R.id.tv_cloud_space));
        assertEquals(1, ((ProgressBar) cloud.findViewById(R.id.pb_cloud_progress)).getProgress());

        CouponListActivity empty = open(CouponListActivity.class);
        // With no coupons, the empty message sits in the loading view's own message text.
        assertEquals("暂无优惠券", text(empty.findViewById(R.id.lv_iou_loading), R.id.tv_loading_msg));
        server.data.addRecord(server.data.coupons, user, record("name", "满减券", "amount", "5", "endTime", "2030-01-01"));
        CouponListActivity coupons = open(CouponListActivity.class);
        // Once a coupon exists, the loading view is hidden and the amount 5 is shown to two
        // decimals.
        assertEquals(View.GONE, coupons.findViewById(R.id.lv_iou_loading).getVisibility());
        View row = laidOut(coupons, R.id.recyclerView_coupon_list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("¥5.00", text(row, R.id.tv_coupon_amount));

        // Types 1 and 2 appear as the main and second totals, 100.00 and 20.00, and the list at
        // first holds both records.
        server.data.addRecord(server.data.incomes, user, record("type", "1", "amount", "100", "desc", "主", "time", "t1"));
        server.data.addRecord(server.data.incomes, user, record("type", "2", "amount", "20", "desc", "副", "time", "t2"));
        MyIncomeActivity income = open(MyIncomeActivity.class);
        assertEquals("¥100.00", text(income, R.id.tv_income_main));
        assertEquals("¥20.00", text(income, R.id.tv_income_second));
        assertEquals(2, laidOut(income, R.id.rv_income).getAdapter().getItemCount());
        // Clicking the second total narrows the list to its one record, the one with desc 副, and
        // leaves the screen open.
        click(income.getWindow().getDecorView(), R.id.ll_income_second);
        RecyclerView records = laidOut(income, R.id.rv_income);
        assertEquals(1, records.getAdapter().getItemCount());
        assertEquals("副", text(records.findViewHolderForAdapterPosition(0).itemView, R.id.tv_income_desc));
        assertFalse(income.isFinishing());
    }
}
