/*
 * Connects a SearchActivity to its layout. The constructor looks up the five views by id, assigns
 * them to the activity's fields, and attaches debounced click listeners to the cancel, user and
 * contract views, each forwarding to the activity's onClick. unbind reverses all of this, and it
 * must be called only once after the constructor.
 */
package com.hm.iou.search.business.search.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  protected T target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View viewCancel;

  private View viewSearchUser;

  private View viewSearchContract;

  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired methods throw if an id is missing from the layout, so a layout
    // without one of these views fails at bind time rather than later.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlSearchHint = Utils.findRequiredViewAsType(source, R.id.ll_search_hint, "field 'mLlSearchHint'", LinearLayout.class);
    target.mLlFilter = Utils.findRequiredViewAsType(source, R.id.ll_search_filter, "field 'mLlFilter'", LinearLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", HMLoadingView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    // A DebouncingOnClickListener ignores further clicks until the current one has been
    // dispatched, which limits repeated search submissions from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_user, "method 'onClick'");
    viewSearchUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_contract, "method 'onClick'");
    viewSearchContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mLlSearchHint = null;
    target.mLlFilter = null;
    target.mLoadingView = null;

    // Detaching the listeners stops the views from holding a reference to the activity after
    // unbinding.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSearchUser.setOnClickListener(null);
    viewSearchUser = null;
    viewSearchContract.setOnClickListener(null);
    viewSearchContract = null;

    this.target = null;
  }
}
