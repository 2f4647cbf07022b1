/*
 * Runs the signing-password screens against a StubServer whose signed-in user is authenticated
 * with a name, an ID number and a card validity. A password is only set after a face check, so
 * setPassword walks the ID-card screen through faceCheck and passFaceCheck. That means two card
 * photos, a confirm dialog, a face-scan route answered by hand, and the upload screen run for
 * real, with its result handed back to the card screen. Tests then enter digits through
 * AppSession.type, tap through click so the debounce is cleared, and check screens, toasts,
 * dialogs and the server's answers through SignatureApi.
 */
package com.hm.iou.signature;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.facecheck.UploadFaceCheckDataActivity;
import com.hm.iou.facecheck.authen.business.view.CareerTypeSelectActivity;
import com.hm.iou.facecheck.authen.business.view.FaceCheckFailedActivity;
import com.hm.iou.facecheck.authen.business.view.IDCardOcrActivity;
import com.hm.iou.facecheck.authen.business.view.ManualConfirmOcrActivity;
import com.hm.iou.professional.MainActivity;
import com.hm.iou.professional.AppSession;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.signature.api.SignatureApi;
import com.hm.iou.signature.business.view.CheckSignPsdActivity;
import com.hm.iou.signature.business.view.CheckSignPsdFromBottomActivity;
import com.hm.iou.signature.business.view.CheckSignPsdV2Activity;
import com.hm.iou.signature.business.view.RealFindSignPsdActivity;
import com.hm.iou.signature.business.view.ResetSignPsdActivity;
import com.hm.iou.signature.business.view.SetSignPsdActivity;
import com.hm.iou.signature.business.view.SignatureListActivity;
import com.hm.iou.uikit.dialog.CommonDialog;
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

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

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

