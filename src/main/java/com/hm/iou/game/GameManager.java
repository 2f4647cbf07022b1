/*
 * Holds game state for the whole process behind one instance built from the application context.
 * Reads of the player go through a cache that is parsed once; writes update the cache and persist
 * JSON with apply. Saving a day cascades into the top bar and from there into the player's cash.
 * The in-memory getters hand out new empty objects when nothing was saved, except getShopInfo, and
 * only the player methods are synchronized.
 */
package com.hm.iou.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hm.iou.game.model.GameUserInfo;
import com.hm.iou.game.model.HomeInfo;
import com.hm.iou.game.model.HomeTopDataInfo;
import com.hm.iou.game.model.KnapsackInfo;
import com.hm.iou.game.model.ShopInfo;

/**
 * The game's state on the device: the player and the game session (jwd) are kept in preferences,
 * the last answers of the server (day, top bar, market, backpack) in memory.
 */
public class GameManager {

    private static final String PREF = "game";
    private static final String KEY_USER = "user_info";
    private static final String KEY_JWD = "jwd";

    private static GameManager sInstance;

    private final SharedPreferences mPref;
    private final Gson mGson = new Gson();
    private GameUserInfo mUserInfo;
    private HomeInfo mHomeInfo;
    private HomeTopDataInfo mTopData;
    private ShopInfo mShopInfo;
    private KnapsackInfo mKnapsackInfo;

    private GameManager(Context context) {
        mPref = context.getApplicationContext().getSharedPreferences(PREF, Context.MODE_PRIVATE);
    }

    public static synchronized GameManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GameManager(context);
        }
        return sInstance;
    }

    /** The player; a blank one before the first save. */
    public synchronized GameUserInfo getUserInfo() {
        if (mUserInfo == null) {
            // Parsed once and then cached; with nothing stored, "{}" parses into a GameUserInfo
            // with default fields.
            mUserInfo = mGson.fromJson(mPref.getString(KEY_USER, "{}"), GameUserInfo.class);
        }
        return mUserInfo;
    }

    /**
     * The cache is set at once while apply writes in the background, so getUserInfo sees the new
     * value immediately.
     */
    public synchronized void saveUserInfo(GameUserInfo userInfo) {
        mUserInfo = userInfo;
        mPref.edit().putString(KEY_USER, mGson.toJson(userInfo)).apply();
    }

    /**
     * Read from preferences on every call, with no cache.
     */
    public String getJwd() {
        return mPref.getString(KEY_JWD, "");
    }

    public void saveJwd(String jwd) {
        mPref.edit().putString(KEY_JWD, jwd).apply();
    }

    /** The last game day; an empty one before the first. */
    public HomeInfo getHomeInfo() {
        // Each call without a saved day returns a new HomeInfo, so changes made to it are not
        // kept.
        return mHomeInfo != null ? mHomeInfo : new HomeInfo();
    }

    public void saveHomeInfo(HomeInfo homeInfo) {
        mHomeInfo = homeInfo;
        // homeInfo must not be null; a null top data in it leaves the previous top bar and cash in
        // place.
        saveHomeTopDataInfo(homeInfo.getTopData());
    }

    public HomeTopDataInfo getHomeTopDataInfo() {
        return mTopData != null ? mTopData : new HomeTopDataInfo();
    }

    /** Keeps the top bar and the player's cash from it. */
    public void saveHomeTopDataInfo(HomeTopDataInfo topData) {
        if (topData == null) {
            return;
        }
        mTopData = topData;
        // For example, top data with cash 500 sets the player's cash to 500 and writes the whole
        // player to preferences.
        GameUserInfo userInfo = getUserInfo();
        userInfo.setCash(topData.getCash());
        saveUserInfo(userInfo);
    }

    public ShopInfo getShopInfo() {
        // Unlike the other getters, this may return null before the first saveShopInfo.
        return mShopInfo;
    }

    /** Keeps the day's market and its backpack. */
    public void saveShopInfo(ShopInfo shopInfo) {
        mShopInfo = shopInfo;
        // The backpack is replaced by the shop's, even when that is null; getKnapsackInfo then
        // answers an empty one.
        mKnapsackInfo = shopInfo.getKnapsack();
    }

    public KnapsackInfo getKnapsackInfo() {
        return mKnapsackInfo != null ? mKnapsackInfo : new KnapsackInfo();
    }
}
