package server;

import static org.junit.Assert.assertEquals;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.tools.Md5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.hm.iou.create.api.ContractsRepository;

@RunWith(RobolectricTestRunner.class)
public class CreateEndpointsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void elecReceivePdfIsMadeForAKnownMakerOnly() {
        PayEndpoints.Account account = server.pay.account(server.data.addUser("13800000000", "pw"));
        account.canUseNum = 1;
        // No receipt draft saved: nothing to sign, and no signing is taken.
        assertEquals("404", ContractsRepository.INSTANCE
                .createElecReceive("13800000000", "123456", Md5Util.md5("IMG-1")).blockingFirst().getErrorCode());
        assertEquals(1, account.canUseNum);

        assertEquals("2001", ContractsRepository.INSTANCE
                .createElecReceive("13900000000", "123456", Md5Util.md5("IMG-1")).blockingFirst().getErrorCode());
        assertEquals("2002", ContractsRepository.INSTANCE
                .createElecReceive("13800000000", "12ab", Md5Util.md5("IMG-1")).blockingFirst().getErrorCode());
        assertEquals("2003", ContractsRepository.INSTANCE
                .createElecReceive("13800000000", "123456", "IMG-1").blockingFirst().getErrorCode());
    }
}
