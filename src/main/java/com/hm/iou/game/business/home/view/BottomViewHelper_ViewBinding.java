/*
 * Binds the five tab views of BottomViewHelper and its settings button from the inflated layout,
 * and routes all six clicks to the helper's single onClick. Each tab view is both a field and a
 * click target, so it is looked up once and then cast. Settings is only a click target and gets no
 * field. Every clicked view is also kept in a private field so unbind can remove its listener.
 */
package com.hm.iou.game.business.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.game.widget.HMGameTabImageView;
import com.hm.iou.professional.R;

public class BottomViewHelper_ViewBinding<T extends BottomViewHelper> implements Unbinder {
  protected T target;

  /**
   * These references keep the clicked views after the target's fields are cleared, so unbind can
   * still reach them.
   */
  private View buyAndSellView;

  private View investView;

  private View expenseView;

  private View bankStreetView;

  private View appointmentView;

  private View settingView;

  public BottomViewHelper_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both uses, so the error for a missing id reports the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.buyAndSell, "field 'mTabBuyAndSell' and method 'onClick'");
    // castView checks that the found view is an HMGameTabImageView, so a layout that uses another
    // type fails at bind time instead of on first use.
    target.mTabBuyAndSell = Utils.castView(view, R.id.buyAndSell, "field 'mTabBuyAndSell'", HMGameTabImageView.class);
    buyAndSellView = view;
    // Debouncing drops taps that come in quick succession, so one double tap does not switch
    // screens twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invest, "field 'mTabInvest' and method 'onClick'");
    target.mTabInvest = Utils.castView(view, R.id.invest, "field 'mTabInvest'", HMGameTabImageView.class);
    investView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expense, "field 'mTabExpense' and method 'onClick'");
    target.mTabExpense = Utils.castView(view, R.id.expense, "field 'mTabExpense'", HMGameTabImageView.class);
    expenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bankStreet, "field 'mTabBankStreet' and method 'onClick'");
    target.mTabBankStreet = Utils.castView(view, R.id.bankStreet, "field 'mTabBankStreet'", HMGameTabImageView.class);
    bankStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment, "field 'mTabAppointment' and method 'onClick'");
    target.mTabAppointment = Utils.castView(view, R.id.appointment, "field 'mTabAppointment'", HMGameTabImageView.class);
    appointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up but not cast: the helper has no field for settings, only the click.
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; target is cleared at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabBuyAndSell = null;
    target.mTabInvest = null;
    target.mTabExpense = null;
    target.mTabBankStreet = null;
    target.mTabAppointment = null;

    // The listeners are removed so the views no longer call into a helper whose bindings are gone.
    buyAndSellView.setOnClickListener(null);
    buyAndSellView = null;
    investView.setOnClickListener(null);
    investView = null;
    expenseView.setOnClickListener(null);
    expenseView = null;
    bankStreetView.setOnClickListener(null);
    bankStreetView = null;
    appointmentView.setOnClickListener(null);
    appointmentView = null;
    settingView.setOnClickListener(null);
    settingView = null;

    this.target = null;
  }
}
