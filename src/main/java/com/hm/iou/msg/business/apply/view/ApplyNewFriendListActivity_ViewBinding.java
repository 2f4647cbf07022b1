/*
 * Attaches the views of an activity's layout to the activity's fields and sends clicks to its
 * onClick, all in the constructor. unbind() undoes this later and must run at most once. The
 * constructor looks up three required views, casts them and stores them on the target. It also
 * wraps two clickable views in debounced listeners that forward to target.onClick.
 */
package com.hm.iou.msg.business.apply.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMDotTextView;

public class ApplyNewFriendListActivity_ViewBinding<T extends ApplyNewFriendListActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null; a null here marks the bindings as
   * cleared.
   */
  protected T target;

  private View viewIvBottomMore;

  private View viewLlBottomBack;

  public ApplyNewFriendListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msgList, "field 'mRvMsgList'", RecyclerView.class);
    target.mTvRedDot = Utils.findRequiredViewAsType(source, R.id.dot_red_msg_num, "field 'mTvRedDot'", HMDotTextView.class);
    target.mTvSticky = Utils.findRequiredViewAsType(source, R.id.tv_sticky, "field 'mTvSticky'", TextView.class);
    // Kept only in this class, not on the target, so that unbind() can later detach its listener.
    viewIvBottomMore = Utils.findRequiredView(source, R.id.iv_bottom_more, "method 'onClick'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so rapid taps reach onClick once.
    viewIvBottomMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewLlBottomBack = Utils.findRequiredView(source, R.id.ll_bottom_back, "method 'onClick'");
    viewLlBottomBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvMsgList = null;
    target.mTvRedDot = null;
    target.mTvSticky = null;

    // Detaching the listener drops the view's reference to the anonymous listener and, through it,
    // to the target.
    viewIvBottomMore.setOnClickListener(null);
    viewIvBottomMore = null;
    viewLlBottomBack.setOnClickListener(null);
    viewLlBottomBack = null;

    this.target = null;
  }
}
