/*
 * Runs the face check screens under Robolectric against a stub server. Each SDK screen and the
 * sign-in gate must give up and finish with the expected result when the licence is refused. There
 * are no RxJava scheduler overrides here, so replies arrive on other threads, and waitFinished
 * polls the main looper until the activity finishes. The later tests feed intents straight into
 * the OCR, upload, failed and update-success screens and check how those screens read their
 * extras.
 */
package com.hm.iou.facecheck;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.facecheck.authen.business.view.CheckFaceCheckInfoActivity;
import com.hm.iou.facecheck.authen.business.view.FaceCheckFailedActivity;
import com.hm.iou.facecheck.authen.business.view.IDCardOcrActivity;
import com.hm.iou.facecheck.authen.business.view.IDCardUpdateSuccActivity;
import com.hm.iou.professional.R;
import com.sensetime.senseid.sdk.SenseIdActivity;
import com.welvarex.liveness.ui.LivenessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceCheckFlowTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Only the API base is redirected and no user is stored, which the gate test relies on.
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the activity finishes (answers come on other threads). */
    private static void waitFinished(Activity activity) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds. Each round idles the main looper so
        // callbacks posted from background threads run, and the assert fails if the activity never
        // finishes.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(activity.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void livenessEndsCanceledWhenTheLicenceServerRefuses() throws Exception {
        // With the licence refused, the liveness screen closes as canceled and shows a toast.
        Activity activity = Robolectric.buildActivity(LivenessActivity.class).setup().get();
        waitFinished(activity);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("活体检测授权无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void senseTimeStandInAnswersItsErrorWhenTheLicenceServerRefuses() throws Exception {
        // The licence URL is passed in the intent, pointing at the stub server's path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SenseIdActivity.class)
                .putExtra(SenseIdActivity.EXTRA_LICENSE_URL, server.url() + "api/facecheck/st/license");
        Activity activity = Robolectric.buildActivity(SenseIdActivity.class, intent).setup().get();
        waitFinished(activity);
        // This screen reports the failure as RESULT_OK with result_deal_error_inner set to true,
        // not as a cancel.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("result_deal_error_inner", false));
    }

    @Test
    public void faceCheckGateEndsCanceledWhenNotSignedIn() throws Exception {
        // No user was stored in setUp, so the gate finishes as canceled.
        Activity activity = Robolectric.buildActivity(CheckFaceCheckInfoActivity.class).setup().get();
        waitFinished(activity);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void faceCheckResultGoesToTheUploadScreen() throws Exception {
        // A three-byte file is enough, since only its path is passed along.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        IDCardOcrActivity activity = Robolectric.buildActivity(IDCardOcrActivity.class).setup().get();
        // Next starts disabled, before any face check.
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        ArrayList<String> images = new ArrayList<>();
        images.add(image.getPath());
        // startFaceCheck launches the liveness screen for a result. The image path list returned
        // under extra_result_list_image_path is forwarded unchanged to the upload screen as
        // list_image_path.
        activity.startFaceCheck();
        Intent liveness = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LivenessActivity.class.getName(), liveness.getComponent().getClassName());
        shadowOf(activity).receiveResult(liveness, Activity.RESULT_OK,
                new Intent().putExtra("extra_result_list_image_path", images));

        Intent upload = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UploadFaceCheckDataActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(images, upload.getStringArrayListExtra("list_image_path"));
    }

    @Test
    public void uploadScreenRefusesEmptyImages() {
        // Started with no image list, the upload screen finishes at once with a toast.
        Activity activity = Robolectric.buildActivity(UploadFaceCheckDataActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("没有人脸照片，请重新检测", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedScreenShowsTriesLeftAndTheGroupedIdNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceCheckFailedActivity.class)
                .putExtra("face_check_remainder_number", "2").putExtra("name", "张三").putExtra("id_no", "110101199001011234");
        Activity activity = Robolectric.buildActivity(FaceCheckFailedActivity.class, intent).setup().get();
        // The 18-character ID is split into groups of 6, 8 and 4 with spaces and placed after the
        // name.
        assertEquals("张三 110101 19900101 1234", ((TextView) activity.findViewById(R.id.tv_fail_name)).getText().toString());

        // The same intent is reused with only the count changed; zero tries left hides retry and
        // relabels the quit button.
        intent.putExtra("face_check_remainder_number", "0");
        activity = Robolectric.buildActivity(FaceCheckFailedActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_retry).getVisibility());
        assertEquals("明天再试", ((TextView) activity.findViewById(R.id.tv_quit)).getText().toString());
    }

    @Test
    public void updateSuccessShowsTheEndDateOrClosesWithoutDetails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IDCardUpdateSuccActivity.class)
                .putExtra("name", "张三").putExtra("id_no", "110101199001011234").putExtra("date", "20100101-20300615");
        Activity activity = Robolectric.buildActivity(IDCardUpdateSuccActivity.class, intent).setup().get();
        // Only the part of date after the hyphen is shown, as year, month and day with Chinese
        // unit characters.
        assertEquals("期限：2030年06月15日过期", ((TextView) activity.findViewById(R.id.tv_idcard_date)).getText().toString());

        // Without a date extra, the screen closes itself.
        intent.removeExtra("date");
        assertTrue(Robolectric.buildActivity(IDCardUpdateSuccActivity.class, intent).setup().get().isFinishing());
    }
}
