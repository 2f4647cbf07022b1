/*
 * Looks up every view the contract create-or-modify screen needs from a view tree, stores them in
 * the activity's fields, and sends clicks from sixteen views to the activity's single onClick
 * method. The constructor does all lookup and wiring in one pass. unbind reverses it by nulling
 * the activity's fields and detaching every listener it set. Each clickable view is also kept in a
 * private field here, so unbind can reach views that have no field on the activity. unbind may run
 * only once per instance, after the constructor.
 */
package com.hm.iou.create.business.zfcontract.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;

public class CreateOrModicActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private CreateOrModicActivity target;

  /**
   * Each of these view fields holds a view that got a click listener in the constructor, so unbind
   * can detach it. For the icon views that have no matching field on the activity, this is the
   * only reference.
   */
  private View viewIvBorrowerName;

  private View viewTvBorrowerName;

  private View viewTvEveryMonthBackMoney;

  private View viewIvEveryTimeBackMoney;

  private View viewTvBackType;

  private View viewTvZfLandlordName;

  private View viewIvZfLandlordName;

  private View viewIvEveryMonthBackMoney;

  private View viewTvEveryTimeBackMoney;

  private View viewIvRecentBackMoneyTime;

  private View viewTvContractEndTime;

  private View viewIvContractEndTime;

  private View viewIvBackType;

  private View viewTvRecentBackMoneyTime;

  private View viewTvRemark;

  private View viewIvRemark;

  /**
   * Binds against the activity's whole window decor view, so every id below must be findable from
   * that root.
   */
  public CreateOrModicActivity_ViewBinding(CreateOrModicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrModicActivity_ViewBinding(final CreateOrModicActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException naming the field if the id is missing from
    // source or the view has the wrong type. A layout change therefore shows up at bind time
    // rather than as a later null.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", HMBottomBarView.class);
    target.mRvZfContractImage = Utils.findRequiredViewAsType(source, R.id.rv_zf_contract_image, "field 'mRvZfContractImage'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_zf_landlord_name, "field 'mTvZfLandlordName' and method 'onClick'");
    target.mTvZfLandlordName = Utils.castView(view, R.id.tv_zf_landlord_name, "field 'mTvZfLandlordName'", TextView.class);
    viewTvZfLandlordName = view;
    // Every listener forwards to the same target.onClick, so the activity must tell views apart by
    // the View it receives. The debouncing base drops further clicks on any such listener until a
    // re-enable posted to the main thread has run, so two fast taps give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_borrower_name, "field 'mTvBorrowerName' and method 'onClick'");
    target.mTvBorrowerName = Utils.castView(view, R.id.tv_borrower_name, "field 'mTvBorrowerName'", TextView.class);
    viewTvBorrowerName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The flag labels are only fetched and get no listener, so they have no entry among the view
    // fields here.
    target.mTvEveryMonthBackMoneyFlag = Utils.findRequiredViewAsType(source, R.id.tv_every_month_back_money_flag, "field 'mTvEveryMonthBackMoneyFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_every_month_back_money, "field 'mTvEveryMonthBackMoney' and method 'onClick'");
    target.mTvEveryMonthBackMoney = Utils.castView(view, R.id.tv_every_month_back_money, "field 'mTvEveryMonthBackMoney'", TextView.class);
    viewTvEveryMonthBackMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_type, "field 'mTvBackType' and method 'onClick'");
    target.mTvBackType = Utils.castView(view, R.id.tv_back_type, "field 'mTvBackType'", TextView.class);
    viewTvBackType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvEveryTimeBackMoneyFlag = Utils.findRequiredViewAsType(source, R.id.tv_every_time_back_money_flag, "field 'mTvEveryTimeBackMoneyFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_every_time_back_money, "field 'mTvEveryTimeBackMoney' and method 'onClick'");
    target.mTvEveryTimeBackMoney = Utils.castView(view, R.id.tv_every_time_back_money, "field 'mTvEveryTimeBackMoney'", TextView.class);
    viewTvEveryTimeBackMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recent_back_money_time, "field 'mTvRecentBackMoneyTime' and method 'onClick'");
    target.mTvRecentBackMoneyTime = Utils.castView(view, R.id.tv_recent_back_money_time, "field 'mTvRecentBackMoneyTime'", TextView.class);
    viewTvRecentBackMoneyTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recent_back_money_time, "field 'mIvRecentBackMoneyTime' and method 'onClick'");
    target.mIvRecentBackMoneyTime = Utils.castView(view, R.id.iv_recent_back_money_time, "field 'mIvRecentBackMoneyTime'", ImageView.class);
    viewIvRecentBackMoneyTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_end_time, "field 'mTvContractEndTime' and method 'onClick'");
    target.mTvContractEndTime = Utils.castView(view, R.id.tv_contract_end_time, "field 'mTvContractEndTime'", TextView.class);
    viewTvContractEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contract_end_time, "field 'mIvContractEndTime' and method 'onClick'");
    target.mIvContractEndTime = Utils.castView(view, R.id.iv_contract_end_time, "field 'mIvContractEndTime'", ImageView.class);
    viewIvContractEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark' and method 'onClick'");
    target.mTvRemark = Utils.castView(view, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    viewTvRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remark, "field 'ivRemark' and method 'onClick'");
    target.ivRemark = Utils.castView(view, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
    viewIvRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the icon views are only click targets. The activity keeps no field for them,
    // and only this binding holds them.
    view = Utils.findRequiredView(source, R.id.iv_zf_landlord_name, "method 'onClick'");
    viewIvZfLandlordName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_borrower_name, "method 'onClick'");
    viewIvBorrowerName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_every_month_back_money, "method 'onClick'");
    viewIvEveryMonthBackMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_type, "method 'onClick'");
    viewIvBackType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_every_time_back_money, "method 'onClick'");
    viewIvEveryTimeBackMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still has the
    // activity to work on.
    CreateOrModicActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the view tree be released even if the activity
    // object outlives it.
    target.mBottomBar = null;
    target.mRvZfContractImage = null;
    target.mTvZfLandlordName = null;
    target.mTvBorrowerName = null;
    target.mTvEveryMonthBackMoneyFlag = null;
    target.mTvEveryMonthBackMoney = null;
    target.mTvBackType = null;
    target.mTvEveryTimeBackMoneyFlag = null;
    target.mTvEveryTimeBackMoney = null;
    target.mTvRecentBackMoneyTime = null;
    target.mIvRecentBackMoneyTime = null;
    target.mTvContractEndTime = null;
    target.mIvContractEndTime = null;
    target.mTvRemark = null;
    target.ivRemark = null;

    // Each listener is removed before its reference is dropped, because every listener holds the
    // activity and would otherwise keep it reachable from the views.
    viewTvZfLandlordName.setOnClickListener(null);
    viewTvZfLandlordName = null;
    viewTvBorrowerName.setOnClickListener(null);
    viewTvBorrowerName = null;
    viewTvEveryMonthBackMoney.setOnClickListener(null);
    viewTvEveryMonthBackMoney = null;
    viewTvBackType.setOnClickListener(null);
    viewTvBackType = null;
    viewTvEveryTimeBackMoney.setOnClickListener(null);
    viewTvEveryTimeBackMoney = null;
    viewTvRecentBackMoneyTime.setOnClickListener(null);
    viewTvRecentBackMoneyTime = null;
    viewIvRecentBackMoneyTime.setOnClickListener(null);
    viewIvRecentBackMoneyTime = null;
    viewTvContractEndTime.setOnClickListener(null);
    viewTvContractEndTime = null;
    viewIvContractEndTime.setOnClickListener(null);
    viewIvContractEndTime = null;
    viewTvRemark.setOnClickListener(null);
    viewTvRemark = null;
    viewIvRemark.setOnClickListener(null);
    viewIvRemark = null;
    viewIvZfLandlordName.setOnClickListener(null);
    viewIvZfLandlordName = null;
    viewIvBorrowerName.setOnClickListener(null);
    viewIvBorrowerName = null;
    viewIvEveryMonthBackMoney.setOnClickListener(null);
    viewIvEveryMonthBackMoney = null;
    viewIvBackType.setOnClickListener(null);
    viewIvBackType = null;
    viewIvEveryTimeBackMoney.setOnClickListener(null);
    viewIvEveryTimeBackMoney = null;
  }
}
