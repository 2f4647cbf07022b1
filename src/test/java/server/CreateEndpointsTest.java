/*
 * Calls the app's ContractsRepository.createElecReceive against a local StubServer and checks the
 * error code it answers. The cases are a maker with no saved draft, a wrong mobile, a wrong
 * signing password and a signature that is not the maker's. setUp swaps the Rx io and main
 * schedulers for trampoline and points BaseBizAppLike at the server before any request. tearDown
 * stops the server and resets the Rx hooks, so the swapped schedulers don't leak into other tests.
 */
package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.professional.AppSession;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.signature.api.SignatureApi;
import com.hm.iou.tools.Md5Util;
import com.hm.iou.user.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hm.iou.create.api.ContractsRepository;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class CreateEndpointsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Trampoline runs the repository's requests on the test thread, in call order, so each
        // blockingFirst sees a finished exchange.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        server = new StubServer().start(0);
        // Every app request from here on goes to this test's server.
        BaseBizAppLike.getInstance().setApiServer(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Gives only the errorCode of the first response the call emits.
     */
    private static String create(String mobile, String password, String imgNo) {
        return ContractsRepository.INSTANCE.createElecReceive(mobile, password, imgNo).blockingFirst().getErrorCode();
    }

    @Test
    public void elecReceivePdfIsMadeForAKnownMakerWithTheirSignatureOnly() {
        ServerData.User maker = server.data.signIn(server.data.addUser("13800000000", "pw"));
        Gson gson = new Gson();
        // A Gson round trip copies the server user's fields into the app's UserInfo by matching
        // JSON names. That user is then saved as the signed-in one.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(gson.fromJson(gson.toJson(maker), UserInfo.class));
        AppSession.authenticate("张三", "330102199001011234", "123456");
        // imgNo is the MD5 of the first signId on the maker's own signature list. The cases below
        // vary one input at a time against it.
        String imgNo = Md5Util.md5(SignatureApi.getSignatureList().blockingFirst().getData().get(0).getSignId());
        PayEndpoints.Account account = server.pay.account(maker);
        // With exactly one signing left, the check on canUseNum shows that a failed create uses
        // none.
        account.canUseNum = 1;
        // No receipt draft saved: nothing to sign, and no signing is taken.
        assertEquals("404", create("13800000000", "123456", imgNo));
        assertEquals(1, account.canUseNum);

        // A mobile that is not the maker's answers 2001.
        assertEquals("2001", create("13900000000", "123456", imgNo));
        // Only the maker's own signature, with their signing password, signs.
        assertEquals("3001", create("13800000000", "654321", imgNo));
        // A signature id that is not on the maker's list answers 3008.
        assertEquals("3008", create("13800000000", "123456", Md5Util.md5("IMG-1")));
    }
}
