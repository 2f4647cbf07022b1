/*
 * Copies views from a contract message screen's layout into fields of a ContractMsgActivity and
 * routes taps on its two bottom controls to that activity's onClick. The constructor does all of
 * the lookups at once. Any of the required ids missing from the layout makes Butter Knife's Utils
 * throw. unbind undoes the work and must run only once per binding.
 */
package com.hm.iou.msg.business.contractmsg.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMDotTextView;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.PullDownRefreshImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContractMsgActivity_ViewBinding<T extends ContractMsgActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View viewTvBottomMore;

  private View viewLlBottomBack;

  public ContractMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", HMTopBarView.class);
    target.mIvMsgRefresh = Utils.findRequiredViewAsType(source, R.id.iv_msg_refresh, "field 'mIvMsgRefresh'", PullDownRefreshImageView.class);
    target.mRvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msgList, "field 'mRvMsgList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingInit = Utils.findRequiredViewAsType(source, R.id.loading_init, "field 'mLoadingInit'", HMLoadingView.class);
    // This one view is both stored in mTvMore and made clickable, so a single lookup serves both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_bottom_more, "field 'mTvMore' and method 'onClick'");
    target.mTvMore = Utils.castView(view, R.id.tv_bottom_more, "field 'mTvMore'", TextView.class);
    viewTvBottomMore = view;
    // Both click targets call the same target.onClick, which has to tell them apart by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvRedDot = Utils.findRequiredViewAsType(source, R.id.dot_chat_red_msg_num, "field 'mTvRedDot'", HMDotTextView.class);
    // The back area is bound only for clicks, not to any field of the activity.
    view = Utils.findRequiredView(source, R.id.ll_bottom_back, "method 'onClick'");
    viewLlBottomBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes a second unbind call fail here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopBarView = null;
    target.mIvMsgRefresh = null;
    target.mRvMsgList = null;
    target.mRefreshLayout = null;
    target.mLoadingInit = null;
    target.mTvMore = null;
    target.mTvRedDot = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    viewTvBottomMore.setOnClickListener(null);
    viewTvBottomMore = null;
    viewLlBottomBack.setOnClickListener(null);
    viewLlBottomBack = null;
    this.target = null;
  }
}
