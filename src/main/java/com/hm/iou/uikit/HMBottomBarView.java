/*
 * Builds the bottom action bar by inflating uikit_layout_bottom_bar into this horizontal layout.
 * The title text comes from the titleText attribute or setTitleText. Title clicks go through one
 * fixed listener to whichever OnTitleClickListener is set at that moment, so the listener may be
 * set or replaced at any time.
 */
package com.hm.iou.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.professional.R;

/**
 * Bottom bar: a wide title button, optionally preceded by a text menu (e.g. "删除").
 */
public class HMBottomBarView extends LinearLayout {

    public interface OnTitleClickListener {
        void onClickTitle();
    }

    private TextView mTvMenu;
    private TextView mTvTitle;
    private OnTitleClickListener mTitleListener;

    public HMBottomBarView(Context context) {
        this(context, null);
    }

    public HMBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // With attachToRoot set to true, the layout's views become children of this bar, so
        // findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.uikit_layout_bottom_bar, this, true);
        mTvMenu = findViewById(R.id.tv_bottombar_menu);
        mTvTitle = findViewById(R.id.tv_bottombar_title);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HMBottomBarView);
        mTvTitle.setText(a.getString(R.styleable.HMBottomBarView_titleText));
        a.recycle();
        mTvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, title clicks do nothing.
                if (mTitleListener != null) {
                    mTitleListener.onClickTitle();
                }
            }
        });
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        mTitleListener = listener;
    }

    public void setTitleText(String text) {
        mTvTitle.setText(text);
    }

    /**
     * Takes a color resource id, not a color value; the id is resolved through the context.
     */
    public void setTitleTextColor(int colorRes) {
        mTvTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTitleBackgournd(int drawableRes) {
        mTvTitle.setBackgroundResource(drawableRes);
    }

    public void setTitleVisible(boolean visible) {
        // GONE also frees the title's space in the bar.
        mTvTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows a text menu left of the title. */
    public void setTextMenu(String text, OnClickListener listener) {
        mTvMenu.setText(text);
        mTvMenu.setOnClickListener(listener);
        mTvMenu.setVisibility(VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling a ViewGroup does not reach its children, so the title is set by hand; the menu
        // keeps its own state.
        super.setEnabled(enabled);
        mTvTitle.setEnabled(enabled);
    }
}
