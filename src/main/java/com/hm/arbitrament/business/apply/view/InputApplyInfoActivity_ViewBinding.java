/*
 * Looks up the apply-info screen's views in the given root by resource id, stores them into the
 * activity's fields, and routes taps on ten of them to the activity's single onClick(View). The
 * constructor does every lookup and wiring step in one pass. unbind() reverses it by nulling the
 * activity's fields and detaching each listener, and it may run only once. The private View fields
 * exist only so unbind() can reach the clickable views again, including three that the activity
 * keeps no field for.
 */
package com.hm.arbitrament.business.apply.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;

public class InputApplyInfoActivity_ViewBinding<T extends InputApplyInfoActivity> implements Unbinder {
  /**
   * Activity that receives the views. It becomes null only at the end of unbind(), and that is
   * what the double-unbind check tests.
   */
  protected T target;

  /**
   * Each clickable view has one such reference, kept solely so unbind() can remove its listener
   * later.
   */
  private View realBackMoneyView;

  private View realBackMoneyIconView;

  private View arbitramentMoneyLayoutView;

  private View collectionProveTextView;

  private View collectionProveIconView;

  private View purposeInterestRateLayoutView;

  private View arbitramentCostLayoutView;

  /**
   * The evidence-link, total-back-money and out-time-interest views have no field on the activity,
   * so these references are the only way unbind() can reach them.
   */
  private View evidenceLinkView;

  private View totalBackMoneyLayoutView;

  private View outTimeInterestLayoutView;

  /**
   * source must contain every id looked up here. A missing view makes the required lookup throw
   * IllegalStateException, with the description string naming the field or method, and a view of
   * the wrong class fails in the cast step.
   */
  public InputApplyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTotalBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_back_money, "field 'mTvTotalBackMoney'", TextView.class);
    target.mTvRealBackMoneyLeft = Utils.findRequiredViewAsType(source, R.id.tv_real_back_money_left, "field 'mTvRealBackMoneyLeft'", TextView.class);
    // A view that is both a field and a click target is fetched once untyped, then cast for the
    // activity's field, and the untyped reference is kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_real_back_money, "field 'mTvRealBackMoney' and method 'onClick'");
    target.mTvRealBackMoney = Utils.castView(view, R.id.tv_real_back_money, "field 'mTvRealBackMoney'", TextView.class);
    realBackMoneyView = view;
    // Every listener in this constructor forwards to the same target.onClick(v), so the activity
    // must tell taps apart by v's id. The debouncing base class drops rapid repeat taps before
    // they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_real_back_money, "field 'mIvRealBackMoney' and method 'onClick'");
    target.mIvRealBackMoney = Utils.castView(view, R.id.iv_real_back_money, "field 'mIvRealBackMoney'", ImageView.class);
    realBackMoneyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_arbitrament_money, "field 'mLlArbitramentMoney' and method 'onClick'");
    target.mLlArbitramentMoney = Utils.castView(view, R.id.ll_arbitrament_money, "field 'mLlArbitramentMoney'", LinearLayout.class);
    arbitramentMoneyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Dividers are fetched as plain View, so there is no cast and no type check for them.
    target.mViewDividerArbitramentMoney = Utils.findRequiredView(source, R.id.view_divider_arbitrament_money, "field 'mViewDividerArbitramentMoney'");
    target.mTvArbitramentMoney = Utils.findRequiredViewAsType(source, R.id.tv_arbitrament_money, "field 'mTvArbitramentMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collection_prove, "field 'mTvCollectionProve' and method 'onClick'");
    target.mTvCollectionProve = Utils.castView(view, R.id.tv_collection_prove, "field 'mTvCollectionProve'", TextView.class);
    collectionProveTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collection_prove, "field 'mIvCollectionProve' and method 'onClick'");
    target.mIvCollectionProve = Utils.castView(view, R.id.iv_collection_prove, "field 'mIvCollectionProve'", ImageView.class);
    collectionProveIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPurposeInterestRate = Utils.findRequiredViewAsType(source, R.id.tv_purpose_interest_rate, "field 'mTvPurposeInterestRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_purpose_interest_rate, "field 'llPurposeInterestRate' and method 'onClick'");
    target.llPurposeInterestRate = Utils.castView(view, R.id.ll_purpose_interest_rate, "field 'llPurposeInterestRate'", LinearLayout.class);
    purposeInterestRateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvOutTimeInterest = Utils.findRequiredViewAsType(source, R.id.tv_out_time_interest, "field 'mTvOutTimeInterest'", TextView.class);
    target.mTvArbitramentCost = Utils.findRequiredViewAsType(source, R.id.tv_arbitrament_cost, "field 'mTvArbitramentCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_arbitrament_cost, "field 'mLlArbitramentCost' and method 'onClick'");
    target.mLlArbitramentCost = Utils.castView(view, R.id.ll_arbitrament_cost, "field 'mLlArbitramentCost'", LinearLayout.class);
    arbitramentCostLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewArbitramentCostDivider = Utils.findRequiredView(source, R.id.view_arbitrament_cost_divider, "field 'mViewArbitramentCostDivider'");
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", HMBottomBarView.class);
    // Fetched for its click only, which is why the description names just the method and no
    // activity field is set.
    view = Utils.findRequiredView(source, R.id.ll_evidence_link, "method 'onClick'");
    evidenceLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_back_money, "method 'onClick'");
    totalBackMoneyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_out_time_interest, "method 'onClick'");
    outTimeInterestLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws on a second call because this.target is cleared last. The activity's fields are nulled
   * first, so it holds no views once its layout is gone.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTotalBackMoney = null;
    target.mTvRealBackMoneyLeft = null;
    target.mTvRealBackMoney = null;
    target.mIvRealBackMoney = null;
    target.mLlArbitramentMoney = null;
    target.mViewDividerArbitramentMoney = null;
    target.mTvArbitramentMoney = null;
    target.mTvCollectionProve = null;
    target.mIvCollectionProve = null;
    target.mTvPurposeInterestRate = null;
    target.llPurposeInterestRate = null;
    target.mTvOutTimeInterest = null;
    target.mTvArbitramentCost = null;
    target.mLlArbitramentCost = null;
    target.mViewArbitramentCostDivider = null;
    target.mBottomBar = null;

    // Clearing the listener breaks the reference from the view to the anonymous listener, which
    // captured the activity. Nulling the field alone would leave that reference in place.
    realBackMoneyView.setOnClickListener(null);
    realBackMoneyView = null;
    realBackMoneyIconView.setOnClickListener(null);
    realBackMoneyIconView = null;
    arbitramentMoneyLayoutView.setOnClickListener(null);
    arbitramentMoneyLayoutView = null;
    collectionProveTextView.setOnClickListener(null);
    collectionProveTextView = null;
    collectionProveIconView.setOnClickListener(null);
    collectionProveIconView = null;
    purposeInterestRateLayoutView.setOnClickListener(null);
    purposeInterestRateLayoutView = null;
    arbitramentCostLayoutView.setOnClickListener(null);
    arbitramentCostLayoutView = null;
    evidenceLinkView.setOnClickListener(null);
    evidenceLinkView = null;
    totalBackMoneyLayoutView.setOnClickListener(null);
    totalBackMoneyLayoutView = null;
    outTimeInterestLayoutView.setOnClickListener(null);
    outTimeInterestLayoutView = null;

    // Clearing this last arms the guard at the top of unbind() against a repeated call.
    this.target = null;
  }
}
