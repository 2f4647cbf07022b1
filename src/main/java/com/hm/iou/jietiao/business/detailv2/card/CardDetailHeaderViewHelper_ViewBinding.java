/*
 * Connects CardDetailHeaderViewHelper to its inflated views. The constructor finds each required
 * TextView by id, casts it into the matching field, and gives the repay-day help icon a debouncing
 * listener that forwards to target.onClick. A missing id or a wrong view type makes the
 * constructor throw. unbind clears the fields and the listener so the helper no longer holds
 * views, and it can be called only once.
 */
package com.hm.iou.jietiao.business.detailv2.card;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class CardDetailHeaderViewHelper_ViewBinding<T extends CardDetailHeaderViewHelper> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View repayDayAboutView;

  public CardDetailHeaderViewHelper_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvModifyTime = Utils.findRequiredViewAsType(source, R.id.tv_iou_modify_time, "field 'mTvModifyTime'", TextView.class);
    target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_iou_card_name, "field 'mTvCardName'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_iou_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvLatestRepayDay = Utils.findRequiredViewAsType(source, R.id.tv_iou_latest_repay_day, "field 'mTvLatestRepayDay'", TextView.class);
    target.mTvBillDay = Utils.findRequiredViewAsType(source, R.id.tv_iou_bill_day, "field 'mTvBillDay'", TextView.class);
    target.mTvRepayDay = Utils.findRequiredViewAsType(source, R.id.tv_iou_repay_day, "field 'mTvRepayDay'", TextView.class);
    target.mTvChangeCardDay = Utils.findRequiredViewAsType(source, R.id.tv_iou_change_card_day, "field 'mTvChangeCardDay'", TextView.class);
    target.mTvAnnualFeeDay = Utils.findRequiredViewAsType(source, R.id.tv_iou_annual_fee_day, "field 'mTvAnnualFeeDay'", TextView.class);
    target.mTvCreditLimit = Utils.findRequiredViewAsType(source, R.id.tv_iou_card_limit, "field 'mTvCreditLimit'", TextView.class);
    target.mTvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_iou_card_no, "field 'mTvCardNo'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_iou_card_email, "field 'mTvEmail'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_iou_card_remark, "field 'mTvRemark'", TextView.class);
    // The help icon is only looked up here, not stored on the target, because the helper has no
    // field for it.
    repayDayAboutView = Utils.findRequiredView(source, R.id.iv_iou_repay_day_about, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // quick double tap opens the help dialog once.
    repayDayAboutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvModifyTime = null;
    target.mTvCardName = null;
    target.mTvBankName = null;
    target.mTvLatestRepayDay = null;
    target.mTvBillDay = null;
    target.mTvRepayDay = null;
    target.mTvChangeCardDay = null;
    target.mTvAnnualFeeDay = null;
    target.mTvCreditLimit = null;
    target.mTvCardNo = null;
    target.mTvEmail = null;
    target.mTvRemark = null;

    repayDayAboutView.setOnClickListener(null);
    repayDayAboutView = null;

    this.target = null;
  }
}
