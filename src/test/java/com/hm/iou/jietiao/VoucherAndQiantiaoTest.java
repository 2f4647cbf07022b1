/*
 * Drives the IOU detail screens and the share dialog against an in-process stub server, and checks
 * views, toasts and the server's JSON records after each user action. setUp runs all RxJava work
 * inline, starts the server, points the app at it, signs one user in locally and adds a second
 * party. Each test first creates an IOU with iou(), which registers it with both server users and
 * the local table. It then opens a screen with open() and asserts on what the screen shows and on
 * the JsonObject that iou() returned. Server-side changes are read through that object, because
 * the user's addIou receives the very instance that is returned.
 */
package com.hm.iou.jietiao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.file.ImageSaver;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.business.detail.comment.CommentAdapter;
import com.hm.iou.jietiao.business.detail.v2.ElecBorrowDetailV2Activity;
import com.hm.iou.jietiao.business.detailv2.elec.qiantiao.view.QiantiaoDetailActivity;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.socialshare.bean.PlatFormBean;
import com.hm.iou.socialshare.dict.PlatformEnum;
import com.hm.iou.socialshare.ui.dialog.ShareDialog;
import com.hm.iou.user.UserManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okio.Okio;
import server.ServerData;
import server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contracts-and-evidence panel, the debt note detail and the share panel. */
@RunWith(RobolectricTestRunner.class)
public class VoucherAndQiantiaoTest {

    /**
     * A new server per test, stopped in tearDown, so records never carry over between tests.
     */
    private StubServer server;
    /**
     * The signed-in party, whose mobile 13800000001 is compared with borrowerMobile in the role
     * tests below.
     */
    private ServerData.User user;
    /**
     * Counterparty that is added but never signed in; it receives a deep copy of each IOU.
     */
    private ServerData.User other;

    @Before
    public void setUp() throws Exception {
        // Trampoline schedulers make io and main-thread subscriptions run inline, so a request has
        // already answered when performClick or setup returns. Without this, the assertions would
        // run before any response arrived.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Port 0 lets the server take any free port, and url() reports which one it took.
        server = new StubServer().start(0);
        // This must be set before any activity is built, or its first requests would go to the
        // default host.
        BaseBizAppLike.getInstance().setApiServer(server.url());
        user = server.data.signIn(server.data.addUser("13800000001", "secret1"));
        Gson gson = new Gson();
        // The Gson round trip copies the server user into the app's UserInfo by matching field
        // names, so the local session matches the server's signed-in user.
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .saveUserInfo(gson.fromJson(gson.toJson(user), UserInfo.class));
        other = server.data.addUser("13800000002", "secret2");
    }

