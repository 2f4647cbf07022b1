/*
 * An input bar that inflates its own layout into itself and forwards the typed text through
 * OnSendClickListener. The host calls show to open it and clear after a send. The host also feeds
 * onVisibleHeightChanged from its own keyboard tracking, so the bar hides when the keyboard goes
 * away.
 */
package com.hm.iou.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hm.iou.professional.R;

/**
 * 评论输入框：输入一条评论并发送；键盘收起时随之隐藏。
 */
public class CommentView extends LinearLayout {

    public interface OnSendClickListener {
        void onSend(CharSequence message);
    }

    private final EditText mEtComment;
    private OnSendClickListener mListener;

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // attachToRoot true puts the layout's views inside this LinearLayout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.news_layout_comment_input, this, true);
        mEtComment = (EditText) findViewById(R.id.et_comment);
        findViewById(R.id.btn_comment_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Sends the EditText's live Editable, not a copy, and empty text is passed on
                    // as it is. If no listener is set, a tap does nothing.
                    mListener.onSend(mEtComment.getText());
                }
            }
        });
    }

    public void setOnClickSendListener(OnSendClickListener listener) {
        mListener = listener;
    }

    /** 显示输入框并弹出键盘。 */
    public void show() {
        setVisibility(VISIBLE);
        // Focus comes first, so the keyboard, when it opens, types into this field.
        mEtComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEtComment, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void clear() {
        mEtComment.setText("");
    }

    /** 可见区域变高（diff > 0）即键盘收起，输入框随之隐藏。 */
    public void onVisibleHeightChanged(int diff) {
        // A shrinking area (diff < 0) or no change leaves the bar as it is.
        if (diff > 0) {
            setVisibility(GONE);
        }
    }
}
