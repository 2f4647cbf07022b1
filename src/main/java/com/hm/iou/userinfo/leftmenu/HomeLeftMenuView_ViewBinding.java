/*
 * Connects a HomeLeftMenuView to its layout. The constructor looks up eight required child views
 * by id and stores them in the target's fields. It then attaches debounced click listeners to the
 * header, more-settings and feedback views, and all three forward to the target's onClick. unbind
 * reverses this and is allowed only once per binding.
 */
package com.hm.iou.userinfo.leftmenu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class HomeLeftMenuView_ViewBinding implements Unbinder {
  private HomeLeftMenuView target;

  private View viewHeader;

  private View viewMoreSet;

  private View viewFeedback;

  /**
   * Uses the target itself as the root that is searched, which fits when the target is the view
   * containing these children.
   */
  public HomeLeftMenuView_ViewBinding(HomeLeftMenuView target) {
    this(target, target);
  }

  public HomeLeftMenuView_ViewBinding(final HomeLeftMenuView target, View source) {
    this.target = target;

    View view;
    // If an id is missing or the view has another type, the lookup fails with an error naming the
    // quoted field.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_userNickName, "field 'mTvUserNickName'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'mTvUserId'", TextView.class);
    target.mTvInfoCompleteProgress = Utils.findRequiredViewAsType(source, R.id.tv_info_complete_progress, "field 'mTvInfoCompleteProgress'", TextView.class);
    target.mIvHeaderArrow = Utils.findRequiredViewAsType(source, R.id.iv_heder_arrow, "field 'mIvHeaderArrow'", ImageView.class);
    target.mIvFlagInfoComplete = Utils.findRequiredViewAsType(source, R.id.iv_flag_info_complete, "field 'mIvFlagInfoComplete'", ImageView.class);
    target.mRvTopMenu = Utils.findRequiredViewAsType(source, R.id.rv_top_menu, "field 'mRvTopMenu'", RecyclerView.class);
    target.mRvListMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'mRvListMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onClick'");
    // Each clickable view is kept in its own field so unbind can detach its listener later.
    viewHeader = view;
    // Ignores repeat clicks that arrive in quick succession, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_set, "method 'onClick'");
    viewMoreSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeLeftMenuView target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mTvUserNickName = null;
    target.mTvUserId = null;
    target.mTvInfoCompleteProgress = null;
    target.mIvHeaderArrow = null;
    target.mIvFlagInfoComplete = null;
    target.mRvTopMenu = null;
    target.mRvListMenu = null;

    // Detaching the listeners removes the views' references back to the target.
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewMoreSet.setOnClickListener(null);
    viewMoreSet = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
