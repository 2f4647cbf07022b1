/*
 * Starts the game's activities from a Context, each with the extras its screen reads; only toShare
 * needs an Activity, because it waits for a result. Settings, the rank list and the map open no
 * screen and only show a toast.
 */
package com.hm.iou.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hm.iou.game.business.gameover.GameOverActivity;
import com.hm.iou.game.business.home.view.HomeActivity;
import com.hm.iou.game.business.launch.selectsex.SelectSexActivity;
import com.hm.iou.game.business.launch.start.StartActivity;
import com.hm.iou.game.business.share.ShareActivity;
import com.hm.iou.game.toast.ToastUtil;

/** Opens the game's screens. */
public class GameNavigator {

    /** The entry (start) screen. */
    public static void toGameEntry(Context context) {
        // A plain start with no extras, so the start screen does not go on into a new game.
        context.startActivity(new Intent(context, StartActivity.class));
    }

    /** The entry screen, going on at once to a new game. */
    public static void startGame(Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        // This extra, set to true, is the only difference from toGameEntry.
        intent.putExtra("is_show_launch_progress", true);
        context.startActivity(intent);
    }

    public static void toSelectSex(Context context) {
        context.startActivity(new Intent(context, SelectSexActivity.class));
    }

    /** The game's home; a new game starts with its first travel. */
    public static void toGameMain(Context context, boolean newGame) {
        Intent intent = new Intent(context, HomeActivity.class);
        // Passing false reopens the running game without the first travel.
        intent.putExtra("is_new_game", newGame);
        context.startActivity(intent);
    }

    /** The result of an ended game. */
    public static void toGameOver(Context context, String title, String msg, String total) {
        Intent intent = new Intent(context, GameOverActivity.class);
        // title, msg and total go as given, total included as text, so the caller formats the
        // amount.
        intent.putExtra("title", title);
        intent.putExtra("msg", msg);
        intent.putExtra("total", total);
        context.startActivity(intent);
    }

    /** Shares the game; the activity gets RESULT_OK under requestCode when it went through. */
    public static void toShare(Context context, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, ShareActivity.class), requestCode);
    }

    /**
     * Like toRankList and toGameCountry below, opens no screen; the toast is the whole behaviour.
     */
    public static void toSetting(Context context) {
        ToastUtil.showToast(context, "设置正在建造中 ...");
    }

    public static void toRankList(Context context) {
        ToastUtil.showToast(context, "排行榜正在建造中 ...");
    }

    public static void toGameCountry(Context context) {
        ToastUtil.showToast(context, "地图正在建造中 ...");
    }
}
