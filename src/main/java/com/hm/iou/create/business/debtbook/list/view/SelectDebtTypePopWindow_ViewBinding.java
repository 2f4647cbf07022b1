/*
 * Connects SelectDebtTypePopWindow to its inflated content. Ten count and checkmark fields are
 * assigned from the view tree. Six clickable areas get listeners that forward to the popup's
 * single onClick, which branches on the view id. The clickable views are kept so unbind can detach
 * their listeners. A lookup throws when an id is missing or the view type differs, so the layout
 * must contain every id used here.
 */
package com.hm.iou.create.business.debtbook.list.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class SelectDebtTypePopWindow_ViewBinding implements Unbinder {
  private SelectDebtTypePopWindow target;

  /**
   * Each click target has its own field, kept only so unbind can remove the listener installed on
   * it.
   */
  private View viewClose;

  private View viewAll;

  private View viewHumanFeel;

  private View viewFamily;

  private View viewMoney;

  private View viewConvenientlyRecord;

  public SelectDebtTypePopWindow_ViewBinding(final SelectDebtTypePopWindow target, View source) {
    this.target = target;

    // One local variable is reused for each click target before the view is stored in its own
    // field.
    View view;
    target.mTvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_allNum, "field 'mTvAllNum'", TextView.class);
    target.mIvAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mIvAll'", ImageView.class);
    target.mTvHumanFeelNum = Utils.findRequiredViewAsType(source, R.id.tv_humanFeelNum, "field 'mTvHumanFeelNum'", TextView.class);
    target.mIvHumanFeel = Utils.findRequiredViewAsType(source, R.id.cb_humanFeel, "field 'mIvHumanFeel'", ImageView.class);
    target.mTvFamilyNum = Utils.findRequiredViewAsType(source, R.id.tv_familyNum, "field 'mTvFamilyNum'", TextView.class);
    target.mIvFamily = Utils.findRequiredViewAsType(source, R.id.cb_family, "field 'mIvFamily'", ImageView.class);
    target.mTvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_moneyNum, "field 'mTvMoneyNum'", TextView.class);
    target.mIvMoney = Utils.findRequiredViewAsType(source, R.id.cb_money, "field 'mIvMoney'", ImageView.class);
    target.mTvConvenientlyRecordNum = Utils.findRequiredViewAsType(source, R.id.tv_convenientlyRecordNum, "field 'mTvConvenientlyRecordNum'", TextView.class);
    target.mIvConvenientlyRecord = Utils.findRequiredViewAsType(source, R.id.cb_convenientlyRecord, "field 'mIvConvenientlyRecord'", ImageView.class);
    // Click targets only need to be View, since the handler reads nothing but the id.
    view = Utils.findRequiredView(source, R.id.view_close, "method 'onClick'");
    viewClose = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a quick double tap cannot fire two type selections.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The five type rows share the same forwarding, and the popup tells them apart by id. A new
    // row therefore needs both a binding here and a branch in onClick.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'onClick'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_humanFeel, "method 'onClick'");
    viewHumanFeel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family, "method 'onClick'");
    viewFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onClick'");
    viewMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_convenientlyRecord, "method 'onClick'");
    viewConvenientlyRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectDebtTypePopWindow target = this.target;
    // Unbinding twice throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAllNum = null;
    target.mIvAll = null;
    target.mTvHumanFeelNum = null;
    target.mIvHumanFeel = null;
    target.mTvFamilyNum = null;
    target.mIvFamily = null;
    target.mTvMoneyNum = null;
    target.mIvMoney = null;
    target.mTvConvenientlyRecordNum = null;
    target.mIvConvenientlyRecord = null;

    // Listeners are removed before the view references are dropped, so the detached views no
    // longer call into the popup.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewHumanFeel.setOnClickListener(null);
    viewHumanFeel = null;
    viewFamily.setOnClickListener(null);
    viewFamily = null;
    viewMoney.setOnClickListener(null);
    viewMoney = null;
    viewConvenientlyRecord.setOnClickListener(null);
    viewConvenientlyRecord = null;
  }
}
