/*
 * Connects HomeActivity's bound view fields to the views found in source and routes iv_next taps
 * to HomeActivity.onClick through a debouncing listener. unbind nulls those fields, detaches the
 * listener, and works only once.
 */
package com.hm.iou.game.business.home.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  private View nextView;

  /**
   * findRequiredViewAsType fails when the id is absent or has the wrong type. The description
   * string names the field in that error.
   */
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFlTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'mFlTop'", FrameLayout.class);
    target.mFlTravel = Utils.findRequiredViewAsType(source, R.id.fl_travel, "field 'mFlTravel'", FrameLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBottom'", FrameLayout.class);
    target.mFlTeach = Utils.findRequiredViewAsType(source, R.id.fl_teach, "field 'mFlTeach'", FrameLayout.class);
    // The next view is kept in a field so that unbind can remove its click listener later.
    nextView = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onClick'");
    target.mIvNext = Utils.castView(nextView, R.id.iv_next, "field 'mIvNext'", HMGameImageView.class);
    nextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlTop = null;
    target.mFlTravel = null;
    target.mFlContent = null;
    target.mFlBottom = null;
    target.mFlTeach = null;
    target.mIvNext = null;

    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
