/*
 * Connects a SelectTypeBottomView to the views in its layout. The constructor finds five
 * LinearLayout containers and stores them in the target's fields. It also gives 28 clickable views
 * (buttons, images and tip texts) a debouncing listener, and every one of those listeners calls
 * the single method target.onClick(v). The binding keeps its own reference to each clickable view,
 * so that unbind() can detach the listeners and null out everything it set. Call unbind() only
 * once, after construction.
 */
package com.hm.iou.create.business.type;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

/**
 * Holds the pairing between one target and its views for the lifetime of the binding, and
 * implements Unbinder so the owner can release it through the library interface.
 */
public class SelectTypeBottomView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses the null value to detect a second
   * call.
   */
  private SelectTypeBottomView target;

  /**
   * The target has no fields for the 28 clickable views, so the binding keeps them itself; without
   * these references unbind() could not reach the views to remove their listeners.
   */
  private View viewBtnBackUp;

  private View viewBtnCreateElecBorrow;

  private View viewBtnCreateElecReceive;

  private View viewBtnCreateElecQiantiao;

  private View viewIvElecQiantiao;

  private View viewBtnCreateDebt;

  private View viewIvElecBorrow;

  private View viewIvElecReceive;

  private View viewTvBackUpTip;

  private View viewTvElecBorrowTip;

  private View viewTvElecReceiveTip;

  private View viewTvElecQiantiaoTip;

  private View viewBtnTypeExit1;

  private View viewBtnTypeExit2;

  private View viewBtnTypeExit3;

  private View viewBtnTypeExit4;

  private View viewBtnTypeExit5;

  private View viewIvBackUpFd;

  private View viewIvBackUpFz;

  private View viewIvBackUpJt;

  private View viewIvBackUpSt;

  private View viewIvBackUpWd;

  private View viewIvBackUpKz;

  private View viewIvBackUpDebtRqz;

  private View viewIvBackUpDebtQqz;

  private View viewIvBackUpDebtJqz;

  private View viewIvBackUpDebtSsj;

  private View viewTvDebtBookTip;

  /**
   * Uses the target itself as the view tree to search, which works because SelectTypeBottomView is
   * passed where a View is expected; its own inflated children must therefore already exist.
   */
  public SelectTypeBottomView_ViewBinding(SelectTypeBottomView target) {
    this(target, target);
  }

  /**
   * Separates the object that receives fields and clicks from the view searched for ids, so a
   * caller can bind against a different root. Lookups run in the order written, so the first
   * missing id aborts the constructor and leaves later views unbound.
   */
  public SelectTypeBottomView_ViewBinding(final SelectTypeBottomView target, View source) {
    this.target = target;

    // One scratch variable is reused for each clickable view: it is assigned, saved to its field
    // and given a listener before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view is not a LinearLayout, instead of leaving mLlElecBorrow null.
    target.mLlElecBorrow = Utils.findRequiredViewAsType(source, R.id.ll_elec_borrow, "field 'mLlElecBorrow'", LinearLayout.class);
    target.mLlElecReceive = Utils.findRequiredViewAsType(source, R.id.ll_elec_receive, "field 'mLlElecReceive'", LinearLayout.class);
    target.mLlElecQiantiao = Utils.findRequiredViewAsType(source, R.id.ll_elec_qiantiao, "field 'mLlElecQiantiao'", LinearLayout.class);
    target.mLlBackUpReceipt = Utils.findRequiredViewAsType(source, R.id.ll_back_up_receipt, "field 'mLlBackUpReceipt'", LinearLayout.class);
    // These five containers are the only views written into the target; the rest are reached only
    // through the View passed to onClick.
    target.mLlDebt = Utils.findRequiredViewAsType(source, R.id.ll_debt, "field 'mLlDebt'", LinearLayout.class);
    // The description string "method 'onClick'" only appears in the exception message when
    // btn_back_up is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_back_up, "method 'onClick'");
    viewBtnBackUp = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has finished
    // being handled. Rapid taps on this or any other bound view therefore reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by the listener, so each view holds a
        // reference to the target until unbind() clears the listener.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_elec_borrow, "method 'onClick'");
    viewBtnCreateElecBorrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_elec_receive, "method 'onClick'");
    viewBtnCreateElecReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_elec_qiantiao, "method 'onClick'");
    viewBtnCreateElecQiantiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The image next to an option is wired to the same handler as its button, so onClick must tell
    // them apart by v's id.
    view = Utils.findRequiredView(source, R.id.iv_elec_qiantiao, "method 'onClick'");
    viewIvElecQiantiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_debt, "method 'onClick'");
    viewBtnCreateDebt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_elec_borrow, "method 'onClick'");
    viewIvElecBorrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_elec_receive, "method 'onClick'");
    viewIvElecReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tip texts are clickable too and share the single onClick entry point.
    view = Utils.findRequiredView(source, R.id.tv_back_up_tip, "method 'onClick'");
    viewTvBackUpTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_elec_borrow_tip, "method 'onClick'");
    viewTvElecBorrowTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_elec_receive_tip, "method 'onClick'");
    viewTvElecReceiveTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_elec_qiantiao_tip, "method 'onClick'");
    viewTvElecQiantiaoTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The five exit buttons have separate ids but the same handler, so any change to exit
    // behaviour belongs in onClick, not here.
    view = Utils.findRequiredView(source, R.id.btn_type_exit1, "method 'onClick'");
    viewBtnTypeExit1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type_exit2, "method 'onClick'");
    viewBtnTypeExit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type_exit3, "method 'onClick'");
    viewBtnTypeExit3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type_exit4, "method 'onClick'");
    viewBtnTypeExit4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type_exit5, "method 'onClick'");
    viewBtnTypeExit5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six image views starting here, and the four debt ones after them, are bound the same
    // way; adding a clickable view means adding a field, a block here and a matching pair of lines
    // in unbind().
    view = Utils.findRequiredView(source, R.id.iv_back_up_fd, "method 'onClick'");
    viewIvBackUpFd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_up_fz, "method 'onClick'");
    viewIvBackUpFz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_up_jt, "method 'onClick'");
    viewIvBackUpJt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_up_st, "method 'onClick'");
    viewIvBackUpSt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_up_wd, "method 'onClick'");
    viewIvBackUpWd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_up_kz, "method 'onClick'");
    viewIvBackUpKz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_up_debt_rqz, "method 'onClick'");
    viewIvBackUpDebtRqz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_up_debt_qqz, "method 'onClick'");
    viewIvBackUpDebtQqz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_up_debt_jqz, "method 'onClick'");
    viewIvBackUpDebtJqz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_up_debt_ssj, "method 'onClick'");
    viewIvBackUpDebtSsj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last of the 28 clickable views, and unbind() must clear it as well.
    view = Utils.findRequiredView(source, R.id.tv_debt_book_tip, "method 'onClick'");
    viewTvDebtBookTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once. After it returns, the target's container fields are null and no
   * bound view forwards clicks.
   */
  @Override
  public void unbind() {
    // Copies the field to a local, so the method can clear this.target right away and still reset
    // the target's fields below.
    SelectTypeBottomView target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the five container fields stops the target from holding views from a layout that is
    // being released.
    target.mLlElecBorrow = null;
    target.mLlElecReceive = null;
    target.mLlElecQiantiao = null;
    target.mLlBackUpReceipt = null;
    target.mLlDebt = null;

    // Each view has its listener removed before its reference is dropped. This breaks the view →
    // listener → target chain, so a view that outlives the binding no longer keeps the target
    // alive or calls it.
    viewBtnBackUp.setOnClickListener(null);
    viewBtnBackUp = null;
    viewBtnCreateElecBorrow.setOnClickListener(null);
    viewBtnCreateElecBorrow = null;
    viewBtnCreateElecReceive.setOnClickListener(null);
    viewBtnCreateElecReceive = null;
    viewBtnCreateElecQiantiao.setOnClickListener(null);
    viewBtnCreateElecQiantiao = null;
    viewIvElecQiantiao.setOnClickListener(null);
    viewIvElecQiantiao = null;
    viewBtnCreateDebt.setOnClickListener(null);
    viewBtnCreateDebt = null;
    viewIvElecBorrow.setOnClickListener(null);
    viewIvElecBorrow = null;
    viewIvElecReceive.setOnClickListener(null);
    viewIvElecReceive = null;
    viewTvBackUpTip.setOnClickListener(null);
    viewTvBackUpTip = null;
    viewTvElecBorrowTip.setOnClickListener(null);
    viewTvElecBorrowTip = null;
    viewTvElecReceiveTip.setOnClickListener(null);
    viewTvElecReceiveTip = null;
    viewTvElecQiantiaoTip.setOnClickListener(null);
    viewTvElecQiantiaoTip = null;
    viewBtnTypeExit1.setOnClickListener(null);
    viewBtnTypeExit1 = null;
    viewBtnTypeExit2.setOnClickListener(null);
    viewBtnTypeExit2 = null;
    viewBtnTypeExit3.setOnClickListener(null);
    viewBtnTypeExit3 = null;
    viewBtnTypeExit4.setOnClickListener(null);
    viewBtnTypeExit4 = null;
    viewBtnTypeExit5.setOnClickListener(null);
    viewBtnTypeExit5 = null;
    viewIvBackUpFd.setOnClickListener(null);
    viewIvBackUpFd = null;
    viewIvBackUpFz.setOnClickListener(null);
    viewIvBackUpFz = null;
    viewIvBackUpJt.setOnClickListener(null);
    viewIvBackUpJt = null;
    viewIvBackUpSt.setOnClickListener(null);
    viewIvBackUpSt = null;
    viewIvBackUpWd.setOnClickListener(null);
    viewIvBackUpWd = null;
    viewIvBackUpKz.setOnClickListener(null);
    viewIvBackUpKz = null;
    viewIvBackUpDebtRqz.setOnClickListener(null);
    viewIvBackUpDebtRqz = null;
    viewIvBackUpDebtQqz.setOnClickListener(null);
    viewIvBackUpDebtQqz = null;
    viewIvBackUpDebtJqz.setOnClickListener(null);
    viewIvBackUpDebtJqz = null;
    viewIvBackUpDebtSsj.setOnClickListener(null);
    viewIvBackUpDebtSsj = null;
    // This last pair matches the last view bound in the constructor; the clears in this method
    // follow the same order as the bindings there.
    viewTvDebtBookTip.setOnClickListener(null);
    viewTvDebtBookTip = null;
  }
}
