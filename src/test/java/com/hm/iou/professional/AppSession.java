/*
 * Helpers that let tests drive the app as a user does. Each one taps a view, then idles the main
 * looper so posted work runs, and follows the intent a screen started by building that activity
 * with Robolectric. Results are passed back by hand: answer gives a finished page's result code
 * and intent to the screen that opened it. Multi-page flows such as payAndSign are therefore
 * chains of click, next and answer. Sign-in, real-name checks and ID-card pictures are produced
 * the way the real screens and APIs take them, with the SMS code read from the StubServer's data.
 */
package com.hm.iou.professional;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.facecheck.api.FaceCheckApi;
import com.hm.iou.loginmodule.api.LoginApi;
import com.hm.iou.loginmodule.business.register.view.RegisterByMobileActivity;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.signature.api.SignatureApi;
import com.hm.iou.user.UserManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import server.StubServer;

/** Tests' way through the app as a user goes: signed in on a phone of their own, from screen to screen. */
public class AppSession {

    /** A phone that keeps no IOUs yet, signed in through the sign-in screen: the home page it opens. */
    public static MainActivity signIn(StubServer server, String mobile, String password) {
        // Local IOUs are removed first, so the home page shows only what the server returns.
        for (IouData iou : IouDbHelper.findAllIous()) {
            IouDbHelper.deleteIou(iou.getIouId());
        }
        RegisterByMobileActivity signIn = Robolectric.buildActivity(RegisterByMobileActivity.class).setup().get();
        ((TextView) signIn.findViewById(R.id.et_mobile)).setText(mobile);
        // Requesting the code makes the server issue one, and codeFor then reads it back for this
        // mobile number.
        click(signIn, R.id.tv_getSmsCheckCode);
        ((TextView) signIn.findViewById(R.id.et_smsCheckCode)).setText(server.data.codeFor(LoginApi.CODE_LOGIN, mobile));
        ((TextView) signIn.findViewById(R.id.et_password)).setText(password);
        click(signIn, R.id.btn_register);
        // Returns the screen the sign-in started. The type the caller expects is accepted
        // unchecked by next.
        return next(signIn);
    }

    /**
     * The signed-in user's real name by a passed face check and the signing password set after it, as
     * the face check and the set-password page send them; the app keeps the user the server answers.
     */
    public static void authenticate(String name, String idCardNum, String signPassword) {
        // The uploaded face photo is three bytes in Base64 without line breaks. Only the serial
        // number returned by the upload is carried into the check and the password call.
        String photo = Base64.encodeToString(new byte[]{1, 2, 3}, Base64.NO_WRAP);
        String sn = FaceCheckApi.uploadFaceCheckData(null, null, null, Collections.singletonList(photo)).blockingFirst().getData();
        FaceCheckApi.submitFaceCheck(sn, name, idCardNum, null, null).blockingFirst();
        // Setting the signing password answers with the user as the server now holds it.
        UserInfo user = SignatureApi.setSignPsd(name, 1, idCardNum, null, null, sn, signPassword).blockingFirst().getData();
        // Only the name and ID number are copied into the stored user; its other fields are kept.
        UserInfo local = UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo();
        local.setName(user.getName());
        local.setIdCardNum(user.getIdCardNum());
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(local);
    }

    /** On a pay page: pays for the signing count (the payment answered as finished), then signs with the password. */
    public static void payAndSign(Activity pay, String password) {
        // The pay button opens an order page. The payment is answered as successful before that
        // page's OK is tapped, and the order's result is handed back to the pay page. The pay page
        // then starts the signing page.
        click(pay, R.id.btn_pay);
        Activity order = next(pay);
        PayTask.answerNextPayment(PayTask.SUCCESS);
        click(order, R.id.btn_ok);
        answer(pay, order);
        Activity sign = next(pay);
        type(sign, password);
        answer(pay, sign);
    }

    /** A picture on the phone of an ID card side as the server's OCR reads it: a QR code of its text (see the README). */
    public static String cardPhoto(String text) throws Exception {
        // UTF-8 keeps non-ASCII text intact in the 300 by 300 code.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(qr.getWidth(), qr.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < qr.getWidth(); x++) {
            // Set modules are drawn black (0) and all others white (0xFFFFFF).
            for (int y = 0; y < qr.getHeight(); y++) image.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
        }
        // A random file name keeps several photos from overwriting each other. The returned path
        // is what photograph takes.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), UUID.randomUUID() + ".png");
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** Taps a photo tile: the camera screen it opens takes the picture picked from the gallery, which the user lets it read. */
    public static void photograph(Activity screen, int tile, String photo) {
        // The permission is granted before the tap. Idling one second of looper time runs delayed
        // work that has already been posted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(screen, tile);
        Activity camera = next(screen);
        // The camera screen's own request, a picker started for a result, is answered with the
        // photo's file URI. After that, the camera's result goes back to the screen.
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(photo))));
        answer(screen, camera);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** A tap, then what it posted. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the screen that the activity opened last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity consumes the intent, so each started screen is followed only
        // once. If nothing was started, the intent is null and this throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            T screen = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            ShadowLooper.idleMainLooper();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the page's result to the screen that opened it for one. */
    public static void answer(Activity from, Activity page) {
        // The page's own intent identifies which request this result answers.
        shadowOf(from).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Types the digits on the screen's number keyboard. */
    public static void type(Activity screen, String digits) {
        // Each digit is a separate tap on its key, so "123456" makes six taps. A digit with no
        // matching key throws NullPointerException.
        for (char digit : digits.toCharArray()) {
            key(screen.findViewById(android.R.id.content), String.valueOf(digit)).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth-first in child order, checking each view before its children. The first
     * clickable TextView with exactly this text wins, or null is returned when there is none.
     */
    private static View key(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && child.hasOnClickListeners() && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
            View key = child instanceof ViewGroup ? key((ViewGroup) child, text) : null;
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    /** The list laid out on a phone's screen, its row at the position tapped. */
    public static void tapRow(Activity screen, int listId, int position) {
        // Laid out at 480 by 800, so only rows within that height have holders. A position outside
        // it gives null, and the tap then throws.
        RecyclerView rows = screen.findViewById(listId);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }
}
