/*
 * Connects the Zf contract header helper's TextView fields to views inside a source view and
 * routes taps on the info icon to the helper's onClick. Each field lookup casts the view to
 * TextView and throws when the view is missing or has another type. The icon view is kept so
 * unbind can remove its listener; unbind also nulls every field and works only once.
 */
package com.hm.iou.jietiao.business.detailv2.zfcontract;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class ZfContractDetailHeaderViewHelper_ViewBinding<T extends ZfContractDetailHeaderViewHelper> implements Unbinder {
  protected T target;

  /**
   * Holds the info icon only so unbind can detach its click listener.
   */
  private View viewIvRecentPayTimeAbout;

  public ZfContractDetailHeaderViewHelper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvIouModifyTime = Utils.findRequiredViewAsType(source, R.id.tv_iou_modify_time, "field 'mTvIouModifyTime'", TextView.class);
    target.mTvIouEveryTimePayMoney = Utils.findRequiredViewAsType(source, R.id.tv_iou_every_time_pay_money, "field 'mTvIouEveryTimePayMoney'", TextView.class);
    target.mTvIouRecentPayTime = Utils.findRequiredViewAsType(source, R.id.tv_iou_recent_pay_time, "field 'mTvIouRecentPayTime'", TextView.class);
    target.mTvIouLandlordName = Utils.findRequiredViewAsType(source, R.id.tv_iou_landlord_name, "field 'mTvIouLandlordName'", TextView.class);
    target.mTvIouZfContractBorrower = Utils.findRequiredViewAsType(source, R.id.tv_iou_zf_contract_borrower, "field 'mTvIouZfContractBorrower'", TextView.class);
    target.mTvIouZfContractEndTime = Utils.findRequiredViewAsType(source, R.id.tv_iou_zf_contract_end_time, "field 'mTvIouZfContractEndTime'", TextView.class);
    target.mTvIouPayWay = Utils.findRequiredViewAsType(source, R.id.tv_iou_pay_way, "field 'mTvIouPayWay'", TextView.class);
    target.mTvIouEveryMonthPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_iou_every_month_pay_money, "field 'mTvIouEveryMonthPayMoney'", TextView.class);
    target.mTvIouRemark = Utils.findRequiredViewAsType(source, R.id.tv_iou_remark, "field 'mTvIouRemark'", TextView.class);
    // The info icon is bound only for its click; the helper has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_iou_recent_pay_time_about, "method 'onClick'");
    viewIvRecentPayTimeAbout = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap opens one dialog
    // rather than two.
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvIouModifyTime = null;
    target.mTvIouEveryTimePayMoney = null;
    target.mTvIouRecentPayTime = null;
    target.mTvIouLandlordName = null;
    target.mTvIouZfContractBorrower = null;
    target.mTvIouZfContractEndTime = null;
    target.mTvIouPayWay = null;
    target.mTvIouEveryMonthPayMoney = null;
    target.mTvIouRemark = null;

    // Removing the listener stops the icon from keeping a reference to the helper after unbinding.
    viewIvRecentPayTimeAbout.setOnClickListener(null);
    viewIvRecentPayTimeAbout = null;

    this.target = null;
  }
}
