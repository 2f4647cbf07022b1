/*
 * Exposes the game service as static methods returning Retrofit Flowables of BaseResponse, which
 * send nothing until subscribed. Each call first asks HttpReqManager for the GameService, so base
 * URL, headers and response handling are whatever that manager sets up. Before a game is entered
 * the calls carry only form fields. Afterwards every call puts jwd in the query string and any
 * other argument in a form body. Calls that change game state answer TradeResult or RepayResult
 * for the caller to apply.
 */
package com.hm.iou.game.api;

import com.hm.iou.game.business.appoinment.view.AppointmentItem;
import com.hm.iou.game.business.bankstreet.banklist.BankBean;
import com.hm.iou.game.business.bankstreet.receiptlist.d.ReceiptItem;
import com.hm.iou.game.business.invest.view.adapter.RealEstateItem;
import com.hm.iou.game.business.invest.view.adapter.StockInfo;
import com.hm.iou.game.model.HomeInfo;
import com.hm.iou.game.model.HomeTopDataInfo;
import com.hm.iou.game.model.RepayResult;
import com.hm.iou.game.model.ShopInfo;
import com.hm.iou.game.model.TradeResult;
import com.hm.iou.network.HttpReqManager;
import com.hm.iou.sharedata.model.BaseResponse;

import java.util.List;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Query;
import retrofit2.http.POST;

/**
 * The game server. A game is found by the player's mobile until it is entered; then the game
 * session (jwd, from login or start) goes with each request.
 */
public class GameApi {

    interface GameService {
        @FormUrlEncoded
        @POST("api/game/status")
        Flowable<BaseResponse<Integer>> getGameStatus(@Field("mobile") String mobile);

        @FormUrlEncoded
        @POST("api/game/login")
        Flowable<BaseResponse<String>> login(@Field("mobile") String mobile);

        /**
         * mobile and sex are both form fields; sex goes as the caller's string.
         */
        @FormUrlEncoded
        @POST("api/game/start")
        Flowable<BaseResponse<String>> startGame(@Field("mobile") String mobile, @Field("sex") String sex);

        @POST("api/game/home")
        Flowable<BaseResponse<HomeInfo>> getHome(@Query("jwd") String jwd);

        @POST("api/game/next")
        Flowable<BaseResponse<HomeInfo>> nextDay(@Query("jwd") String jwd);

        @POST("api/game/share")
        Flowable<BaseResponse<HomeTopDataInfo>> shareReward(@Query("jwd") String jwd);

        @POST("api/game/market")
        Flowable<BaseResponse<ShopInfo>> getMarket(@Query("jwd") String jwd);

        /**
         * Buying and selling goods use separate endpoints with the same fields; count is sent as
         * decimal text and channel as given.
         */
        @FormUrlEncoded
        @POST("api/game/goods/buy")
        Flowable<BaseResponse<TradeResult>> buyGoods(@Query("jwd") String jwd, @Field("channel") String channel,
                                                     @Field("goodsId") String goodsId, @Field("count") int count);

        @FormUrlEncoded
        @POST("api/game/goods/sell")
        Flowable<BaseResponse<TradeResult>> sellGoods(@Query("jwd") String jwd, @Field("channel") String channel,
                                                      @Field("goodsId") String goodsId, @Field("count") int count);

        /**
         * count is the only form field; jwd stays in the query.
         */
        @FormUrlEncoded
        @POST("api/game/knapsack/expand")
        Flowable<BaseResponse<TradeResult>> expandKnapsack(@Query("jwd") String jwd, @Field("count") int count);

        @POST("api/game/stocks")
        Flowable<BaseResponse<List<StockInfo>>> getStocks(@Query("jwd") String jwd);

        /**
         * One endpoint serves both directions, with the sign of count choosing; the house trade
         * below works the same way.
         */
        @FormUrlEncoded
        @POST("api/game/stock/trade")
        Flowable<BaseResponse<TradeResult>> tradeStock(@Query("jwd") String jwd, @Field("id") String id,
                                                       @Field("count") int count);

        @POST("api/game/houses")
        Flowable<BaseResponse<List<RealEstateItem>>> getHouses(@Query("jwd") String jwd);

        @FormUrlEncoded
        @POST("api/game/house/trade")
        Flowable<BaseResponse<TradeResult>> tradeHouse(@Query("jwd") String jwd, @Field("id") String id,
                                                       @Field("count") int count);

        @POST("api/game/hospital")
        Flowable<BaseResponse<TradeResult>> treatInHospital(@Query("jwd") String jwd);

        @POST("api/game/bankstreet")
        Flowable<BaseResponse<String>> openBankStreet(@Query("jwd") String jwd);

        @POST("api/game/banks")
        Flowable<BaseResponse<List<BankBean>>> getBanks(@Query("jwd") String jwd);

        /**
         * The bank is named by bankId here, while createReceipt names it by bankName.
         */
        @FormUrlEncoded
        @POST("api/game/bank/quota")
        Flowable<BaseResponse<Integer>> getQuota(@Query("jwd") String jwd, @Field("bankId") String bankId);

        @FormUrlEncoded
        @POST("api/game/receipt/create")
        Flowable<BaseResponse<TradeResult>> createReceipt(@Query("jwd") String jwd, @Field("bankName") String bankName);

        @POST("api/game/receipts")
        Flowable<BaseResponse<List<ReceiptItem>>> getReceipts(@Query("jwd") String jwd);

        /**
         * The receipt number travels in the form field no.
         */
        @FormUrlEncoded
        @POST("api/game/receipt/repay")
        Flowable<BaseResponse<RepayResult>> repay(@Query("jwd") String jwd, @Field("no") String no);

