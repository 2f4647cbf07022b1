/*
 * Binds the income screen: a top bar, two amount texts and a RecyclerView become activity fields,
 * and two clickable containers forward clicks to the activity's single onClick. The containers are
 * not stored on the activity. Their views are held here in viewIncomeMain and viewIncomeSecond
 * only so unbind can detach the listeners. Unbind clears the four fields, removes both listeners,
 * and throws if called a second time.
 */
package com.hm.iou.userinfo.business.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity target;

  private View viewIncomeMain;

  private View viewIncomeSecond;

  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    this.target = target;

    View view;
    target.mTopbarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbarView'", HMTopBarView.class);
    target.mTvIncomeMain = Utils.findRequiredViewAsType(source, R.id.tv_income_main, "field 'mTvIncomeMain'", TextView.class);
    target.mTvIncomeSecond = Utils.findRequiredViewAsType(source, R.id.tv_income_second, "field 'mTvIncomeSecond'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_income, "field 'mRecyclerView'", RecyclerView.class);
    // Only the listener is wanted for this view, so findRequiredView is used without a cast and no
    // activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_income_main, "method 'onClick'");
    viewIncomeMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both containers share target.onClick, so telling them apart is left to the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_income_second, "method 'onClick'");
    viewIncomeSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbarView = null;
    target.mTvIncomeMain = null;
    target.mTvIncomeSecond = null;
    target.mRecyclerView = null;

    // Listeners are removed before the references are dropped, because nulling first would lose
    // the views needed to detach them.
    viewIncomeMain.setOnClickListener(null);
    viewIncomeMain = null;
    viewIncomeSecond.setOnClickListener(null);
    viewIncomeSecond = null;
  }
}