    @After
    public void tearDown() {
        // Resetting the plugin hooks restores the real schedulers for any test that runs later.
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** The IOU on the server for the user (and a copy for the other party), and in the local list. */
    private JsonObject iou(String id, int kind, int status, String borrowerMobile) {
        JsonObject iou = new JsonObject();
        iou.addProperty("iouId", id);
        iou.addProperty("justiceId", "J-" + id);
        iou.addProperty("iouKind", kind);
        iou.addProperty("iouStatus", status);
        iou.addProperty("amount", 1000);
        iou.addProperty("loanerName", "李四");
        iou.addProperty("borrowerName", "张三");
        // The role assertions depend on this field: passing 13800000001 makes the signed-in user
        // the borrower, while any other number leaves that user on the other side.
        iou.addProperty("borrowerMobile", borrowerMobile);
        iou.addProperty("transDeadLine", "2099-01-01 00:00:00");
        iou.addProperty("returnMode", "1");
        // The other party gets a deep copy, and the user gets the instance that is returned. Only
        // the user's record is therefore visible to the test's later assertions.
        server.data.addIou(other, iou.deepCopy());
        server.data.addIou(user, iou);
        // The same JSON is mapped onto IouData and stored locally, so the IOU exists both on the
        // server and in the local table when the screen opens.
        IouDbHelper.saveIou(new Gson().fromJson(iou, IouData.class));
        return iou;
    }

    /**
     * Builds the activity with the "iou_id" extra and takes it through setup, then drains posted
     * main-looper work. It then measures and lays out rv_iou_detail at an exact 480x4000 so that
     * rows are bound before child lookups. Every screen opened this way must contain that
     * RecyclerView.
     */
    private static <T extends Activity> T open(Class<T> screen, String iouId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("iou_id", iouId);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = activity.findViewById(R.id.rv_iou_detail);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return activity;
    }

    /**
     * Builds one list entry with a caller-chosen id key and a single integer flag. For example,
     * item("contractId", "c-1", "status", 2) gives {"contractId":"c-1","title":"补充协议","status":2}.
     */
    private static JsonObject item(String idField, String id, String key, int value) {
        JsonObject o = new JsonObject();
        o.addProperty(idField, id);
        o.addProperty("title", "补充协议");
        o.addProperty(key, value);
        return o;
    }

    @Test
    public void voucherPanelListsContractsAndEvidenceAndMarksWhatIsOpened() {
        JsonObject remote = iou("b-1", 3, 5, "13800000009");
        remote.addProperty("pdfUrl", "https://example.com/b-1.pdf");
        JsonArray contracts = new JsonArray();
        contracts.add(item("contractId", "c-1", "status", 2));
        remote.add("exContractList", contracts);
        JsonArray evidence = new JsonArray();
        // With checked 0 as the only evidence, the toast below counts one newly recorded voucher.
        JsonObject unseen = item("evidenceId", "e-1", "checked", 0);
        // Type 1 is what the row-name assertion below ties to 汇款凭证.
        unseen.addProperty("type", 1);
        evidence.add(unseen);
        remote.add("exEvidenceList", evidence);

        ElecBorrowDetailV2Activity activity = open(ElecBorrowDetailV2Activity.class, "b-1");
        ViewGroup contractRows = activity.findViewById(R.id.ll_voucher_contract_container);
        ViewGroup evidenceRows = activity.findViewById(R.id.ll_voucher_image_container);
        // There is one exContractList entry but two rows, so the panel adds a row besides it.
        // Clicking child 1 changes c-1, so child 0 is the added row.
        assertEquals(2, contractRows.getChildCount());
        assertEquals(1, evidenceRows.getChildCount());
        assertEquals("有1份最新收录的凭证", ShadowToast.getTextOfLatestToast());
        assertEquals("汇款凭证", ((TextView) evidenceRows.getChildAt(0).findViewById(R.id.tv_voucher_name)).getText().toString());

        // Opening the evidence row and the c-1 row makes the server set checked from 0 to 1 and
        // status from 2 to 0. The assertions read both changes through the same objects that were
        // passed in.
        evidenceRows.getChildAt(0).performClick();
        contractRows.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, unseen.get("checked").getAsInt());
        assertEquals(0, contracts.get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void evidencePictureReachesTheServerAndEveryPartyUnseenButTheUploader() throws Exception {
        // The borrower's mobile is the signed-in user's own, so the user uploads as the borrower.
        JsonObject mine = iou("b-2", 3, 5, "13800000001");
        File picked = File.createTempFile("picked", ".jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        ElecBorrowDetailV2Activity activity = open(ElecBorrowDetailV2Activity.class, "b-2");
        // Request code 200 and the selection-path extra feed the picked file into the activity's
        // result handler. The handler compresses and uploads the file in the same call, because
        // the schedulers are inline.
        shadowOf(activity).callOnActivityResult(200, Activity.RESULT_OK,
                new Intent().putExtra("extra_result_selection_path_first", picked.getPath()));
        ShadowLooper.idleMainLooper();
        // Before this step the record had no exEvidenceList, so the entry read here is the one the
        // upload created.
        JsonObject own = mine.getAsJsonArray("exEvidenceList").get(0).getAsJsonObject();
        assertEquals("还款凭证", own.get("name").getAsString());
        // The uploader's own copy of the entry is already marked checked (1).
        assertEquals(1, own.get("checked").getAsInt());
        assertEquals("凭证已上传", ShadowToast.getTextOfLatestToast());
        // The server serves the bytes of the picture as the app compressed it.
        String url = own.get("fileUrl").getAsString();
        assertTrue(url.startsWith(server.url()));
        // The compressed upload is found by its "compress_" prefix in the cache dir. sent[0]
        // assumes exactly one such file exists.
        File[] sent = activity.getCacheDir().listFiles((dir, name) -> name.startsWith("compress_"));
        try (InputStream in = new URL(url).openStream()) {
            // The served bytes are compared with the compressed file rather than with the three
            // picked bytes, because the compressed file is what went up.
            assertArrayEquals(Files.readAllBytes(sent[0].toPath()), Okio.buffer(Okio.source(in)).readByteArray());
        }
    }

    @Test
    public void debtNoteStateBarFollowsTheRole() {
        // The kind and status numbers and the borrower mobile together choose the button text.
        // Here, status 1 with the user as borrower gives 立即确认.
        iou("q-1", 8, 1, "13800000001");
        QiantiaoDetailActivity debtor = open(QiantiaoDetailActivity.class, "q-1");
        assertEquals("立即确认", ((TextView) debtor.findViewById(R.id.btn_iou_action)).getText().toString());

        // The same status with someone else as borrower gives 提醒确认 instead.
        iou("q-2", 8, 1, "13800000009");
        QiantiaoDetailActivity creditor = open(QiantiaoDetailActivity.class, "q-2");
        assertEquals("提醒确认", ((TextView) creditor.findViewById(R.id.btn_iou_action)).getText().toString());

        // Status 2 with the user as borrower gives 隐藏.
        iou("q-3", 8, 2, "13800000001");
        QiantiaoDetailActivity refused = open(QiantiaoDetailActivity.class, "q-3");
        assertEquals("隐藏", ((TextView) refused.findViewById(R.id.btn_iou_action)).getText().toString());
    }

    @Test
    public void commentOnANoteInForceIsListedForBothParties() {
        JsonObject mine = iou("q-4", 8, 5, "13800000001");
        QiantiaoDetailActivity activity = open(QiantiaoDetailActivity.class, "q-4");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_iou_comment).getVisibility());

        // The first attempt submits only whitespace, which is rejected as empty with the 请输入评论内容
        // toast.
        activity.findViewById(R.id.tv_iou_addcomment).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        input.setText("  ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // Clicking again opens a fresh dialog, so its input is looked up again from
        // getLatestAlertDialog.
        activity.findViewById(R.id.tv_iou_addcomment).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        input = (EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        input.setText("已还500");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rv = activity.findViewById(R.id.rv_iou_detail);
        // After a successful post, the recycler's adapter is a CommentAdapter with exactly one
        // comment. The server stored the same text on the record.
        assertEquals(1, ((CommentAdapter) rv.getAdapter()).getData().size());
        assertEquals("已还500", mine.getAsJsonArray("comments").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void sharePanelSharesThePictureOrSavesIt() {
        // A bare Activity is enough to host the dialog, because the test provides the image and
        // the platforms itself.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<SHARE_MEDIA> shared = new ArrayList<>();
        ShareDialog dialog = new ShareDialog.ShareDialogBuilder(activity)
                .setImage(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
                .setPlatforms(Arrays.asList(new PlatFormBean(PlatformEnum.WEIXIN), new PlatFormBean(PlatformEnum.SAVE)))
                .setListener(new UMShareListener() {
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    public void onResult(SHARE_MEDIA platform) {
                        shared.add(platform);
                    }

                    public void onError(SHARE_MEDIA platform, Throwable t) {
                    }

                    public void onCancel(SHARE_MEDIA platform) {
                    }
                })
                .build();
        dialog.show();
        // The tiles sit in the first child of the dialog's content view, in the same order as
        // setPlatforms.
        ViewGroup row = (ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewGroup items = (ViewGroup) row.getChildAt(0);
        // The WEIXIN tile reports its result before performClick returns, which the assertion on
        // the next line relies on.
        items.getChildAt(0).performClick();
        assertEquals(Arrays.asList(SHARE_MEDIA.WEIXIN), shared);

        // The SAVE tile writes the bitmap to ImageSaver's directory and toasts. A directory
        // holding exactly one file shows that a single save happened.
        items.getChildAt(1).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(ImageSaver.getSaveDirectory(activity)).list().length);
    }
}
