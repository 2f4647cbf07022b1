/*
 * Wires the change-mobile completion screen. It finds the top bar, the phone and code inputs, the
 * finish button and the countdown view under a root view and stores them in the activity's fields.
 * Clicks on both buttons are routed to the activity's single onClick. The constructor must run
 * after the activity's layout is in place, because each lookup throws if an id is missing or the
 * view has the wrong type. unbind undoes all of this and may run only once.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMCountDownTextView;
import com.hm.iou.uikit.HMTopBarView;

public class ChangeMobileCompleteActivity_ViewBinding implements Unbinder {
  private ChangeMobileCompleteActivity target;

  /**
   * Kept only so unbind can detach this view's listener, which, like the one on viewGetCode, holds
   * the activity.
   */
  private View viewFinishChange;

  private View viewGetCode;

  /**
   * Binds against the window's decor view, so the whole activity layout is searched.
   */
  public ChangeMobileCompleteActivity_ViewBinding(ChangeMobileCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMobileCompleteActivity_ViewBinding(final ChangeMobileCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", HMTopBarView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // If the view is absent, this description appears in the exception and names both the field
    // and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.btn_finishChange, "field 'mBtnFinishChange' and method 'onClick'");
    target.mBtnFinishChange = Utils.castView(view, R.id.btn_finishChange, "field 'mBtnFinishChange'", Button.class);
    viewFinishChange = view;
    // The debouncing listener drops extra clicks that arrive before the main thread re-enables it,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both clicks go to the same onClick, which has to tell them apart by the clicked view v.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'mCountDownView' and method 'onClick'");
    target.mCountDownView = Utils.castView(view, R.id.tv_getcode, "field 'mCountDownView'", HMCountDownTextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileCompleteActivity target = this.target;
    // Because target is cleared first, a second unbind fails here rather than running into
    // already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarView = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mBtnFinishChange = null;
    target.mCountDownView = null;

    // Removing the listeners breaks the views' reference to the activity through the captured
    // target.
    viewFinishChange.setOnClickListener(null);
    viewFinishChange = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
  }
}
