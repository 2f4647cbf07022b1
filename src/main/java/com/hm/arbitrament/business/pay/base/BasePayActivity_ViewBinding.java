/*
 * Binds the nine views that BasePayActivity reads: a recycler list, several text fields, a linear
 * layout, a button and a loading view. It looks each one up by id under a root view and stores it
 * in the activity's field. Unbind sets every one of those fields back to null and then drops the
 * target. Binding happens once in the constructor, and unbind can follow only once.
 */
package com.hm.arbitrament.business.pay.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;

public class BasePayActivity_ViewBinding<T extends BasePayActivity> implements Unbinder {
  protected T target;

  public BasePayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name only labels that error.
    target.mRvMoneyList = Utils.findRequiredViewAsType(source, R.id.rv_money_list, "field 'mRvMoneyList'", RecyclerView.class);
    target.mTvBottomRemark = Utils.findRequiredViewAsType(source, R.id.tv_bottom_remark, "field 'mTvBottomRemark'", TextView.class);
    target.mTvTotalPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_pay_money, "field 'mTvTotalPayMoney'", TextView.class);
    target.mLlTimeCountDown = Utils.findRequiredViewAsType(source, R.id.ll_time_count_down, "field 'mLlTimeCountDown'", LinearLayout.class);
    target.mTvTimeCountDown = Utils.findRequiredViewAsType(source, R.id.tv_time_count_down, "field 'mTvTimeCountDown'", TextView.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    target.mTvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'mTvDiscount'", TextView.class);
    target.tvRealTotalPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_total_pay_money, "field 'tvRealTotalPayMoney'", TextView.class);
    target.mInitLoading = Utils.findRequiredViewAsType(source, R.id.init_loading, "field 'mInitLoading'", HMLoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time, after target was cleared, fails here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvMoneyList = null;
    target.mTvBottomRemark = null;
    target.mTvTotalPayMoney = null;
    target.mLlTimeCountDown = null;
    target.mTvTimeCountDown = null;
    target.mBtnOk = null;
    target.mTvDiscount = null;
    target.tvRealTotalPayMoney = null;
    target.mInitLoading = null;

    this.target = null;
  }
}
