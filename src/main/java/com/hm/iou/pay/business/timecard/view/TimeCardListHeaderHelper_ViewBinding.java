/*
 * Binds two count TextViews from the source view into the helper's fields and routes clicks from
 * six views to the helper's single onClick. Every listener is a DebouncingOnClickListener, which
 * drops repeat clicks that arrive before it re-enables. The six clicked views are kept so unbind
 * can detach their listeners. Construct once with the header's root view, then call unbind once,
 * since a second unbind throws.
 */
package com.hm.iou.pay.business.timecard.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class TimeCardListHeaderHelper_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TimeCardListHeaderHelper target;

  private View viewCanUseNum;

  private View viewArrowCanUseNum;

  private View viewDisabledNum;

  private View viewArrowDisabledNum;

  private View viewRecharge;

  private View viewRechargeAgreement;

  public TimeCardListHeaderHelper_ViewBinding(final TimeCardListHeaderHelper target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not a TextView, so the header layout
    // must contain both ids.
    target.mTvCanUseNum = Utils.findRequiredViewAsType(source, R.id.tv_can_use_num, "field 'mTvCanUseNum'", TextView.class);
    target.mTvDisabledNum = Utils.findRequiredViewAsType(source, R.id.tv_disabled_num, "field 'mTvDisabledNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_can_use_num, "method 'onClick'");
    viewCanUseNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six views share one handler, so the helper must tell them apart by the clicked
        // view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_can_use_num, "method 'onClick'");
    viewArrowCanUseNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_disabled_num, "method 'onClick'");
    viewDisabledNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_disabled_num, "method 'onClick'");
    viewArrowDisabledNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_agreement, "method 'onClick'");
    viewRechargeAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimeCardListHeaderHelper target = this.target;
    // Guards against unbinding twice; the target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCanUseNum = null;
    target.mTvDisabledNum = null;

    // Detaching each listener stops the views from keeping the helper reachable after unbind.
    viewCanUseNum.setOnClickListener(null);
    viewCanUseNum = null;
    viewArrowCanUseNum.setOnClickListener(null);
    viewArrowCanUseNum = null;
    viewDisabledNum.setOnClickListener(null);
    viewDisabledNum = null;
    viewArrowDisabledNum.setOnClickListener(null);
    viewArrowDisabledNum = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewRechargeAgreement.setOnClickListener(null);
    viewRechargeAgreement = null;
  }
}
