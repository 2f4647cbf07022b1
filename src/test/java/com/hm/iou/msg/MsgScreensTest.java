/*
 * Runs end-to-end screen tests for the friend and contract-message features under Robolectric,
 * against a local StubServer. setUp routes the RxJava io and main-thread schedulers to trampoline,
 * so each request and its callback finish inside the click that started them. It also points the
 * app's API base at the stub, creates two users and signs in the first. tearDown stops the server
 * and resets the plugins, so later test classes get normal schedulers. signIn swaps the stored
 * user, which lets one test act first as the sender and then as the receiver. The helpers open
 * screens with a userId extra, lay out the rv_msgList list to fetch rows, and drive the search
 * dialog.
 */
package com.hm.iou.msg;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.msg.business.apply.view.ApplyNewFriendListActivity;
import com.hm.iou.msg.business.contractmsg.view.ContractMsgActivity;
import com.hm.iou.msg.business.contractmsg.view.ContractMsgAdapter;
import com.hm.iou.msg.business.friend.view.FriendDetailActivity;
import com.hm.iou.msg.business.friend.view.ReportUserActivity;
import com.hm.iou.msg.business.friend.view.SendVerifyRequestActivity;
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
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.ServerData;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MsgScreensTest {

    private StubServer server;
    private ServerData.User me;
    private ServerData.User other;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs subscribeOn and observeOn work inline on the calling thread. That is why
        // an assertion right after performClick already sees the server's answer. These handlers
        // must be installed before any activity is built.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Port 0 lets the system pick a free port. url() then reports the real address for the API
        // base.
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        me = server.data.addUser("13800000001", "secret1");
        other = server.data.addUser("13800000002", "secret2");
        signIn(me);
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * The server's sign-in result is turned into JSON and read back as UserInfo, because the two
     * types only share field names. Whatever UserInfo was saved last is the identity every screen
     * opened afterwards uses.
     */
    private void signIn(ServerData.User user) {
        Gson gson = new Gson();
        UserManager.getInstance(RuntimeEnvironment.getApplication())
                .saveUserInfo(gson.fromJson(gson.toJson(server.data.signIn(user)), UserInfo.class));
    }

    /**
     * userId may be null for the list screens that take no user. Idling the main looper runs the
     * work the activity posted while starting, so loaded data is on screen when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen, String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("userId", userId);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * The list is laid out tall, at 480x2400, so the requested position is bound.
     * findViewHolderForAdapterPosition returns null for an unbound position, and .itemView would
     * then throw. On the friend-request list, position 0 is the header row with search and
     * contacts, so requests start at 1.
     */
    private static View row(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv_msgList);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2400);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Reads the userId property from the user's Gson JSON form. It throws if the property is
     * absent.
     */
    private static String userId(ServerData.User user) {
        return new Gson().toJsonTree(user).getAsJsonObject().get("userId").getAsString();
    }

    /**
     * Fills the verification text and presses send, then idles, so any toast or finish call has
     * happened before the caller asserts.
     */
    private static void send(SendVerifyRequestActivity activity, String content) {
        ((EditText) activity.findViewById(R.id.et_verify_content)).setText(content);
        activity.findViewById(R.id.btn_verify_send).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void friendPageRequestAndAgree() {
        // the route other parts call opens the friend page
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the started intent is inspected here; it is never launched. That is why the page is
        // opened separately with open() below.
        Router.getInstance().build("hmiou://m.54jietiao.com/message/firend_detail").withString("userId", userId(other)).navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), started.getComponent().getClassName());
        FriendDetailActivity detail = open(FriendDetailActivity.class, userId(other));
        assertEquals("用户0002", text(detail.getWindow().getDecorView(), R.id.tv_nickname));
        detail.findViewById(R.id.btn_add_friend).performClick();
        assertEquals(SendVerifyRequestActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The verification field starts prefilled from the signed-in sender's nickname. The test
        // expects that text to be sent unchanged when send is pressed.
        SendVerifyRequestActivity verify = open(SendVerifyRequestActivity.class, userId(other));
        assertEquals("我是用户0001", ((EditText) verify.findViewById(R.id.et_verify_content)).getText().toString());
        verify.findViewById(R.id.btn_verify_send).performClick();
        // The page finishes right after the click because the send request already completed on
        // the trampoline.
        assertTrue(verify.isFinishing());

        // Switches to the receiver, so the request list loads the incoming application.
        signIn(other);
        ApplyNewFriendListActivity list = open(ApplyNewFriendListActivity.class, null);
        // The badge counts pending requests: one here, for the request just sent.
        assertEquals("1", text(list.getWindow().getDecorView(), R.id.dot_red_msg_num));
        View row = row(list, 1);
        assertEquals("我是用户0001", text(row, R.id.tv_chat_content));
        row.findViewById(R.id.btn_waite_query).performClick();
        // The row is fetched again after the click because the adapter may rebind it. Agreeing
        // sets the status text and leaves nothing pending, so the badge hides.
        assertEquals("已添加", text(row(list, 1), R.id.tv_status));
        assertEquals(View.GONE, list.findViewById(R.id.dot_red_msg_num).getVisibility());

        // Back as the sender, the detail page should now show a disabled button with the
        // already-friends text.
        signIn(me);
        detail = open(FriendDetailActivity.class, userId(other));
        Button add = detail.findViewById(R.id.btn_add_friend);
        assertEquals("已是好友", add.getText().toString());
        assertFalse(add.isEnabled());
    }

    @Test
    public void verifyRequestRefusals() {
        // The verify page is addressed to the signed-in user. Blank content is refused with the
        // input prompt, and real content is refused with the self-add message. The page stays open
        // in both cases.
        SendVerifyRequestActivity verify = open(SendVerifyRequestActivity.class, userId(me));
        send(verify, "  ");
        assertEquals("请输入验证信息", ShadowToast.getTextOfLatestToast());
        send(verify, "我是我");
        assertEquals("不能添加自己为好友", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void expiredRequestIsShownAndDeleted() {
        SendVerifyRequestActivity verify = open(SendVerifyRequestActivity.class, userId(other));
        send(verify, "你好");
        // Backdates the request's apply time on the server. The list should then show it as
        // expired and leave it out of the badge count.
        server.msg.setApplyTime(other, me, "2020-01-01 00:00:00");
        signIn(other);
        ApplyNewFriendListActivity list = open(ApplyNewFriendListActivity.class, null);
        View row = row(list, 1);
        assertEquals("已过期", text(row, R.id.tv_status));
        assertEquals(View.GONE, list.findViewById(R.id.dot_red_msg_num).getVisibility());
        row.findViewById(R.id.btn_delete).performClick();
        RecyclerView rv = list.findViewById(R.id.rv_msgList);
        // Deleting the expired request leaves only the header row at position 0.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void searchOpensTheUserOrSaysNotFound() {
        // The header row shows the signed-in user's nickname. A known mobile opens that user's
        // detail page, an unknown one gives a not-found toast, and blank input gives the prompt
        // toast.
        ApplyNewFriendListActivity list = open(ApplyNewFriendListActivity.class, null);
        assertEquals("用户0001", text(list.getWindow().getDecorView(), R.id.tv_nickname));
        search(list, "13800000002");
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(userId(other), started.getStringExtra("userId"));
        search(list, "13900000000");
        assertEquals("该用户不存在", ShadowToast.getTextOfLatestToast());
        search(list, " ");
        assertEquals("请输入手机号或ID", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactWithCountryCodeAndDashesIsFound() {
        // Registers a fake contacts cursor at a phone content URI with the shadow resolver. The
        // stored number carries a country code, spaces and dashes, and the screen is expected to
        // reduce it to the second user's mobile.
        Uri contact = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "1");
        RoboCursor number = new RoboCursor();
        number.setColumnNames(Collections.singletonList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        number.setResults(new Object[][]{{"+86 138-0000-0002"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(contact, number);

        ApplyNewFriendListActivity list = open(ApplyNewFriendListActivity.class, null);
        row(list, 0).findViewById(R.id.ll_mobile_contract).performClick();
        // Answers the picker intent that the contacts row started with RESULT_OK and the contact
        // URI, the way the system picker would.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(contact));
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(userId(other), started.getStringExtra("userId"));
    }

    /**
     * Opens search from the header row, takes the latest AlertDialog, and types into its first
     * EditText, found by walking the view tree. It then presses the positive button and idles so
     * the lookup result arrives.
     */
    private static void search(Activity list, String key) {
        row(list, 0).findViewById(R.id.ll_search).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(key);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first EditText found, or null if the tree has none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void contractMessagesReadDeleteAndAllRead() {
        // Two of the three messages fall on the same day. The test expects only the first row of a
        // day to show the time header.
        server.msg.addContractMsg(me, "2024-05-01 09:00", "借条已签署", "张三签署了借条");
        server.msg.addContractMsg(me, "2024-05-02 10:00", "借条待确认", "李四发来借条");
        server.msg.addContractMsg(me, "2024-05-02 11:00", "借条已逾期", "王五的借条已逾期");
        ContractMsgActivity activity = open(ContractMsgActivity.class, null);
        // All three messages start unread, so the badge shows 3.
        assertEquals("3", text(activity.getWindow().getDecorView(), R.id.dot_chat_red_msg_num));
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.tv_time).getVisibility());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.tv_time).getVisibility());

        // Tapping a row's content marks it read. The badge drops by one and that row's dot becomes
        // INVISIBLE.
        row(activity, 1).findViewById(R.id.rl_content).performClick();
        assertEquals("2", text(activity.getWindow().getDecorView(), R.id.dot_chat_red_msg_num));
        assertEquals(View.INVISIBLE, row(activity, 1).findViewById(R.id.view_dot).getVisibility());

        // the day's header passes to the next message of the day
        row(activity, 0).findViewById(R.id.btn_delete).performClick();
        // After the delete, the adapter's data shows that the next row inherited showTime.
        ContractMsgAdapter adapter = (ContractMsgAdapter) ((RecyclerView) activity.findViewById(R.id.rv_msgList)).getAdapter();
        assertEquals(2, adapter.getData().size());
        assertTrue(adapter.getData().get(0).isShowTime());

        // The bottom "more" control opens a dialog list whose first entry is expected to mark all
        // messages read, which hides the badge.
        activity.findViewById(R.id.tv_bottom_more).performClick();
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_list);
        // The dialog's list needs its own measure and layout pass before its first row exists.
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 800);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.dot_chat_red_msg_num).getVisibility());
    }

    @Test
    public void noContractMessagesShowsEmpty() {
        // With no messages, loading_init stays VISIBLE and the badge is hidden.
        ContractMsgActivity activity = open(ContractMsgActivity.class, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_init).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.dot_chat_red_msg_num).getVisibility());
    }

    @Test
    public void reportUserNeedsAReason() {
        // Submitting from the top bar with no reason chosen shows a prompt toast. Picking the row
        // at position 1 and typing two characters updates the counter to 2/200, and the submit
        // then finishes the page.
        ReportUserActivity activity = open(ReportUserActivity.class, userId(other));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_report_content).getVisibility());
        activity.findViewById(R.id.tv_topbar_right).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());

        RecyclerView reasons = activity.findViewById(R.id.rv_reason_list);
        reasons.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 480, 1600);
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) activity.findViewById(R.id.et_mContent)).setText("骗钱");
        assertEquals("2/200", text(activity.getWindow().getDecorView(), R.id.tv_number));
        activity.findViewById(R.id.tv_topbar_right).performClick();
        assertTrue(activity.isFinishing());
        // The server's first stored report should carry reason 2 for the row at position 1, so
        // reasons are numbered from 1.
        assertEquals(2, server.msg.reports.get(0).get("reason"));
    }
}
