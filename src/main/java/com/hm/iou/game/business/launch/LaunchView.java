package com.hm.iou.game.business.launch;

import com.hm.iou.base.mvp.BaseView;

/** The game's entry from the app: shows loading while the game's state is asked, then closes. */
public interface LaunchView extends BaseView {
}
