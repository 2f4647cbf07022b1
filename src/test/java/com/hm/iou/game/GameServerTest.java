/*
 * Calls GameApi directly against a StubServer to check the rules the server enforces and the exact
 * messages of its refusals. setUp points the app's API base at the server and opens one game as
 * MAN, keeping its jwd for every test; tearDown stops the server. data requires error code "0" and
 * unwraps the payload. refused compares only the message, so it ignores which code came with a
 * refusal.
 */
package com.hm.iou.game;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.sharedata.model.BaseResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Flowable;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules the stand-in game server keeps, and its refusals, through GameApi. */
@RunWith(RobolectricTestRunner.class)
public class GameServerTest {

    private StubServer server;
    private String jwd;

    @Before
    public void setUp() throws Exception {
        // The API base comes from server.url() after start, so it must be set before the first
        // GameApi call below.
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        jwd = GameApi.startGame("13900000001", "MAN").blockingFirst().getData();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T data(Flowable<BaseResponse<T>> call) {
        BaseResponse<T> response = call.blockingFirst();
        // The server's message is passed as the failure text, so a failed check shows what the
        // server said and not only the code.
        assertEquals(response.getMessage(), "0", response.getErrorCode());
        return response.getData();
    }

    private static void refused(String message, Flowable<? extends BaseResponse<?>> call) {
        assertEquals(message, call.blockingFirst().getMessage());
    }

    @Test
    public void statusAndLoginFollowTheGame() {
        assertEquals(0, (int) data(GameApi.getGameStatus("13900000009")));
        refused("没有进行中的游戏", GameApi.login("13900000009"));
        refused("缺少手机号", GameApi.login(""));
        // Logging in again returns a new jwd. After that, the jwd from setUp is refused home data,
        // and only the new one reads the starting cash of 20000.
        assertEquals(1, (int) data(GameApi.getGameStatus("13900000001")));
        String again = data(GameApi.login("13900000001"));
        refused("请先进入游戏", GameApi.getHome(jwd));
        assertEquals(20000, data(GameApi.getHome(again)).getTopData().getCash());
    }

    @Test
    public void tradesStayWithinCashSlotsAndHoldings() {
        // With 20000 cash, ten of g5 cost too much. 101 of g2 is more than the 100 slots the pack
        // starts with, which the 102 after expanding by 2 confirms.
        refused("金币不足", GameApi.buyGoods(jwd, "MARK", "g5", 10));
        refused("背包空间不足", GameApi.buyGoods(jwd, "MARK", "g2", 101));
        refused("该市场没有这种商品", GameApi.buyGoods(jwd, "BLACK", "g1", 1));
        refused("背包里没有这么多二手手机", GameApi.sellGoods(jwd, "MARK", "g1", 1));
        // 100 + 901 = 1001 is over the 1000-slot cap, while 100 + 2 = 102 is within it.
        refused("背包最多扩充到1000格", GameApi.expandKnapsack(jwd, 901));
        data(GameApi.expandKnapsack(jwd, 2));
        assertEquals(102, data(GameApi.getMarket(jwd)).getKnapsack().getCapacity());
        refused("持有的股票不足", GameApi.tradeStock(jwd, "s1", -1));
        refused("信用达到85分才可以购买", GameApi.tradeHouse(jwd, "h3", 1));
        refused("健康值已满，无法治疗", GameApi.treatInHospital(jwd));
        // The share reward adds 5000 to the 20000 start, and only once a day.
        assertEquals(15000, data(GameApi.shareReward(jwd)).getCash());
        refused("今天已经领取过分享奖励", GameApi.shareReward(jwd));
    }

    @Test
    public void theBankStreetIntroducesItselfOnceAndLendsOneLoanPerBank() {
        // Only the first visit returns "3"; every later visit returns null.
        assertEquals("3", data(GameApi.openBankStreet(jwd)));
        assertNull(data(GameApi.openBankStreet(jwd)));
        refused("很抱歉，您暂时没有额度！", GameApi.createReceipt(jwd, "招财银行"));
        // Until getQuota has given k1 a quota of 5, a receipt at the bank is refused for lack of
        // quota. After it, one loan goes through, and a second one at the same bank is refused
        // while the first is unpaid.
        assertEquals(5, (int) data(GameApi.getQuota(jwd, "k1")));
        data(GameApi.createReceipt(jwd, "招财银行"));
        refused("您在该银行还有未还的借款", GameApi.createReceipt(jwd, "招财银行"));
        // Eight nextDay calls move the game on before repaying. The repay then reports the money
        // limit reduced, and the first bank's quota falls from 5 to 4.
        for (int day = 0; day < 8; day++) {
            data(GameApi.nextDay(jwd));
        }
        String no = data(GameApi.getReceipts(jwd)).get(0).getNo();
        // A second repay of the same receipt no is refused because nothing is left to repay.
        assertEquals(true, data(GameApi.repay(jwd, no)).isMoneyLimitReduced());
        refused("没有待还的借条", GameApi.repay(jwd, no));
        assertEquals(4, data(GameApi.getBanks(jwd)).get(0).getQuota());
    }
}
