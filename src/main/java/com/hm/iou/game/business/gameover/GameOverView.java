/*
 * The result screen's view; it adds nothing to BaseView.
 */
package com.hm.iou.game.business.gameover;

import com.hm.iou.base.mvp.BaseView;

public interface GameOverView extends BaseView {
}
