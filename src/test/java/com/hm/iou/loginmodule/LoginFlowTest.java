/*
 * Drives the login module's screens against the stub server, covering mobile sign-in and
 * registration, password reset by SMS, email binding, the customer-service clipboard, the nickname
 * dialog and the guide screen. setUp points the app at the server, runs Rx work inline and stores
 * an empty UserInfo, so every test starts with no token. signIn() fills the mobile form the way a
 * user would, reading the SMS code from the server's data. started() reports which screen a button
 * opened.
 */
package com.hm.iou.loginmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.loginmodule.api.LoginApi;
import com.hm.iou.loginmodule.business.email.BindEmailActivity;
import com.hm.iou.loginmodule.business.guide.view.GuideActivity;
import com.hm.iou.loginmodule.business.password.view.FindBySMSActivity;
import com.hm.iou.loginmodule.business.password.view.ResetLoginPsdActivity;
import com.hm.iou.loginmodule.business.register.view.RegisterByMobileActivity;
import com.hm.iou.loginmodule.business.service.CustomerServiceActivity;
import com.hm.iou.loginmodule.business.tags.AddTagActivity;
import com.hm.iou.professional.AppSession;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.model.UserInfo;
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

import java.io.IOException;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /**
     * A new server per test, stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        // requests answer at once on the test's thread
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Saving an empty UserInfo clears any earlier session; the wrong-code test relies on the
        // token still being null afterwards.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(new UserInfo());
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // lets ButterKnife's debouncer take the next click
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Used for both new and known mobiles. The code request comes before codeFor, so the typed
     * code is the one that request produced. The activity is returned so callers can check whether
     * it finished.
     */
    private RegisterByMobileActivity signIn(String mobile, String password) {
        RegisterByMobileActivity a = Robolectric.setupActivity(RegisterByMobileActivity.class);
        type(a, R.id.et_mobile, mobile);
        click(a, R.id.tv_getSmsCheckCode);
        type(a, R.id.et_smsCheckCode, server.data.codeFor(LoginApi.CODE_LOGIN, mobile));
        type(a, R.id.et_password, password);
        click(a, R.id.btn_register);
        return a;
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so each call sees the next screen or
     * null when none was started.
     */
    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void newMobileRegistersAndOpensHome() {
        RegisterByMobileActivity a = signIn("13800000001", "abc123");

        // The home screen is identified by looking up the "main/index" route rather than by naming
        // a class.
        assertEquals(Router.getInstance().find("main/index").getName(), started(a));
        assertTrue(a.isFinishing());
        UserInfo user = UserManager.getInstance(a).getUserInfo();
        assertEquals("13800000001", user.getMobile());
        // The default nickname ends with the mobile's last four digits: 13800000001 gives 用户0001,
        // and 13800000002 gives 用户0002 below.
        assertEquals("用户0001", user.getNickName());
        assertTrue(user.getToken().length() > 0);
    }

    @Test
    public void knownMobileSignsInOnlyWithItsPassword() {
        server.data.addUser("13800000002", "right");

        // A wrong password toasts and keeps the form open for another try.
        RegisterByMobileActivity wrong = signIn("13800000002", "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(wrong.isFinishing());

        RegisterByMobileActivity right = signIn("13800000002", "right");
        assertTrue(right.isFinishing());
        assertEquals("用户0002", UserManager.getInstance(right).getUserInfo().getNickName());
    }

    @Test
    public void refusesAnEmptyPasswordAndAWrongCode() {
        // The code 000000 was never issued, so it fails verification.
        RegisterByMobileActivity a = Robolectric.setupActivity(RegisterByMobileActivity.class);
        type(a, R.id.et_mobile, "13800000004");
        click(a, R.id.tv_getSmsCheckCode);
        type(a, R.id.et_smsCheckCode, "000000");
        // The password is left empty, and the empty-password toast wins even though the code is
        // also wrong. The password check therefore runs before the code is verified.
        click(a, R.id.btn_register);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_password, "abc123");
        click(a, R.id.btn_register);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // No session was created, so the stored token is still the null left by setUp.
        assertNull(UserManager.getInstance(a).getUserInfo().getToken());
    }

    @Test
    public void findsAndResetsThePassword() {
        server.data.addUser("13800000003", "old");
        FindBySMSActivity find = Robolectric.buildActivity(FindBySMSActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindBySMSActivity.class).putExtra("mobile", "13800000003"))
                .setup().get();
        // The mobile from the extra is shown masked: the middle four digits of 13800000003 become
        // ****.
        assertEquals("138****0003", ((TextView) find.findViewById(R.id.tv_mobile)).getText().toString());

        // Entering the correct reset code moves straight to ResetLoginPsdActivity without a button
        // press.
        AppSession.type(find, server.data.codeFor(LoginApi.CODE_RESET_PSD, "13800000003"));
        Intent next = shadowOf(find).getNextStartedActivity();
        assertEquals(ResetLoginPsdActivity.class.getName(), next.getComponent().getClassName());

        // The reset screen is built from the intent the find screen produced, so it gets whatever
        // extras that screen passed.
        ResetLoginPsdActivity reset = Robolectric.buildActivity(ResetLoginPsdActivity.class, next).setup().get();
        type(reset, R.id.et_password, "new1");
        click(reset, R.id.btn_ok);
        assertEquals(RegisterByMobileActivity.class.getName(), started(reset));

        // The new password works in a full sign-in afterwards.
        assertTrue(signIn("13800000003", "new1").isFinishing());
    }

    @Test
    public void bindsAnEmailToTheSignedInUser() {
        // Signing in first gives the bind request a session to attach the email to.
        signIn("13800000005", "abc123");
        BindEmailActivity a = Robolectric.setupActivity(BindEmailActivity.class);
        type(a, R.id.et_email, "a@example.com");
        click(a, R.id.tv_getEmailCode);
        type(a, R.id.et_emailCode, server.data.codeFor(4, "a@example.com"));
        click(a, R.id.btn_bindEmail);

        assertEquals("邮箱绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // On success, the locally stored user also takes the new address, not only the server.
        assertEquals("a@example.com", UserManager.getInstance(a).getUserInfo().getMailAddr());
    }

    @Test
    public void customerServiceCopiesTheWeChatId() {
        CustomerServiceActivity a = Robolectric.setupActivity(CustomerServiceActivity.class);
        click(a, R.id.btn_copyWeiXin);

        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("iou_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void addTagTakesTheNameFromTheDialogAndSavesIt() {
        signIn("13800000006", "abc123");
        AddTagActivity a = Robolectric.setupActivity(AddTagActivity.class);
        click(a, R.id.tv_tag_nickname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_dialog_name)).setText("A");
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_dialog_name)).setText("小明");
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        assertFalse(dialog.isShowing());

        // Submitting saves the chosen nickname into the locally stored user and closes the screen.
        click(a, R.id.btn_tag_submit);
        assertTrue(a.isFinishing());
        assertEquals("小明", UserManager.getInstance(a).getUserInfo().getNickName());
    }

    @Test
    public void guideToastsMissingWeChatAndOpensMobileSignIn() {
        GuideActivity a = Robolectric.setupActivity(GuideActivity.class);
        // Without WeChat installed, the WeChat button only toasts and starts no screen.
        click(a, R.id.btn_login_wx);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        click(a, R.id.btn_login_mobile);
        assertEquals(RegisterByMobileActivity.class.getName(), started(a));
    }
}
