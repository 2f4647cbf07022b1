/*
 * Connects CreateOrModifyActivity's view fields and its onClick handler to the views under a root
 * view, and undoes both in unbind. The constructor looks up each required id, assigns it to the
 * matching field where there is one, and gives each clickable view a listener that forwards to
 * target.onClick. Every view that gets a listener is also kept in a private field, so unbind can
 * detach exactly those listeners after clearing the activity's fields. unbind works once per
 * instance; the target reference doubles as the "still bound" flag.
 */
package com.hm.iou.create.business.agency.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;
import com.hm.iou.uikit.HMTopBarView;

public class CreateOrModifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private CreateOrModifyActivity target;

  /**
   * This field and the fifteen like it below hold the sixteen clickable views only so unbind can
   * remove their listeners; they match the ids listed in the activity's onClick annotation.
   */
  private View viewAgencyName;

  private View viewBorrower;

  private View viewBorrowAmount;

  private View viewReturnMethod;

  private View viewReturnMoneyPerMonth;

  private View viewLatestReturnDay;

  private View viewLatestReturnDayArr;

  private View viewEndAlertDate;

  private View viewEndAlertDateArr;

  private View viewRemark;

  private View viewAgencyNameArr;

  private View viewBorrowAmountArr;

  private View viewBorrowerArr;

  private View viewReturnMethodArr;

  private View viewReturnMoneyPerMonthArr;

  private View viewRemarkArr;

  public CreateOrModifyActivity_ViewBinding(CreateOrModifyActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrModifyActivity_ViewBinding(final CreateOrModifyActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or of the wrong type; the quoted text names the
    // field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
    target.mBottomNaviBar = Utils.findRequiredViewAsType(source, R.id.ll_agency_bottom, "field 'mBottomNaviBar'", HMBottomBarView.class);
    // This view is both the activity's text field and a click source, so it is found once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_agency_name, "field 'mTvAgencyName' and method 'onClick'");
    target.mTvAgencyName = Utils.castView(view, R.id.tv_agency_name, "field 'mTvAgencyName'", TextView.class);
    viewAgencyName = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the view to the
    // activity's onClick, which tells fields apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agency_borrower, "field 'mTvBorrower' and method 'onClick'");
    target.mTvBorrower = Utils.castView(view, R.id.tv_agency_borrower, "field 'mTvBorrower'", TextView.class);
    viewBorrower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agency_amount, "field 'mTvBorrowAmount' and method 'onClick'");
    target.mTvBorrowAmount = Utils.castView(view, R.id.tv_agency_amount, "field 'mTvBorrowAmount'", TextView.class);
    viewBorrowAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agency_return_method, "field 'mTvReturnMethod' and method 'onClick'");
    target.mTvReturnMethod = Utils.castView(view, R.id.tv_agency_return_method, "field 'mTvReturnMethod'", TextView.class);
    viewReturnMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agency_returnmoney_permonth, "field 'mTvReturnMoneyPerMonth' and method 'onClick'");
    target.mTvReturnMoneyPerMonth = Utils.castView(view, R.id.tv_agency_returnmoney_permonth, "field 'mTvReturnMoneyPerMonth'", TextView.class);
    viewReturnMoneyPerMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agency_latest_returnday, "field 'mTvLatestReturnDay' and method 'onClick'");
    target.mTvLatestReturnDay = Utils.castView(view, R.id.tv_agency_latest_returnday, "field 'mTvLatestReturnDay'", TextView.class);
    viewLatestReturnDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The arrow image is bound as a field too, because submit swaps its icon; it also forwards
    // clicks like its text row.
    view = Utils.findRequiredView(source, R.id.tv_agency_latest_returnday_arr, "field 'mIvLatestReturnDay' and method 'onClick'");
    target.mIvLatestReturnDay = Utils.castView(view, R.id.tv_agency_latest_returnday_arr, "field 'mIvLatestReturnDay'", ImageView.class);
    viewLatestReturnDayArr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agency_endalert_date, "field 'mTvEndAlertDate' and method 'onClick'");
    target.mTvEndAlertDate = Utils.castView(view, R.id.tv_agency_endalert_date, "field 'mTvEndAlertDate'", TextView.class);
    viewEndAlertDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same dual role as the other arrow: its icon changes on date conflicts, and taps open the
    // end-date picker.
    view = Utils.findRequiredView(source, R.id.iv_agency_endalert_date_arr, "field 'mIvEndAlertDateArr' and method 'onClick'");
    target.mIvEndAlertDateArr = Utils.castView(view, R.id.iv_agency_endalert_date_arr, "field 'mIvEndAlertDateArr'", ImageView.class);
    viewEndAlertDateArr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agency_remark, "field 'mTvRemark' and method 'onClick'");
    target.mTvRemark = Utils.castView(view, R.id.tv_agency_remark, "field 'mTvRemark'", TextView.class);
    viewRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The image strip only needs a field; its taps are handled by its adapter, not by onClick.
    target.mRvImages = Utils.findRequiredViewAsType(source, R.id.rv_agency_image, "field 'mRvImages'", RecyclerView.class);
    // Arrows from here on have no field in the activity; they exist only to forward taps to
    // onClick.
    view = Utils.findRequiredView(source, R.id.iv_agency_name_arr, "method 'onClick'");
    viewAgencyNameArr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agency_amount_arr, "method 'onClick'");
    viewBorrowAmountArr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agency_borrower_arr, "method 'onClick'");
    viewBorrowerArr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up by its own id as it stands; onClick matches that same id in the return-method
    // case.
    view = Utils.findRequiredView(source, R.id.tv_agency_return_method_arr, "method 'onClick'");
    viewReturnMethodArr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agency_returnmoney_permonth_arr, "method 'onClick'");
    viewReturnMoneyPerMonthArr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last of the sixteen click sources; onClick routes it to the remark input.
    view = Utils.findRequiredView(source, R.id.tv_agency_remark_arr, "method 'onClick'");
    viewRemarkArr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target into a local lets the activity's fields be cleared after the instance
    // field is nulled.
    CreateOrModifyActivity target = this.target;
    // A second unbind fails loudly instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind sees the already-cleared state.
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding; code touching
    // them afterwards would see null.
    target.mTopBar = null;
    target.mBottomNaviBar = null;
    target.mTvAgencyName = null;
    target.mTvBorrower = null;
    target.mTvBorrowAmount = null;
    target.mTvReturnMethod = null;
    target.mTvReturnMoneyPerMonth = null;
    target.mTvLatestReturnDay = null;
    target.mIvLatestReturnDay = null;
    target.mTvEndAlertDate = null;
    target.mIvEndAlertDateArr = null;
    target.mTvRemark = null;
    target.mRvImages = null;

    // Each listener holds the target, so removing them releases the activity from the views; the
    // view fields are then nulled as well.
    viewAgencyName.setOnClickListener(null);
    viewAgencyName = null;
    viewBorrower.setOnClickListener(null);
    viewBorrower = null;
    viewBorrowAmount.setOnClickListener(null);
    viewBorrowAmount = null;
    viewReturnMethod.setOnClickListener(null);
    viewReturnMethod = null;
    viewReturnMoneyPerMonth.setOnClickListener(null);
    viewReturnMoneyPerMonth = null;
    viewLatestReturnDay.setOnClickListener(null);
    viewLatestReturnDay = null;
    viewLatestReturnDayArr.setOnClickListener(null);
    viewLatestReturnDayArr = null;
    viewEndAlertDate.setOnClickListener(null);
    viewEndAlertDate = null;
    viewEndAlertDateArr.setOnClickListener(null);
    viewEndAlertDateArr = null;
    viewRemark.setOnClickListener(null);
    viewRemark = null;
    viewAgencyNameArr.setOnClickListener(null);
    viewAgencyNameArr = null;
    viewBorrowAmountArr.setOnClickListener(null);
    viewBorrowAmountArr = null;
    viewBorrowerArr.setOnClickListener(null);
    viewBorrowerArr = null;
    viewReturnMethodArr.setOnClickListener(null);
    viewReturnMethodArr = null;
    viewReturnMoneyPerMonthArr.setOnClickListener(null);
    viewReturnMoneyPerMonthArr = null;
    viewRemarkArr.setOnClickListener(null);
    viewRemarkArr = null;
  }
}
