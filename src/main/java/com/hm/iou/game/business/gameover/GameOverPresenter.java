package com.hm.iou.game.business.gameover;

import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;

/** The result screen shows its extras only; nothing to ask the server. */
public class GameOverPresenter extends BasePresenter<GameOverView> {

    public GameOverPresenter(Context context, GameOverView view) {
        super(context, view);
    }
}
