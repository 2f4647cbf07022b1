/*
 * Builds an app top bar by inflating a fixed layout into this RelativeLayout and wiring its left,
 * title, right-text and image-menu views. The title and optional right text come from XML
 * attributes at construction and can be changed later through setters. Clicks on the left view go
 * to the OnBackClickListener if one is set, or else finish the hosting Activity. Both right-side
 * menus report through one shared OnMenuClickListener, and callers can take the title and divider
 * views directly to restyle them.
 */
package com.hm.iou.uikit;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hm.iou.professional.R;

/**
 * Top bar: back/left text, centred title, a text menu and an image menu on the right, a divider below.
 * Back finishes the activity unless an OnBackClickListener is set.
 */
public class HMTopBarView extends RelativeLayout {

    public interface OnMenuClickListener {
        void onClickTextMenu();

        void onClickImageMenu();
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    private TextView mTvLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    private View mDivider;
    private OnMenuClickListener mMenuListener;
    private OnBackClickListener mBackListener;

    public HMTopBarView(Context context) {
        this(context, null);
    }

    public HMTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this bar, which is
        // why the findViewById calls below find them on this view.
        LayoutInflater.from(context).inflate(R.layout.uikit_layout_top_bar, this, true);
        mTvLeft = findViewById(R.id.tv_topbar_left);
        mTvTitle = findViewById(R.id.tv_topbar_title);
        mTvRight = findViewById(R.id.tv_topbar_right);
        ImageView ivMenu = findViewById(R.id.iv_topbar_menu);
        mDivider = findViewById(R.id.view_topbar_divider);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HMTopBarView);
        // getString gives null when titleText is not set, which leaves the title empty.
        setTitle(a.getString(R.styleable.HMTopBarView_titleText));
        // The right text is only touched when the attribute is present, because setRightText also
        // forces it visible; otherwise the layout decides its visibility.
        if (a.hasValue(R.styleable.HMTopBarView_rightText)) {
            setRightText(a.getString(R.styleable.HMTopBarView_rightText));
        }
        a.recycle();
        mTvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set back listener takes over completely. finish is only called when none is
                // set and the context itself is an Activity, so a bar built with a wrapped context
                // does nothing on back.
                if (mBackListener != null) {
                    mBackListener.onBackClick();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        mTvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuListener != null) {
                    mMenuListener.onClickTextMenu();
                }
            }
        });
        ivMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenuListener != null) {
                    mMenuListener.onClickImageMenu();
                }
            }
        });
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public View getDividerView() {
        return mDivider;
    }

    /** Shows the text menu on the right. */
    public void setRightText(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(VISIBLE);
    }

    /** Replaces the back arrow by a text with its own click. */
    public void setLeftText(String text, OnClickListener listener) {
        mTvLeft.setText(text);
        // This replaces the click listener set in the constructor, so after it neither the
        // OnBackClickListener nor the finish fallback runs.
        mTvLeft.setOnClickListener(listener);
    }

    public void setOnLeftClickListener(OnClickListener listener) {
        // Like setLeftText, this replaces the constructor's back handling for good, whatever
        // OnBackClickListener is set.
        mTvLeft.setOnClickListener(listener);
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        mBackListener = listener;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mMenuListener = listener;
    }

    /** Height of the system status bar in px, 0 if unknown. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no dimen of that name, so the result falls
        // back to 0 instead of failing the lookup.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
