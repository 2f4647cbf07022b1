/*
 * Attaches GetElecReceiveActivity to its layout for ButterKnife. It fills mFlContent and sends
 * clicks on the quit and include buttons to the activity's onClick. The two button views are kept
 * so that unbind can detach their listeners and clear every reference it set.
 */
package com.hm.iou.search.business.elecreceive.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class GetElecReceiveActivity_ViewBinding<T extends GetElecReceiveActivity> implements Unbinder {
  protected T target;

  private View viewQuit;

  private View viewInclude;

  public GetElecReceiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_quit, "method 'onClick'");
    viewQuit = view;
    // The debouncing listener ignores a click that arrives before the previous bound click's
    // re-enable post has run, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_include, "method 'onClick'");
    viewInclude = view;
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
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlContent = null;

    viewQuit.setOnClickListener(null);
    viewQuit = null;
    viewInclude.setOnClickListener(null);
    viewInclude = null;

    this.target = null;
  }
}
