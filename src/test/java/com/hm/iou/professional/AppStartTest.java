/*
 * Runs the app from its launcher against a seeded StubServer and prints the visible texts of each
 * screen it reaches, so it checks the screens and also shows them. setUp makes Rx synchronous,
 * points the app at the server and starts the manifest's providers. It also seeds one user with
 * two IOUs and a news article that has a picture. The test follows each started intent with next
 * and prints it with show. Along the way it checks the guide, sign-in, the home page, a second
 * launch and the news list, then may open one more route given as a system property.
 */
package com.hm.iou.professional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.loginmodule.api.LoginApi;
import com.hm.iou.loginmodule.business.guide.view.GuideActivity;
import com.hm.iou.loginmodule.business.register.view.RegisterByMobileActivity;
import com.hm.iou.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import javax.imageio.ImageIO;
import server.ServerData;
import server.StubServer;

/**
 * The README's start command: starts the server stand-in on a loopback port, points the app at it,
 * starts the manifest's content providers as Android does with the app, and walks the app from its
 * launcher (guide, sign-in, home page), printing what each screen shows.
 * With -Droute=<path> it then opens that route's screen and prints it too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static final String MOBILE = "13800000001";
    private static final String PASSWORD = "secret1";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Trampoline schedulers run Rx work synchronously, so each click's server call and UI
        // update finish before it returns. tearDown resets them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        ManifestProviders.start();
        ServerData.User user = server.data.addUser(MOBILE, PASSWORD);
        // The two loaner names are what the home page is later checked for. The article's picture
        // is stored in the server's files and linked by the URL that add returns.
        server.data.addIou(user, iou("iou-1", "李四", "2030-01-02 00:00:00"));
        server.data.addIou(user, iou("iou-2", "王五", "2029-06-01 00:00:00"));
        server.news.addNews("借条的正确写法", "五个要素缺一不可。").imageUrls.add(server.files.add(picture()));
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** A plain picture (PNG) for the article. */
    private static byte[] picture() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image is all zeros, so the 160 by 90 picture is plain black.
        ImageIO.write(new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    /**
     * Both seeded IOUs share kind, amount and borrower; the loaner and the due date tell them
     * apart.
     */
    private static JsonObject iou(String id, String loaner, String returnDate) {
        JsonObject iou = new JsonObject();
        iou.addProperty("iouId", id);
        iou.addProperty("iouKind", 7);
        iou.addProperty("amount", 1000);
        iou.addProperty("loanerName", loaner);
        iou.addProperty("borrowerName", "张三");
        iou.addProperty("scheduleReturnDate", returnDate);
        return iou;
    }

    @Test
    public void launcherLeadsThroughGuideAndSignInToTheHomePage() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // With no user stored yet, the launcher starts the guide.
        Activity guide = show(next(launcher));
        assertTrue(guide instanceof GuideActivity);

        click(guide, R.id.btn_login_mobile);
        Activity signIn = show(next(guide));
        assertTrue(signIn instanceof RegisterByMobileActivity);
        ((TextView) signIn.findViewById(R.id.et_mobile)).setText(MOBILE);
        // Asking for the code makes the server issue it, and codeFor reads it back.
        click(signIn, R.id.tv_getSmsCheckCode);
        ((TextView) signIn.findViewById(R.id.et_smsCheckCode)).setText(server.data.codeFor(LoginApi.CODE_LOGIN, MOBILE));
        ((TextView) signIn.findViewById(R.id.et_password)).setText(PASSWORD);
        click(signIn, R.id.btn_register);

        Activity home = show(next(signIn));
        assertTrue(home instanceof MainActivity);
        // The home page must list both seeded IOUs by their loaner names.
        List<String> texts = texts(home.getWindow().getDecorView());
        assertTrue(texts.contains("李四"));
        assertTrue(texts.contains("王五"));

        // the next start of the launcher goes straight to the home page
        assertEquals(MainActivity.class.getName(), nextIntent(Robolectric.buildActivity(LauncherActivity.class).setup().get())
                .getComponent().getClassName());

        // the left menu's news list, a row with a picture among them, opens from here
        RecyclerView menu = home.findViewById(R.id.rv_menu);
        // Measured and laid out at 480 by 800 so that position 6 has a holder to tap. Without
        // layout, findViewHolderForAdapterPosition returns null.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 800);
        menu.findViewHolderForAdapterPosition(6).itemView.performClick();
        Activity news = next(home);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(news.getWindow().getDecorView()).contains("借条的正确写法"));
        // the article's picture, fetched from the server, replaces the loading placeholder
        ImageView picture = news.findViewById(R.id.iv_news_pic1);
        // Real sleeps give the image load time to finish outside the looper. Each round sleeps 50
        // ms and advances the looper 100 ms, for at most 100 rounds, about five seconds of wall
        // time, before the assertion.
        for (int i = 0; i < 100 && !(picture.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);

        String route = System.getProperty("route");
        // Without -Droute, or with it empty, the test ends here. Otherwise the path is joined to
        // the app's deep-link prefix and the screen it opens is printed.
        if (route != null && !route.isEmpty()) {
            Router.getInstance().build("hmiou://m.54jietiao.com/" + route).navigation(home);
            show(next(home));
        }
    }

    /** A tap, then what it posted (ButterKnife takes the next tap only after that). */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent nextIntent(Activity from) {
        // Consumes the intent, so a second call returns the next started one, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the screen that the activity opened last. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from) throws ClassNotFoundException {
        // Unlike AppSession.next, this does not idle; show does that before printing.
        Intent intent = nextIntent(from);
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Prints the screen's name and the texts it shows, and those of a dialog it shows. */
    private static Activity show(Activity screen) {
        // Idling first lets posted content appear before the texts are read.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + screen.getClass().getSimpleName());
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
        // The latest dialog may belong to an earlier screen, so it is printed only while it is
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   -- dialog");
            for (String text : texts(dialog.getWindow().getDecorView())) {
                System.out.println("   " + text);
            }
        }
        return screen;
    }

    /** The visible texts (an empty field's hint in brackets), in layout order. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is invisible or gone hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Buttons are TextViews too, so their labels are listed. An empty EditText shows its
            // hint in brackets instead, and an empty plain TextView adds nothing.
            if (textView.getText().length() > 0) {
                texts.add(textView.getText().toString());
            } else if (view instanceof EditText && textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are visited in order after their parent, which gives layout order.
                texts.addAll(texts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
