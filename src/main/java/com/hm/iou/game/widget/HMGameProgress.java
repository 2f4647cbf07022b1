/*
 * A horizontal LinearLayout holding one child view whose width is set to a percentage of the
 * container's inner width. The child is backed by the drawable from the first styled attribute, or
 * a green default when that attribute is absent.
 */
package com.hm.iou.game.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.hm.iou.professional.R;

/**
 * 一个进度条控件
 *
 */

public class HMGameProgress extends LinearLayout {

    private int progress = 0;

    private View progressView;

    private Drawable progressDrawable;

    public HMGameProgress(Context context) {
        super(context);
        initView(null);
    }

    public HMGameProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public HMGameProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }


    private void initView(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.hm.iou.game.R.styleable.HMGameProgress);
        progressDrawable = a.getDrawable(0);
        a.recycle();

        if (progressDrawable == null) {
            progressDrawable = getResources().getDrawable(R.drawable.game_icon_progress_green);
        }

        progressView = new View(getContext());
        progressView.setBackground(progressDrawable);

        // The bar starts at zero width, so it stays empty until setProgress runs.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        addView(progressView, layoutParams);

        setGravity(Gravity.CENTER_VERTICAL);
    }


    public int getCurrentProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        if (progress >= 100) {
            progress = 100;
        }
        if (progress <= 0) {
            progress = 0;
        }
        this.progress = progress;

        // Uses the current laid-out width. Before layout getWidth() is 0, so the bar stays at
        // width 0 even though the stored progress changes.
        int progressWidth = (getWidth() - getPaddingStart() - getPaddingEnd());
        // For example, a width of 220 with 10 px padding on each side leaves 200, and progress 35
        // gives 70 px. Padding wider than the view gives a negative value, which is clamped to 0
        // below.
        int width = progressWidth * progress / 100;
        if (width < 0) {
            width = 0;
        }

        LayoutParams layoutParams = (LayoutParams) progressView.getLayoutParams();
        layoutParams.width = width;
        progressView.setLayoutParams(layoutParams);
    }
}
