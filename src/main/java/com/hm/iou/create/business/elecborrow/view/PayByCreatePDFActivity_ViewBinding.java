/*
 * Wires the views of PayByCreatePDFActivity's layout into that activity's fields and sends clicks
 * from eight views to its single onClick(View). The one-argument constructor searches the window's
 * decor view, and the two-argument one looks up every id under the given root. A missing id or a
 * wrong view type therefore fails at binding time rather than later in the activity. References to
 * the clickable views are kept here so that unbind() can detach their listeners. unbind() also
 * clears the activity's fields and must be the last call, since the binding cannot be used after
 * it.
 */
package com.hm.iou.create.business.elecborrow.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

public class PayByCreatePDFActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind() sets it to null, and that null is also how a
   * second unbind() call is detected.
   */
  private PayByCreatePDFActivity target;

  /**
   * Each view* field holds a clickable view so that unbind() can remove its listener. The last
   * three bind no activity field and are reachable only through these references.
   */
  private View viewBtnRefresh;

  private View viewBtnPayByOther;

  private View viewBtnPay;

  private View viewLlPayExtraMoney;

  private View viewLlPayCouponInfo;

  private View viewIvWarnHaveSignatureNum;

  private View viewIvWarnNeedSignatureNum;

  private View viewIvBack;

  public PayByCreatePDFActivity_ViewBinding(PayByCreatePDFActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PayByCreatePDFActivity_ViewBinding(final PayByCreatePDFActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
    target.mIvIOU = Utils.findRequiredViewAsType(source, R.id.iv_iou, "field 'mIvIOU'", ImageView.class);
    target.mTvBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_borrow_money, "field 'mTvBorrowMoney'", TextView.class);
    target.mTvLenderName = Utils.findRequiredViewAsType(source, R.id.tv_lender_name, "field 'mTvLenderName'", TextView.class);
    target.mTvBorrowerName = Utils.findRequiredViewAsType(source, R.id.tv_borrower_name, "field 'mTvBorrowerName'", TextView.class);
    target.mTvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'mTvReturnTime'", TextView.class);
    target.mTvReturnType = Utils.findRequiredViewAsType(source, R.id.tv_return_type, "field 'mTvReturnType'", TextView.class);
    target.mTvNeedSignatureNum = Utils.findRequiredViewAsType(source, R.id.tv_need_signature_num, "field 'mTvNeedSignatureNum'", TextView.class);
    target.mTvHaveSignatureNum = Utils.findRequiredViewAsType(source, R.id.tv_have_signature_num, "field 'mTvHaveSignatureNum'", TextView.class);
    target.mTvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_need_money, "field 'mTvNeedMoney'", TextView.class);
    // Clickable views are first found as plain View and then cast, so one reference can carry both
    // the field and the click listener. The description names both, so a failure reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    viewBtnRefresh = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap runs onClick once. Every listener passes the clicked view
    // on, so onClick must tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_by_other, "field 'btnPayByOther' and method 'onClick'");
    target.btnPayByOther = Utils.castView(view, R.id.btn_pay_by_other, "field 'btnPayByOther'", Button.class);
    viewBtnPayByOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_extra_money, "field 'mLlPayExtraMoney' and method 'onClick'");
    target.mLlPayExtraMoney = Utils.castView(view, R.id.ll_pay_extra_money, "field 'mLlPayExtraMoney'", LinearLayout.class);
    viewLlPayExtraMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_coupon_info, "field 'mLlCouponInfo' and method 'onClick'");
    target.mLlCouponInfo = Utils.castView(view, R.id.ll_pay_coupon_info, "field 'mLlCouponInfo'", LinearLayout.class);
    viewLlPayCouponInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvExtraMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_extra_money, "field 'mTvExtraMoney'", TextView.class);
    target.mTvCouponInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_coupon_info, "field 'mTvCouponInfo'", TextView.class);
    // These three image views are only click sources. The activity keeps no field for them, so
    // only a listener is attached.
    view = Utils.findRequiredView(source, R.id.iv_warn_have_signature_num, "method 'onClick'");
    viewIvWarnHaveSignatureNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_warn_need_signature_num, "method 'onClick'");
    viewIvWarnNeedSignatureNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    PayByCreatePDFActivity target = this.target;
    // A second call throws, because target is already null after the first unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mIvIOU = null;
    target.mTvBorrowMoney = null;
    target.mTvLenderName = null;
    target.mTvBorrowerName = null;
    target.mTvReturnTime = null;
    target.mTvReturnType = null;
    target.mTvNeedSignatureNum = null;
    target.mTvHaveSignatureNum = null;
    target.mTvNeedMoney = null;
    target.btnRefresh = null;
    target.btnPayByOther = null;
    target.mBtnPay = null;
    target.mLlPayExtraMoney = null;
    target.mLlCouponInfo = null;
    target.mTvExtraMoney = null;
    target.mTvCouponInfo = null;

    // Removing the listeners stops views that outlive the activity from calling onClick on it.
    // Each view field is non-null here because the constructor sets all eight.
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
    viewBtnPayByOther.setOnClickListener(null);
    viewBtnPayByOther = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewLlPayExtraMoney.setOnClickListener(null);
    viewLlPayExtraMoney = null;
    viewLlPayCouponInfo.setOnClickListener(null);
    viewLlPayCouponInfo = null;
    viewIvWarnHaveSignatureNum.setOnClickListener(null);
    viewIvWarnHaveSignatureNum = null;
    viewIvWarnNeedSignatureNum.setOnClickListener(null);
    viewIvWarnNeedSignatureNum = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