        @POST("api/game/appointments")
        Flowable<BaseResponse<List<AppointmentItem>>> getAppointments(@Query("jwd") String jwd);

        /**
         * marry is encoded as the text true or false.
         */
        @FormUrlEncoded
        @POST("api/game/appointment")
        Flowable<BaseResponse<TradeResult>> makeAppointment(@Query("jwd") String jwd, @Field("id") String id,
                                                            @Field("marry") boolean marry);
    }

    /**
     * No instance is kept here; each public method fetches the service from HttpReqManager again.
     */
    private static GameService service() {
        return HttpReqManager.getInstance().getService(GameService.class);
    }

    /** 0: no game yet, 1: a game is going on, 2: the last game is over. */
    public static Flowable<BaseResponse<Integer>> getGameStatus(String mobile) {
        return service().getGameStatus(mobile);
    }

    /** Enters the going game; answers its jwd. */
    public static Flowable<BaseResponse<String>> login(String mobile) {
        return service().login(mobile);
    }

    /** Starts a new game with a character of that sex; answers its jwd. */
    public static Flowable<BaseResponse<String>> startGame(String mobile, String sex) {
        return service().startGame(mobile, sex);
    }

    /** Today, without moving on. */
    public static Flowable<BaseResponse<HomeInfo>> getHome(String jwd) {
        return service().getHome(jwd);
    }

    /**
     * Moves the game on by one day and answers the new HomeInfo, so each call advances again;
     * getHome reads the same day without moving.
     */
    public static Flowable<BaseResponse<HomeInfo>> nextDay(String jwd) {
        return service().nextDay(jwd);
    }

    /**
     * Answers only the top bar data, not a whole day.
     */
    public static Flowable<BaseResponse<HomeTopDataInfo>> shareReward(String jwd) {
        return service().shareReward(jwd);
    }

    /**
     * The ShopInfo includes the backpack, which GameManager.saveShopInfo takes from it.
     */
    public static Flowable<BaseResponse<ShopInfo>> getMarket(String jwd) {
        return service().getMarket(jwd);
    }

    /**
     * count carries no sign rule here; selling goes through sellGoods.
     */
    public static Flowable<BaseResponse<TradeResult>> buyGoods(String jwd, String channel, String goodsId, int count) {
        return service().buyGoods(jwd, channel, goodsId, count);
    }

    /**
     * Same fields as buyGoods, sent to the sell endpoint.
     */
    public static Flowable<BaseResponse<TradeResult>> sellGoods(String jwd, String channel, String goodsId, int count) {
        return service().sellGoods(jwd, channel, goodsId, count);
    }

    /**
     * The only argument besides jwd is count, and the answer is a TradeResult like the trades.
     */
    public static Flowable<BaseResponse<TradeResult>> expandKnapsack(String jwd, int count) {
        return service().expandKnapsack(jwd, count);
    }

    public static Flowable<BaseResponse<List<StockInfo>>> getStocks(String jwd) {
        return service().getStocks(jwd);
    }

    /** Buys count shares (sells when count is negative). */
    public static Flowable<BaseResponse<TradeResult>> tradeStock(String jwd, String id, int count) {
        // For example, count 10 buys ten shares of id and -10 sells ten; 0 is passed on without a
        // check.
        return service().tradeStock(jwd, id, count);
    }

    public static Flowable<BaseResponse<List<RealEstateItem>>> getHouses(String jwd) {
        return service().getHouses(jwd);
    }

    /** Buys count houses (sells when count is negative). */
    public static Flowable<BaseResponse<TradeResult>> tradeHouse(String jwd, String id, int count) {
        // For example, 1 buys one house of id and -1 sells one; no check is made here.
        return service().tradeHouse(jwd, id, count);
    }

    /**
     * Takes nothing besides jwd and answers a TradeResult.
     */
    public static Flowable<BaseResponse<TradeResult>> treatInHospital(String jwd) {
        return service().treatInHospital(jwd);
    }

    /** The bank street's number of banks on the first visit, null afterwards. */
    public static Flowable<BaseResponse<String>> openBankStreet(String jwd) {
        return service().openBankStreet(jwd);
    }

    public static Flowable<BaseResponse<List<BankBean>>> getBanks(String jwd) {
        return service().getBanks(jwd);
    }

    /** Claims a bank's quota; answers it (0: none). */
    public static Flowable<BaseResponse<Integer>> getQuota(String jwd, String bankId) {
        // bankId goes as a form field while jwd stays in the query.
        return service().getQuota(jwd, bankId);
    }

    /** Borrows the whole quota of the bank of that name. */
    public static Flowable<BaseResponse<TradeResult>> createReceipt(String jwd, String bankName) {
        // The bank is named by its name, unlike getQuota's bankId, and nothing here ties the two
        // calls together.
        return service().createReceipt(jwd, bankName);
    }

    public static Flowable<BaseResponse<List<ReceiptItem>>> getReceipts(String jwd) {
        return service().getReceipts(jwd);
    }

    public static Flowable<BaseResponse<RepayResult>> repay(String jwd, String receiptNo) {
        // receiptNo is sent as the form field no, and the answer is a RepayResult rather than a
        // TradeResult.
        return service().repay(jwd, receiptNo);
    }

    public static Flowable<BaseResponse<List<AppointmentItem>>> getAppointments(String jwd) {
        return service().getAppointments(jwd);
    }

    /** A date with the person, or marrying them. */
    public static Flowable<BaseResponse<TradeResult>> makeAppointment(String jwd, String id, boolean marry) {
        // id and marry both go as form fields, marry as the text true or false.
        return service().makeAppointment(jwd, id, marry);
    }
}
