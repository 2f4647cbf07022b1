/*
 * Binds TemplateActivity's views and click handlers by looking up each id in a root view, failing
 * if one is missing, and undoes all of it in unbind. The three clickable layouts each get a
 * debounced listener that calls TemplateActivity.onClick, and those views are kept so unbind can
 * detach the listeners. unbind may run only once; a second call throws.
 */
package com.hm.iou.create.business.funborrow.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;

public class TemplateActivity_ViewBinding implements Unbinder {
  private TemplateActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewCustomMade;

  private View viewNext;

  private View viewShare;

  public TemplateActivity_ViewBinding(TemplateActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has the wrong type; the quoted text
    // names the field in that error.
    target.mRlFunTemplate = Utils.findRequiredViewAsType(source, R.id.rl_funTemplate, "field 'mRlFunTemplate'", RelativeLayout.class);
    target.mIvFunTemplate = Utils.findRequiredViewAsType(source, R.id.iv_funTemplate, "field 'mIvFunTemplate'", ImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingView'", HMLoadingView.class);
    view = Utils.findRequiredView(source, R.id.ll_customMade, "method 'onClick'");
    viewCustomMade = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TemplateActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlFunTemplate = null;
    target.mIvFunTemplate = null;
    target.mLoadingView = null;

    viewCustomMade.setOnClickListener(null);
    viewCustomMade = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
