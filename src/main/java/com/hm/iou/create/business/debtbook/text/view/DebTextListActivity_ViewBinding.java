/*
 * Wires DebTextListActivity to its layout: it assigns the view pager and type label fields. It
 * also routes clicks on the type label, back, delete, edit and screenshot views to the activity's
 * single onClick, through debouncing listeners. unbind nulls the two fields and detaches every
 * listener, and a second call throws.
 */
package com.hm.iou.create.business.debtbook.text.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.create.widget.StretchViewPager;
import com.hm.iou.professional.R;

public class DebTextListActivity_ViewBinding implements Unbinder {
  private DebTextListActivity target;

  private View typeView;

  private View backView;

  private View deleteView;

  private View editView;

  private View screenShotView;

  public DebTextListActivity_ViewBinding(DebTextListActivity target) {
    // Lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DebTextListActivity_ViewBinding(final DebTextListActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", StretchViewPager.class);
    // tv_type is looked up once and used for two things: it fills the mtvType field and it takes a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mtvType' and method 'onClick'");
    target.mtvType = Utils.castView(view, R.id.tv_type, "field 'mtvType'", TextView.class);
    // The clickable views are stored only so that unbind can remove their listeners.
    typeView = view;
    // The debouncing listener lets one click through until the main looper re-enables clicks, so
    // repeated quick taps open at most one dialog or route.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screenShot, "method 'onClick'");
    screenShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DebTextListActivity target = this.target;
    // target is nulled before the fields are cleared, so any repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mtvType = null;

    // Detaching the listeners drops the views' references to the activity.
    typeView.setOnClickListener(null);
    typeView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
    screenShotView.setOnClickListener(null);
    screenShotView = null;
  }
}
