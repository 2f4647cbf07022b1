/*
 * Holds a spinner, an icon, a message and a button in one inflated layout, and each show method
 * makes the whole view visible and sets which of these appear. The states share showMsg and
 * showButton, which hide their view when given empty text, so a null message or button text simply
 * leaves that part out.
 */
package com.hm.iou.uikit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hm.iou.professional.R;

/**
 * Page state view: loading (spinner), empty (icon, message, optional button) or failed (message and a retry button).
 */
public class HMLoadingView extends LinearLayout {

    private ProgressBar mPbLoading;
    private ImageView mIvIcon;
    private TextView mTvMsg;
    private Button mBtnAction;
    /**
     * Only showDataFail uses this, and only when it gets no retry listener of its own.
     */
    private OnClickListener mReloadListener;

    public HMLoadingView(Context context) {
        this(context, null);
    }

    public HMLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.uikit_layout_loading_view, this, true);
        mPbLoading = findViewById(R.id.pb_loading);
        mIvIcon = findViewById(R.id.iv_loading_icon);
        mTvMsg = findViewById(R.id.tv_loading_msg);
        mBtnAction = findViewById(R.id.btn_loading_action);
    }

    public void showLoading() {
        showLoading(null);
    }

    /** Spinner with an optional hint below it. */
    public void showLoading(String msg) {
        setVisibility(VISIBLE);
        mPbLoading.setVisibility(VISIBLE);
        // Icon and button are hidden, so nothing from an earlier empty or failed state remains
        // under the spinner.
        mIvIcon.setVisibility(GONE);
        mBtnAction.setVisibility(GONE);
        showMsg(msg);
    }

    /** Stops the spinner; the caller hides the view when it wants. */
    public void stopLoadingAnim() {
        // Only the spinner goes; the message and the view itself stay as they were.
        mPbLoading.setVisibility(GONE);
    }

    public void showDataEmpty(String msg) {
        showDataEmpty(msg, 0, null, 0, null);
    }

    public void showDataEmpty(String msg, int iconRes, String btnText, OnClickListener listener) {
        showDataEmpty(msg, iconRes, btnText, 0, listener);
    }

    /** Empty state; iconRes/btnBgRes 0 keep the defaults, a null btnText hides the button. */
    public void showDataEmpty(String msg, int iconRes, String btnText, int btnBgRes, OnClickListener listener) {
        setVisibility(VISIBLE);
        mPbLoading.setVisibility(GONE);
        // Zero falls back to the default empty icon, so the icon of an earlier state is never
        // kept.
        mIvIcon.setImageResource(iconRes != 0 ? iconRes : R.drawable.uikit_bg_loading_empty);
        mIvIcon.setVisibility(VISIBLE);
        showMsg(msg);
        showButton(btnText, btnBgRes, listener);
    }

    /** Failed state with a retry button; a null listener falls back to the reload listener. */
    public void showDataFail(CharSequence msg, OnClickListener retryListener) {
        setVisibility(VISIBLE);
        mPbLoading.setVisibility(GONE);
        mIvIcon.setImageResource(R.drawable.uikit_bg_loading_fail);
        mIvIcon.setVisibility(VISIBLE);
        // An empty message falls back to the standard failure text.
        showMsg(TextUtils.isEmpty(msg) ? getContext().getString(R.string.uikit_loading_fail) : msg);
        // The listener is chosen now, so setOnReloadClickListener must come before this call to
        // take effect here.
        showButton(getContext().getString(R.string.uikit_loading_retry), 0,
                retryListener != null ? retryListener : mReloadListener);
    }

    public void setOnReloadClickListener(OnClickListener listener) {
        mReloadListener = listener;
    }

    private void showMsg(CharSequence msg) {
        mTvMsg.setText(msg);
        mTvMsg.setVisibility(TextUtils.isEmpty(msg) ? GONE : VISIBLE);
    }

    private void showButton(String text, int bgRes, OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            mBtnAction.setVisibility(GONE);
            return;
        }
        mBtnAction.setText(text);
        // Zero resets the background to the default shape instead of keeping one from an earlier
        // state.
        mBtnAction.setBackgroundResource(bgRes != 0 ? bgRes : R.drawable.uikit_shape_loading_btn);
        mBtnAction.setOnClickListener(listener);
        mBtnAction.setVisibility(VISIBLE);
    }
}
