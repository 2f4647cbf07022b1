/*
 * Wires the views of BuyAndSellFragment's layout into its @BindView fields, following
 * ButterKnife's binding form, and routes clicks on the three tab images and the add button to its
 * onClick. The constructor looks up each view and keeps the clickable ones, so unbind can detach
 * their listeners and null every field, after which the binding cannot be used again.
 */
package com.hm.iou.game.business.buysell.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.game.widget.HMGameProgress;
import com.hm.iou.game.widget.HMGameTabImageView;
import com.hm.iou.professional.R;

public class BuyAndSellFragment_ViewBinding<T extends BuyAndSellFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held only so that unbind can remove their listeners.
   */
  private View shopSelectView;

  private View shopUnSelectView;

  private View blackMarketView;

  private View addButtonView;

  public BuyAndSellFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_shopSelect, "field 'mIvShopSelect' and method 'onClick'");
    target.mIvShopSelect = Utils.castView(view, R.id.iv_shopSelect, "field 'mIvShopSelect'", HMGameTabImageView.class);
    shopSelectView = view;
    // Every listener calls the fragment's single onClick, which branches on the view id;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopUnSelect, "field 'mIvShopUnSelect' and method 'onClick'");
    target.mIvShopUnSelect = Utils.castView(view, R.id.iv_shopUnSelect, "field 'mIvShopUnSelect'", HMGameTabImageView.class);
    shopUnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blackMarket, "field 'mIvBlackMarket' and method 'onClick'");
    target.mIvBlackMarket = Utils.castView(view, R.id.iv_blackMarket, "field 'mIvBlackMarket'", HMGameTabImageView.class);
    blackMarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views used only for display are looked up and cast in one step and get no listener.
    target.mRecyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods, "field 'mRecyclerViewGoods'", RecyclerView.class);
    target.mHMGamePackageProgress = Utils.findRequiredViewAsType(source, R.id.packageProgress, "field 'mHMGamePackageProgress'", HMGameProgress.class);
    target.mTvPackageProgressNumber = Utils.findRequiredViewAsType(source, R.id.tv_packageProgressNumber, "field 'mTvPackageProgressNumber'", TextView.class);
    target.mRecyclerViewPackage = Utils.findRequiredViewAsType(source, R.id.recyclerView_package, "field 'mRecyclerViewPackage'", RecyclerView.class);
    // The add button has no field, only a listener, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    addButtonView = view;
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
    // A second unbind fails at once, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvShopSelect = null;
    target.mIvShopUnSelect = null;
    target.mIvBlackMarket = null;
    target.mRecyclerViewGoods = null;
    target.mHMGamePackageProgress = null;
    target.mTvPackageProgressNumber = null;
    target.mRecyclerViewPackage = null;

    // Listeners are removed as well as fields nulled, so the views stop holding the fragment
    // through the anonymous listeners.
    shopSelectView.setOnClickListener(null);
    shopSelectView = null;
    shopUnSelectView.setOnClickListener(null);
    shopUnSelectView = null;
    blackMarketView.setOnClickListener(null);
    blackMarketView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;

    this.target = null;
  }
}