@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

    /**
     * Empty activities; the face-scan routes resolve to FaceScanScreen, so the tests answer its
     * result themselves instead of running a scan.
     */
    public static class TargetScreen extends Activity {
    }

    public static class FaceScanScreen extends Activity {
    }

    /**
     * Its last six characters, 071230, are what the find-password test types to be let through.
     */
    private static final String ID_CARD = "110101199003071230";

    private StubServer server;
    private ServerData.User user;
    /** The text on the front of the ID card the face checks photograph. */
    private static String cardFront;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // cardFront is static so the static helpers can read it; it is set again before every test
        // because one test replaces it with a number that ends in X.
        cardFront = "张三 " + ID_CARD;
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        user = server.data.signIn(server.data.addUser("13800000011", "secret1"));
        // The user on record: the face check is compared with this name and number, and the
        // failed-check confirm screen shows this validity.
        server.data.authenticate(user, "张三", ID_CARD, "2020.01.01-2040.01.01", false);
        Gson gson = new Gson();
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .saveUserInfo(gson.fromJson(gson.toJson(user), UserInfo.class));
        Router.getInstance().register("test/target", TargetScreen.class);
        // Both scan routes lead to the same empty activity, so whichever one the card screen uses,
        // faceCheck finds FaceScanScreen.
        Router.getInstance().register("facecheck/scan_face", FaceScanScreen.class);
        Router.getInstance().register("facecheck/st/scan_face", FaceScanScreen.class);
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The signing password set as the app sets it: after a passed face check of the user on record. */
    private static void setPassword(String pwd) throws Exception {
        // setupActivity starts the card screen with no extras, as a direct visit would.
        IDCardOcrActivity ocr = Robolectric.setupActivity(IDCardOcrActivity.class);
        passFaceCheck(ocr);
        // The passed face check starts the password form next; building it from that intent hands
        // it the name, number and face sn the check produced.
        SetSignPsdActivity set = Robolectric.buildActivity(SetSignPsdActivity.class, shadowOf(ocr).getNextStartedActivity()).setup().get();
        AppSession.type(set, pwd);
        click(set, R.id.btn_save_password);
        assertTrue(set.isFinishing());
        // Started intents queue up across screens; clearing them leaves a test's own
        // getNextStartedActivity calls with only what starts after the password is set.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Taps a view; idling lets ButterKnife's debounce take the next tap. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The cast fails if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void setsThePasswordThenTheCheckOpensTheRoute() throws Exception {
        setPassword("123456");
        assertEquals("张三", UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo().getName());

        Intent check = new Intent(RuntimeEnvironment.getApplication(), CheckSignPsdActivity.class).putExtra("url", "hmiou://m.54jietiao.com/test/target");
        CheckSignPsdActivity a = Robolectric.buildActivity(CheckSignPsdActivity.class, check).setup().get();
        AppSession.type(a, "123456");
        assertEquals(TargetScreen.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /**
     * Photographs both sides of the ID card, confirms what is read and hands in the face check that
     * the liveness screen (behind its licence) would answer; answers the upload screen's intent.
     */
    private static Intent faceCheck(IDCardOcrActivity ocr) throws Exception {
        // The scan result has to name an image file that exists; its three bytes carry no meaning.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The front photo carries cardFront, the name and number to be read; the back carries the
        // validity range.
        AppSession.photograph(ocr, R.id.iv_id_card_front, AppSession.cardPhoto(cardFront));
        AppSession.photograph(ocr, R.id.iv_id_card_back, AppSession.cardPhoto("20200101-20400101"));
        click(ocr, R.id.btn_next);
        // Confirming the read values in the dialog is what starts the face scan for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent scan = shadowOf(ocr).getNextStartedActivityForResult().intent;
        assertEquals(FaceScanScreen.class.getName(), scan.getComponent().getClassName());
        // receiveResult is matched to the request through the intent taken above, so the card
        // screen sees a successful scan with one image path.
        shadowOf(ocr).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("extra_result_list_image_path", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // The card screen then starts the upload screen for a result; that intent is returned so
        // the caller can run it or answer it.
        return shadowOf(ocr).getNextStartedActivityForResult().intent;
    }

    /** The face check, its upload screen run as it is. */
    private static void passFaceCheck(IDCardOcrActivity ocr) throws Exception {
        // The upload screen runs as built, talking to the server; its result code and intent go
        // back to the card screen, which then picks the next screen.
        Intent toUpload = faceCheck(ocr);
        Activity upload = Robolectric.buildActivity(UploadFaceCheckDataActivity.class, toUpload).setup().get();
        shadowOf(ocr).receiveResult(toUpload, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
    }

    @Test
    public void aPassedFaceCheckGoesOnToSetTheSigningPasswordUnlessOneIsSet() throws Exception {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        RecyclerView modules = home.findViewById(R.id.rv_top_menu);
        modules.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        modules.layout(0, 0, 480, 800);
        modules.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity career = Robolectric.buildActivity(CareerTypeSelectActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(career, R.id.tv_worker);
        IDCardOcrActivity ocr = Robolectric.buildActivity(IDCardOcrActivity.class, shadowOf(career).getNextStartedActivity()).setup().get();
        passFaceCheck(ocr);

        Intent toSet = shadowOf(ocr).getNextStartedActivity();
        assertEquals(SetSignPsdActivity.class.getName(), toSet.getComponent().getClassName());
        SetSignPsdActivity set = Robolectric.buildActivity(SetSignPsdActivity.class, toSet).setup().get();
        assertEquals(ID_CARD, text(set, R.id.tv_id_card_code));
        AppSession.type(set, "123456");
        click(set, R.id.btn_save_password);
        assertTrue(set.isFinishing());
        assertTrue(SignatureApi.checkSignPsd("123456").blockingFirst().isSuccess());

        IDCardOcrActivity again = Robolectric.setupActivity(IDCardOcrActivity.class);
        passFaceCheck(again);
        assertTrue(again.isFinishing());
        // the upload is the last screen it opened
        assertEquals(UploadFaceCheckDataActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyAFaceCheckPassedWithTheSameNameAndNumberSetsThePassword() throws Exception {
        Intent madeUp = new Intent(RuntimeEnvironment.getApplication(), SetSignPsdActivity.class).putExtra("user_name", "张三")
                .putExtra("user_id_card", ID_CARD).putExtra("face_check_sn", "fc1");
        SetSignPsdActivity set = Robolectric.buildActivity(SetSignPsdActivity.class, madeUp).setup().get();
        AppSession.type(set, "12345");
        assertFalse(set.findViewById(R.id.btn_save_password).isEnabled());
        AppSession.type(set, "6");
        click(set, R.id.btn_save_password);
        assertEquals("人脸识别已失效，请重新识别", ShadowToast.getTextOfLatestToast());

        IDCardOcrActivity ocr = Robolectric.setupActivity(IDCardOcrActivity.class);
        passFaceCheck(ocr);
        Intent otherName = shadowOf(ocr).getNextStartedActivity().putExtra("user_name", "李四");
        set = Robolectric.buildActivity(SetSignPsdActivity.class, otherName).setup().get();
        AppSession.type(set, "123456");
        click(set, R.id.btn_save_password);
        assertFalse(set.isFinishing());
        assertEquals("3006", SignatureApi.checkSignPsd("123456").blockingFirst().getErrorCode());
    }

    @Test
    public void aFailedFaceCheckIsConfirmedAgainWithTheCardsValidity() throws Exception {
        IDCardOcrActivity ocr = Robolectric.setupActivity(IDCardOcrActivity.class);
        // The scan is answered with a face sn that was never uploaded, so the card screen goes to
        // the failed screen. Retry opens the manual confirm screen, which shows the validity given
        // in setUp after its label.
        shadowOf(ocr).receiveResult(faceCheck(ocr), Activity.RESULT_OK, new Intent().putExtra("extra_result_face_check_sn", "not-uploaded"));
        Intent toFailed = shadowOf(ocr).getNextStartedActivity();
        assertEquals(FaceCheckFailedActivity.class.getName(), toFailed.getComponent().getClassName());
        Activity failed = Robolectric.buildActivity(FaceCheckFailedActivity.class, toFailed).setup().get();
        click(failed, R.id.tv_retry);
        Activity confirm = Robolectric.buildActivity(ManualConfirmOcrActivity.class, shadowOf(failed).getNextStartedActivity()).setup().get();
        assertEquals("有效期 2020.01.01-2040.01.01", text(confirm, R.id.tv_up_validity));
    }

    @Test
    public void wrongPasswordsCountDownThenLock() throws Exception {
        assertEquals("3009", SignatureApi.setSignPsd("张三", 1, ID_CARD, "f", "b", "fc", "12").blockingFirst().getErrorCode());
        setPassword("123456");
        CheckSignPsdFromBottomActivity a = Robolectric.setupActivity(CheckSignPsdFromBottomActivity.class);
        assertEquals("输入签约密码", text(a, R.id.tv_title));
        AppSession.type(a, "000000");
        assertEquals("签约密码错误，还可输入4次", text(a, R.id.tv_title));
        // The first wrong entry left four tries; these four more use them up, five wrong entries
        // in all, after which a CommonDialog is showing.
        for (int i = 0; i < 4; i++) {
            AppSession.type(a, "000000");
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        BaseResponse<String> right = SignatureApi.checkSignPsd("123456").blockingFirst();
        assertEquals(SignatureApi.CODE_PSD_LOCKED, right.getErrorCode());
        // a face sn the server did not hand out does not reset it
        assertEquals("3005", SignatureApi.resetSignPsd("made-up", "654321").blockingFirst().getErrorCode());
    }

    @Test
    public void bottomSheetReturnsThePasswordAndClosesOnATapOutside() throws Exception {
        setPassword("123456");
        CheckSignPsdFromBottomActivity a = Robolectric.setupActivity(CheckSignPsdFromBottomActivity.class);
        AppSession.type(a, "123456");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("123456", shadowOf(a).getResultIntent().getStringExtra("pwd"));

        CheckSignPsdFromBottomActivity b = Robolectric.setupActivity(CheckSignPsdFromBottomActivity.class);
        click(b, R.id.view_close);
        assertTrue(b.isFinishing());
    }

    @Test
    public void v2ShowsTheSignatureAndReturnsPasswordAndSignId() throws Exception {
        CheckSignPsdV2Activity none = Robolectric.setupActivity(CheckSignPsdV2Activity.class);
        assertEquals(View.GONE, none.findViewById(R.id.ll_signature_content).getVisibility());
        assertEquals(View.VISIBLE, none.findViewById(R.id.loading_signature).getVisibility());

        setPassword("123456");
        // The first signature's id is what the screen has to return as sign_id.
        String signId = SignatureApi.getSignatureList().blockingFirst().getData().get(0).getSignId();
        CheckSignPsdV2Activity a = Robolectric.setupActivity(CheckSignPsdV2Activity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_signature_content).getVisibility());
        assertTrue(((ImageView) a.findViewById(R.id.iv_signature)).getDrawable() != null);
        assertEquals(View.GONE, a.findViewById(R.id.tv_signature_switch).getVisibility());
        AppSession.type(a, "123457");
        assertEquals("签约密码错误，还可输入4次", ShadowToast.getTextOfLatestToast());
        AppSession.type(a, "123456");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("123456", shadowOf(a).getResultIntent().getStringExtra("pwd"));
        assertEquals(signId, shadowOf(a).getResultIntent().getStringExtra("sign_id"));
    }

    @Test
    public void findsThePasswordWithIdDigitsAndALivenessCheckThenResetsIt() throws Exception {
        setPassword("123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RealFindSignPsdActivity a = Robolectric.setupActivity(RealFindSignPsdActivity.class);
        assertEquals("请输入张三的身份证号后六位", text(a, R.id.tv_title));
        AppSession.type(a, "071234");
        assertEquals("身份证号后六位错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        AppSession.type(a, "071230");
        Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(FaceScanScreen.class.getName(), scan.getComponent().getClassName());

        // The same scan intent is answered twice: first with the inner-error flag, which only
        // gives a toast, then with a request id and an image, which moves on.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result_deal_error_inner", true));
        assertEquals("活体检测出现错误", ShadowToast.getTextOfLatestToast());
        File photo = File.createTempFile("face", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("request_id", "r1")
                .putExtra("extra_result_image_path", photo.getPath()));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ResetSignPsdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());

        ResetSignPsdActivity reset = Robolectric.buildActivity(ResetSignPsdActivity.class, next).setup().get();
        assertEquals("张三", text(reset, R.id.tv_id_card_name));
        AppSession.type(reset, "654321");
        click(reset, R.id.btn_save_password);
        assertTrue(reset.isFinishing());
        assertTrue(SignatureApi.checkSignPsd("654321").blockingFirst().isSuccess());
        // the face sn is used up
        assertEquals("3005", SignatureApi.resetSignPsd(next.getStringExtra("face_check_sn"), "111111").blockingFirst().getErrorCode());
    }

    @Test
    public void anIdNumberEndingInXIsFoundWithTheKeyboardsX() throws Exception {
        cardFront = "李四 11010119900307123X";
        setPassword("123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CheckSignPsdActivity check = Robolectric.setupActivity(CheckSignPsdActivity.class);
        click(check, R.id.tv_forgetPassword);
        RealFindSignPsdActivity find = Robolectric.buildActivity(RealFindSignPsdActivity.class,
                shadowOf(check).getNextStartedActivity()).setup().get();
        AppSession.type(find, "07123X");
        Intent scan = shadowOf(find).getNextStartedActivityForResult().intent;
        assertEquals(FaceScanScreen.class.getName(), scan.getComponent().getClassName());
    }

    @Test
    public void signatureListShowsTheSystemSignatureChosen() throws Exception {
        setPassword("123456");
        SignatureListActivity a = Robolectric.setupActivity(SignatureListActivity.class);
        assertTrue(((ImageView) a.findViewById(R.id.iv_signatureBySys)).getDrawable() != null);
        assertEquals(0xFF575B62, ((TextView) a.findViewById(R.id.tv_sysDef)).getCurrentTextColor());
        assertEquals(View.GONE, a.findViewById(R.id.ll_by_self).getVisibility());
        click(a, R.id.ll_by_system);
        assertTrue(SignatureApi.getSignatureList().blockingFirst().getData().get(0).isDefaultSign());
    }
}
