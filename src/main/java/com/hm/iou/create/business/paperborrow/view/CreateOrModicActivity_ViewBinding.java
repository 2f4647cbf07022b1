/*
 * Wires the views of the create-or-modify paper-borrow screen into the activity and routes their
 * clicks. The constructor finds each view by id under a root view. It stores the typed references
 * in the activity's fields and gives each tappable view a debouncing listener that forwards to the
 * activity's single onClick(View). Each tappable view is also kept in a field of this object so
 * that unbind() can detach its listener later. unbind() may run once, and afterwards the
 * activity's view fields are null.
 */
package com.hm.iou.create.business.paperborrow.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;
import com.hm.iou.uikit.HMTopBarView;

public class CreateOrModicActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null once unbind() has run, and that is how a repeated
   * unbind is detected.
   */
  private CreateOrModicActivity target;

  /**
   * Each view field from here on holds a view that was given a click listener. It is kept only so
   * unbind() can remove that listener, and the activity never sees it.
   */
  private View viewTvBorrowerName;

  private View viewTvLenderName;

  private View viewTvLendThingOrMoney;

  private View viewTvEndTime;

  private View viewIvEndTime;

  private View viewTvRemark;

  private View viewTvBackType;

  private View viewIvBackType;

  private View viewTvEveryTimeBackMoney;

  private View viewTvRecentBackMoneyTime;

  private View viewIvRecentBackMoneyTime;

  /**
   * The next five image views get listeners but no activity field, so these fields are the only
   * references this binding makes to them.
   */
  private View viewIvBorrowerName;

  private View viewIvLenderName;

  private View viewIvLendThingOrMoney;

  private View viewIvRemark;

  private View viewIvEveryTimeBackMoney;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's inflated content, and the layout must already be set.
   */
  public CreateOrModicActivity_ViewBinding(CreateOrModicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds views under source in a fixed order. A missing id or a view of the wrong class throws
   * from the lookup helpers at the first failure, and any fields bound before that point stay set
   * on the target. target is final because every anonymous listener captures it.
   */
  public CreateOrModicActivity_ViewBinding(final CreateOrModicActivity target, View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    // Views that only fill a field use findRequiredViewAsType, which finds and casts in one step.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
    target.mRvPaperBorrowImage = Utils.findRequiredViewAsType(source, R.id.rv_paper_borrow_image, "field 'mRvPaperBorrowImage'", RecyclerView.class);
    // A view that is both a field and a click source goes through four steps: it is found, cast to
    // the field's type, remembered for unbind, then given a listener. The description names both
    // uses so a lookup error says which binding needed the view.
    view = Utils.findRequiredView(source, R.id.tv_borrower_name, "field 'mTvBorrowerName' and method 'onClick'");
    target.mTvBorrowerName = Utils.castView(view, R.id.tv_borrower_name, "field 'mTvBorrowerName'", TextView.class);
    viewTvBorrowerName = view;
    // Every listener here calls the same target.onClick(v), so the activity tells the sources
    // apart by the View it receives. The debouncing base drops a rapid repeat click before it
    // reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lender_name, "field 'mTvLenderName' and method 'onClick'");
    target.mTvLenderName = Utils.castView(view, R.id.tv_lender_name, "field 'mTvLenderName'", TextView.class);
    viewTvLenderName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvLendMoneyFlag = Utils.findRequiredViewAsType(source, R.id.tv_lend_money_flag, "field 'mTvLendMoneyFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lend_thing_or_money, "field 'mTvLendThingOrMoney' and method 'onClick'");
    target.mTvLendThingOrMoney = Utils.castView(view, R.id.tv_lend_thing_or_money, "field 'mTvLendThingOrMoney'", TextView.class);
    viewTvLendThingOrMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime' and method 'onClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The end-time text and its icon are separate click sources, and each reaches onClick with its
    // own view.
    view = Utils.findRequiredView(source, R.id.iv_end_time, "field 'mIvEndTime' and method 'onClick'");
    target.mIvEndTime = Utils.castView(view, R.id.iv_end_time, "field 'mIvEndTime'", ImageView.class);
    viewIvEndTime = view;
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
    view = Utils.findRequiredView(source, R.id.tv_back_type, "field 'mTvBackType' and method 'onClick'");
    target.mTvBackType = Utils.castView(view, R.id.tv_back_type, "field 'mTvBackType'", TextView.class);
    viewTvBackType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_type, "field 'mIvBackType' and method 'onClick'");
    target.mIvBackType = Utils.castView(view, R.id.iv_back_type, "field 'mIvBackType'", ImageView.class);
    viewIvBackType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field only, so it has no listener and no entry in unbind's listener list.
    target.mLlBackTypeBySplit = Utils.findRequiredViewAsType(source, R.id.ll_back_type_by_split, "field 'mLlBackTypeBySplit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_every_time_back_money, "field 'mTvEveryTimeBackMoney' and method 'onClick'");
    target.mTvEveryTimeBackMoney = Utils.castView(view, R.id.tv_every_time_back_money, "field 'mTvEveryTimeBackMoney'", TextView.class);
    viewTvEveryTimeBackMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Field name and id differ here: mTvBackMoneyRmbFlag is filled from
    // tv_every_time_back_money_flag, so a rename on either side must keep this pairing.
    target.mTvBackMoneyRmbFlag = Utils.findRequiredViewAsType(source, R.id.tv_every_time_back_money_flag, "field 'mTvBackMoneyRmbFlag'", TextView.class);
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
    // Bound as a field only; this binding attaches no listener to it.
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", HMBottomBarView.class);
    // From here on, image views are found only for clicks. Their description mentions just the
    // method, and castView is not called, so their class is never checked.
    view = Utils.findRequiredView(source, R.id.iv_borrower_name, "method 'onClick'");
    viewIvBorrowerName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lender_name, "method 'onClick'");
    viewIvLenderName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lend_thing_or_money, "method 'onClick'");
    viewIvLendThingOrMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remark, "method 'onClick'");
    viewIvRemark = view;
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

  /**
   * Releases what the constructor set up: the activity's view fields and the listeners that
   * capture the activity.
   */
  @Override
  public void unbind() {
    CreateOrModicActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above trips on a repeat call even if a later
    // step here throws.
    this.target = null;

    // Nulling these fields drops the activity's references to views of the bound layout. Activity
    // code that reads them after unbind gets null.
    target.mTopBar = null;
    target.mRvPaperBorrowImage = null;
    target.mTvBorrowerName = null;
    target.mTvLenderName = null;
    target.mTvLendMoneyFlag = null;
    target.mTvLendThingOrMoney = null;
    target.mTvEndTime = null;
    target.mIvEndTime = null;
    target.mTvRemark = null;
    target.mTvBackType = null;
    target.mIvBackType = null;
    target.mLlBackTypeBySplit = null;
    target.mTvEveryTimeBackMoney = null;
    target.mTvBackMoneyRmbFlag = null;
    target.mTvRecentBackMoneyTime = null;
    target.mIvRecentBackMoneyTime = null;
    target.mBottomBar = null;

    // Removing each listener breaks the chain from view to listener to activity, since every
    // anonymous listener holds target. The stored view is then nulled so this object keeps no
    // views either.
    viewTvBorrowerName.setOnClickListener(null);
    viewTvBorrowerName = null;
    viewTvLenderName.setOnClickListener(null);
    viewTvLenderName = null;
    viewTvLendThingOrMoney.setOnClickListener(null);
    viewTvLendThingOrMoney = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewIvEndTime.setOnClickListener(null);
    viewIvEndTime = null;
    viewTvRemark.setOnClickListener(null);
    viewTvRemark = null;
    viewTvBackType.setOnClickListener(null);
    viewTvBackType = null;
    viewIvBackType.setOnClickListener(null);
    viewIvBackType = null;
    viewTvEveryTimeBackMoney.setOnClickListener(null);
    viewTvEveryTimeBackMoney = null;
    viewTvRecentBackMoneyTime.setOnClickListener(null);
    viewTvRecentBackMoneyTime = null;
    viewIvRecentBackMoneyTime.setOnClickListener(null);
    viewIvRecentBackMoneyTime = null;
    viewIvBorrowerName.setOnClickListener(null);
    viewIvBorrowerName = null;
    viewIvLenderName.setOnClickListener(null);
    viewIvLenderName = null;
    viewIvLendThingOrMoney.setOnClickListener(null);
    viewIvLendThingOrMoney = null;
    viewIvRemark.setOnClickListener(null);
    viewIvRemark = null;
    // Last of the sixteen listener views. A click view added to the constructor needs a matching
    // pair of lines here, or its listener keeps the activity reachable through that view.
    viewIvEveryTimeBackMoney.setOnClickListener(null);
    viewIvEveryTimeBackMoney = null;
  }
}
