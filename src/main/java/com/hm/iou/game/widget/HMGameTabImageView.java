/*
 * A tab image that plays the game_btn_click_02 effect before super.performClick runs the listener.
 * The effect is heard only if it was loaded into GameAudioController; otherwise playSound returns
 * without playing.
 */
package com.hm.iou.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.hm.iou.game.toast.GameAudioController;

/** A tab of the game (its image follows the selected state); a tap sounds. */
public class HMGameTabImageView extends ImageView {

    public HMGameTabImageView(Context context) {
        super(context);
    }

    public HMGameTabImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HMGameTabImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        GameAudioController.getInstance(getContext()).playSound("game_btn_click_02");
        return super.performClick();
    }
}
