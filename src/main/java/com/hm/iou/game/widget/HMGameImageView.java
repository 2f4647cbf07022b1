/*
 * An image button with a normal look and a grey look. setStatusImages stores both images and the
 * tip, then shows the one matching the current state; setGrayStatus switches the state.
 * performClick, which Android's click handling calls, shows the tip instead of clicking while the
 * button is grey, and plays the click sound otherwise.
 */
package com.hm.iou.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.hm.iou.game.toast.GameAudioController;
import com.hm.iou.game.toast.ToastUtil;

/**
 * The game's button: clicks sound; greyed, it shows the grey image and a tap shows its tip
 * instead of acting.
 */
public class HMGameImageView extends ImageView {

    private int mNormalRes;
    private int mGrayRes;
    private String mGrayTip;
    private boolean mGray;

    public HMGameImageView(Context context) {
        super(context);
    }

    public HMGameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HMGameImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The images of the normal and grey states and the tip of a tap while grey. */
    public void setStatusImages(int normalRes, int grayRes, String grayTip) {
        mNormalRes = normalRes;
        mGrayRes = grayRes;
        mGrayTip = grayTip;
        // Applies at once, so the images may be set before or after setGrayStatus.
        setImageResource(mGray ? grayRes : normalRes);
    }

    public void setGrayStatus(boolean gray) {
        mGray = gray;
        int res = gray ? mGrayRes : mNormalRes;
        // Before setStatusImages both ids are 0, so only the flag changes and the current image
        // stays.
        if (res != 0) {
            setImageResource(res);
        }
    }

    @Override
    public boolean performClick() {
        if (mGray) {
            ToastUtil.showToast(getContext(), mGrayTip);
            // Returning true marks the click as handled without calling the click listener.
            return true;
        }
        GameAudioController.getInstance(getContext()).playSound("game_btn_click_01");
        return super.performClick();
    }
}
