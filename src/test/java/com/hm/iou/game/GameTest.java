/*
 * Plays the game through its real screens under Robolectric, with GameApi calls answered by a
 * StubServer. setUp replaces RxJava's io and main-thread schedulers with trampoline, so requests
 * finish inside each click. It replaces the computation scheduler with a TestScheduler, so timed
 * work runs only when clock is advanced. Helpers start activities under tracked controllers, click
 * views and adapter rows, then idle the main looper for a second so posted work and dialogs
 * settle. Each test reads its results from views, dialogs, toasts and GameManager's user info.
 */
package com.hm.iou.game;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.game.api.GameApi;
import com.hm.iou.game.business.appoinment.view.AppointmentFragment;
import com.hm.iou.game.business.appoinment.view.AppointmentItem;
import com.hm.iou.game.business.bankstreet.index.BankStreetIndexFragment;
import com.hm.iou.game.business.buysell.view.BuyAndSellFragment;
import com.hm.iou.game.business.buysell.view.GoodsInfo;
import com.hm.iou.game.business.expense.view.ExpenseFragment;
import com.hm.iou.game.business.gameover.GameOverActivity;
import com.hm.iou.game.business.home.view.HomeActivity;
import com.hm.iou.game.business.invest.view.InvestFragment;
import com.hm.iou.game.business.invest.view.adapter.StockInfo;
import com.hm.iou.game.business.launch.LaunchActivity;
import com.hm.iou.game.business.launch.selectsex.SelectSexActivity;
import com.hm.iou.game.business.launch.start.StartActivity;
import com.hm.iou.game.business.share.ShareActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game's jobs, through its screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Static, so it keeps counting across tests in the same JVM. Each setUp advances the system
     * clock by ++runs hours: 1 hour for the first test, 2 for the second, and so on, always
     * further than the run before.
     */
    private static int runs;
    /**
     * Computation-scheduler work waits on this scheduler until advanceTimeBy is called, which lets
     * a test choose when timed text appears.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Every activity started through start is kept here, so tearDown can pause, stop and destroy
     * each one in the order it was started.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new StubServer().start(0);
        BaseBizAppLike.getInstance().setApiServer(server.url());
        // Trampoline runs io and main-thread work at once on the calling thread, so a server reply
        // has already reached the views when performClick returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // past the last click of earlier tests, which the fast-click guard remembers
        ShadowSystemClock.advanceBy(Duration.ofHours(++runs));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // Controllers are taken down before the server stops and before the Rx plugins are
            // reset.
            controller.pause().stop().destroy();
        }
        server.stop();
        // Both plugin sets are reset so the next setUp installs its handlers on clean plugins.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and visible. The following idle then lets work posted
        // during those steps run before the activity is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    private void idle() {
        // idleFor runs the tasks that are due now and those delayed by up to one second. Anything
        // posted with a longer delay stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    private Intent next(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the oldest unread launch, so calls must follow the order
        // in which screens were started. If nothing was started, the result is null and
        // getComponent fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private HomeActivity newGame(String mobile) {
        // The mobile is set and the jwd from a direct startGame is saved before HomeActivity
        // starts. This lets a test skip the launch, start and sex screens.
        GameManager.getInstance(app).getUserInfo().setMobile(mobile);
        String jwd = GameApi.startGame(mobile, "MAN").blockingFirst().getData();
        GameManager.getInstance(app).saveJwd(jwd);
        return start(HomeActivity.class, new Intent(app, HomeActivity.class));
    }

    private View fragmentView(HomeActivity home, Class<? extends Fragment> type) {
        // Expects each fragment to have been added under its simple class name as tag. Without
        // such a fragment the lookup gives null and getView fails.
        return home.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()).getView();
    }

    private static BaseQuickAdapter<?, ?> adapter(View root, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    private void rowClick(BaseQuickAdapter<?, ?> adapter, int position) {
        // Calls the adapter's item listener directly with a null view and the position, so no row
        // view or layout is needed.
        adapter.getOnItemClickListener().onItemClick(adapter, null, position);
        idle();
    }

    private void childClick(BaseQuickAdapter<?, ?> adapter, int position, int id) {
        // The listener receives only this id and the position, so a bare View with no parent
        // stands for the tapped child.
        View view = new View(app);
        view.setId(id);
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, view, position);
        idle();
    }

    /** The panel shown last in a container's fl_content. */
    private static View lastPanel(View container) {
        // Panels are stacked in fl_content, so the newest is the last child. With no children the
        // index is -1 and getChildAt returns null.
        ViewGroup content = container.findViewById(R.id.fl_content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    private View dialog() {
        // The decor view of the latest dialog, so the text and click helpers can reach ids inside
        // its layout.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text of the game's last toast. */
    private static String toast() {
        // Reads tv_text inside the toast's own view, so the game's toasts must carry a layout with
        // that id.
        return text(ShadowToast.getLatestToast().getView(), R.id.tv_text);
    }

    private void confirmQuantity(String count) {
        ((TextView) dialog().findViewById(R.id.et_goodsNumber)).setText(count);
        // Both the typing and this click go to whatever dialog is latest at that moment, so
        // nothing may open another dialog in between.
        click(dialog(), R.id.iv_action);
    }

    @Test
    public void theAppOpensANewGameAndTheDaysGoOn() {
        // A saved user with a mobile is in place before the launch screen. The router resolves
        // game/index to LaunchActivity.
        UserInfo user = new UserInfo();
        user.setMobile("13800000001");
        UserManager.getInstance(app).saveUserInfo(user);
        assertEquals(LaunchActivity.class, Router.getInstance().find("game/index"));

        LaunchActivity launch = start(LaunchActivity.class, null);
        // LaunchActivity has already started StartActivity and is finishing by the time setup
        // returns.
        assertTrue(launch.isFinishing());
        StartActivity startScreen = start(StartActivity.class, next(launch, StartActivity.class));
        click(startScreen.getWindow().getDecorView(), R.id.iv_start);
        SelectSexActivity sex = start(SelectSexActivity.class, next(startScreen, SelectSexActivity.class));
        assertTrue(startScreen.isFinishing());
        // Choosing the woman row and then continuing saves WOMAN in GameManager's user info.
        click(sex.getWindow().getDecorView(), R.id.rl_selectWoMan);
        click(sex.getWindow().getDecorView(), R.id.iv_continue);
        assertEquals("WOMAN", GameManager.getInstance(app).getUserInfo().getSex());

        HomeActivity home = start(HomeActivity.class, next(sex, HomeActivity.class));
        View root = home.getWindow().getDecorView();
        // A new game opens on day 01 with 20,000 coins, shown with a thousands separator, and with
        // full health.
        assertEquals("20,000", text(root, R.id.tv_goldCoinNum));
        assertEquals("01", text(root, R.id.tv_timeDay));
        assertEquals("100/100", text(root, R.id.tv_healthNum));
        // The clock is advanced two seconds so that work timed on the computation scheduler runs
        // before the travel text is read.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertTrue(text(root, R.id.tv_travelDesc).startsWith("第1天，你来到了"));
        // Next on the travel panel opens a dialog and the teaching panel, which lists six goods,
        // and marks the home as opened in GameManager.
        click(root.findViewById(R.id.fl_travel), R.id.iv_next);
        assertTrue(text(dialog(), R.id.tv_message).startsWith("我在"));
        ViewGroup teach = root.findViewById(R.id.fl_teach);
        assertEquals(6, adapter(teach, R.id.recyclerView_goods).getData().size());
        assertTrue(GameManager.getInstance(app).getUserInfo().isHaveOpenHome());

        // iv_next on the home root moves the game to day 02. The new day's travel text is read
        // after a further two seconds on the clock.
        click(root, R.id.iv_next);
        assertEquals("02", text(root, R.id.tv_timeDay));
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertTrue(text(root, R.id.tv_travelDesc).startsWith("第2天"));

        // Share from the coin dialog opens ShareActivity. Sending RESULT_OK back adds 5000 coins,
        // taking 20,000 to 25,000.
        click(root, R.id.rl_goldCoinNum);
        click(dialog(), R.id.ll_share);
        Intent share = next(home, ShareActivity.class);
        shadowOf(home).receiveResult(share, Activity.RESULT_OK, null);
        assertEquals("25,000", text(root, R.id.tv_goldCoinNum));
    }

    @Test
    public void buyThenSellShowsTheProfitPerUnitAndMovesTheCash() {
        HomeActivity home = newGame("13800000002");
        View market = fragmentView(home, BuyAndSellFragment.class);
        BaseQuickAdapter<?, ?> goods = adapter(market, R.id.recyclerView_goods);
        assertEquals(6, goods.getData().size());
        // The price of row 0 before buying; all three units are bought at this one price.
        int buyPrice = ((GoodsInfo) goods.getData().get(0)).getPrice();

        rowClick(goods, 0);
        confirmQuantity("3");
        assertEquals("3/100", text(market, R.id.tv_packageProgressNumber));
        // Expected cash is computed in long: with a price of 1200, 20000 - 3 × 1200 leaves 16400.
        long cash = 20000 - 3L * buyPrice;
        assertEquals(cash, GameManager.getInstance(app).getUserInfo().getCash());

        int sellPrice = buyPrice;
        // Advances the day at most three times, to day 4 at the latest, until row 0's price
        // changes. The assert below fails if the price never moved.
        for (int day = 2; day <= 4 && sellPrice == buyPrice; day++) { // to a day whose price moved
            click(home.getWindow().getDecorView(), R.id.iv_next);
            sellPrice = ((GoodsInfo) goods.getData().get(0)).getPrice();
        }
        assertNotEquals(buyPrice, sellPrice);
        rowClick(adapter(market, R.id.recyclerView_package), 0);
        // The sell dialog shows the gain or loss on three units without a sign. For example,
        // buying at 1200 and selling at 1500 gives 300 × 3 = 900, and selling at 900 gives the
        // same 900.
        assertEquals(String.valueOf(Math.abs(sellPrice - buyPrice) * 3), text(dialog(), R.id.tv_goldCoin));
        confirmQuantity("3");
        assertEquals("0/100", text(market, R.id.tv_packageProgressNumber));
        // Selling all three empties the pack to 0/100 and adds 3 × sellPrice to the cash left
        // after buying.
        assertEquals(cash + 3L * sellPrice, GameManager.getInstance(app).getUserInfo().getCash());
    }

    @Test
    public void stocksAndHousesTradeWithinCashAndCredit() {
        HomeActivity home = newGame("13800000003");
        // showInvest is called directly and the looper idled so the fragment's view exists before
        // it is looked up.
        home.showInvest();
        idle();
        View invest = fragmentView(home, InvestFragment.class);
        // Row 0 of the invest list opens the stock panel on top of fl_content, and the stock list
        // is read from that panel.
        rowClick(adapter(invest, R.id.recyclerView), 0);
        BaseQuickAdapter<?, ?> stocks = adapter(lastPanel(invest), R.id.recyclerView);
        childClick(stocks, 0, R.id.iv_buy);
        confirmQuantity("10");
        // The holding is read back from the adapter's data, so the stock list must be refreshed
        // after the trade.
        assertEquals(10L, ((StockInfo) stocks.getData().get(0)).getHoldNum());
        // None held of the second stock: its sell dialog opens at 0.
        childClick(stocks, 1, R.id.iv_sell);
        assertEquals("0", text(dialog(), R.id.et_goodsNumber));

        // Closing the stock panel returns to the invest list, where row 1 opens the houses. The
        // first house costs more than the cash and none is owned, so buying and selling it each
        // end in a toast.
        click(invest, R.id.iv_close);
        rowClick(adapter(invest, R.id.recyclerView), 1);
        BaseQuickAdapter<?, ?> houses = adapter(lastPanel(invest), R.id.recyclerView);
        childClick(houses, 0, R.id.iv_buy);
        assertEquals("金币不足，无法购买", toast());
        childClick(houses, 0, R.id.iv_sell);
        assertEquals("您还没有该房产", toast());
    }

    @Test
    public void theHospitalHealsOnlyWhenHurt() {
        HomeActivity home = newGame("13800000004");
        home.showExpense();
        idle();
        View expense = fragmentView(home, ExpenseFragment.class);
        // At full health the first expense row refuses with a toast and opens no dialog.
        rowClick(adapter(expense, R.id.recyclerView), 0);
        assertEquals("健康值已满，无法治疗", toast());

        View root = home.getWindow().getDecorView();
        // After one day passes, health is below 100/100. The same row then asks in a dialog, and
        // iv_ok heals back to full.
        click(root, R.id.iv_next);
        assertFalse("100/100".equals(text(root, R.id.tv_healthNum)));
        rowClick(adapter(expense, R.id.recyclerView), 0);
        click(dialog(), R.id.iv_ok);
        assertEquals("100/100", text(root, R.id.tv_healthNum));
    }

    @Test
    public void aBankLendsItsQuotaAndRepaymentOnTimeRaisesCredit() {
        HomeActivity home = newGame("13800000005");
        home.showBankStreet();
        idle();
        View bank = fragmentView(home, BankStreetIndexFragment.class);
        // The bank street shows 3, the value openBankStreet returns on the first visit.
        assertEquals("3", text(bank, R.id.tv_number));
        click(bank, R.id.iv_open);
        BaseQuickAdapter<?, ?> banks = adapter(lastPanel(bank), R.id.recyclerView);
        assertEquals(3, banks.getData().size());
        // Getting a quota at bank 0 and then opening that bank shows 50,000 available.
        childClick(banks, 0, R.id.iv_getQuota);
        childClick(banks, 0, R.id.rl_item);
        assertEquals("50,000", text(lastPanel(bank), R.id.tv_totalNum));
        click(lastPanel(bank), R.id.iv_toBorrowMoney);
        assertTrue(text(lastPanel(bank), R.id.tv_msg).contains("50,000"));
        click(lastPanel(bank), R.id.iv_sign);
        // Signing the loan adds 50,000 to the 20,000 start, giving 70000.
        assertEquals(70000, GameManager.getInstance(app).getUserInfo().getCash());
        // Borrowing again while this loan is unpaid brings a dialog that says the money must be
        // repaid first.
        click(bank, R.id.iv_toBorrowMoney);
        assertEquals(app.getString(R.string.game_bank_street_borrow_must_back_money), text(dialog(), R.id.tv_message));

        rowClick(adapter(lastPanel(bank), R.id.recyclerView), 0);
        assertTrue(text(lastPanel(bank), R.id.tv_msg).contains("50,000"));
        // The first repay tap shows the total due as 50,050, which is 50 more than the amount
        // borrowed.
        click(lastPanel(bank), R.id.iv_backMoney);
        assertEquals("50,050", text(lastPanel(bank), R.id.tv_total));
        click(lastPanel(bank), R.id.iv_backMoney);
        // The second tap repays. It shows the dialog saying credit has improved, and the home
        // screen's credit then reads 85, the score GameServerTest shows house h3 requires.
        assertEquals(app.getString(R.string.game_bank_street_receipt_credit_have_improve), text(dialog(), R.id.tv_message));
        assertEquals("85", text(home.getWindow().getDecorView(), R.id.tv_creditNum));
    }

    @Test
    public void aDateCostsCoinsAndMarriageWaitsForIntimacy() {
        HomeActivity home = newGame("13800000006");
        home.showAppointment();
        idle();
        View dating = fragmentView(home, AppointmentFragment.class);
        BaseQuickAdapter<?, ?> people = adapter(dating, R.id.recyclerView);
        assertEquals(3, people.getData().size());

        // Marriage is refused at first, with a title saying intimacy must reach 100.
        childClick(people, 0, R.id.iv_makePartner);
        assertEquals("亲密度达到100才可以结婚", text(dialog(), R.id.tv_title));
        // A date confirmed with tv_ok costs 1000 coins, 20000 down to 19000, and then shows a
        // picture dialog.
        childClick(people, 0, R.id.iv_appointment);
        click(dialog(), R.id.tv_ok);
        assertEquals(19000, GameManager.getInstance(app).getUserInfo().getCash());
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture.isShowing());
        // The adapter is fetched again before reading row 0, whose intimacy has risen to 10.
        people = adapter(dating, R.id.recyclerView);
        assertEquals(10, ((AppointmentItem) people.getData().get(0)).getIntimacy());
    }

    @Test
    public void afterTheLastDayTheResultShowsAndANewGameCanStart() {
        HomeActivity home = newGame("13800000007");
        View root = home.getWindow().getDecorView();
        // Thirty taps of next: the home is still open before each one.
        for (int day = 1; day <= 30; day++) {
            assertFalse(home.isFinishing());
            click(root, R.id.iv_next);
        }
        // After the thirtieth tap the home is finishing and has started GameOverActivity.
        assertTrue(home.isFinishing());
        GameOverActivity over = start(GameOverActivity.class, next(home, GameOverActivity.class));
        // The result screen shows the total assets. Play again leads back to StartActivity.
        assertTrue(text(over.getWindow().getDecorView(), R.id.tv_total).startsWith("总资产："));
        click(over.getWindow().getDecorView(), R.id.ll_playAgain);
        // Unlike on first launch, this StartActivity moves on to the sex choice without a tap on
        // iv_start.
        StartActivity again = start(StartActivity.class, next(over, StartActivity.class));
        next(again, SelectSexActivity.class);
    }
}
