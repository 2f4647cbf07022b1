/*
 * Checks the fun-borrow template page against the stub server. After the first load its loading
 * view is hidden, the next button moves to another template, and the custom-made button opens a
 * web page for whichever template is current. Setup signs in a user and stores it locally. RxJava
 * IO and main-thread work run inline, so each load finishes within a looper idle.
 */
package com.hm.iou.create.business.funborrow;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.create.business.funborrow.template.TemplateActivity;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.ServerData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        // The page loads its templates for a signed-in user, so the server user is also saved
        // locally in UserManager.
        ServerData.User user = server.data.signIn(server.data.addUser("13800000001", "secret1"));
        Gson gson = new Gson();
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .saveUserInfo(gson.fromJson(gson.toJson(user), UserInfo.class));
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void nextTemplateThenCustomMadeOpensItsPage() {
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Loading is GONE only once the template request has answered.
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        // One step forward makes t2 the current template, so the custom-made link must carry
        // templateId=t2.
        activity.findViewById(R.id.ll_next).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.ll_customMade).performClick();

        Intent web = shadowOf(activity).getNextStartedActivity();
        // The url is also the failure message, so a mismatch shows what was opened.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/apph5/funBorrow/custom.html?templateId=t2"));
    }
}
