/*
 * Connects TopViewHelper's seven TextView fields to views in source. It gives the five stat and
 * country layouts debouncing listeners that all pass the tapped view to TopViewHelper.onClick,
 * which branches on its id. unbind nulls the fields, removes every listener and throws if it is
 * called twice.
 */
package com.hm.iou.game.business.home.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class TopViewHelper_ViewBinding<T extends TopViewHelper> implements Unbinder {
  protected T target;

  /**
   * Each clickable layout is kept in its own field only so that unbind can detach its listener.
   */
  private View goldCoinNumView;

  private View propertyNumView;

  private View healthNumView;

  private View creditNumView;

  private View gameCountryView;

  public TopViewHelper_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvPositionName = Utils.findRequiredViewAsType(source, R.id.tv_positionName, "field 'mTvPositionName'", TextView.class);
    target.mTvTimeMonth = Utils.findRequiredViewAsType(source, R.id.tv_timeMonth, "field 'mTvTimeMonth'", TextView.class);
    target.mTvTimeDay = Utils.findRequiredViewAsType(source, R.id.tv_timeDay, "field 'mTvTimeDay'", TextView.class);
    target.mTvGoldCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_goldCoinNum, "field 'mTvGoldCoinNum'", TextView.class);
    target.mTvPropertyNum = Utils.findRequiredViewAsType(source, R.id.tv_propertyNum, "field 'mTvPropertyNum'", TextView.class);
    target.mTvHealthNum = Utils.findRequiredViewAsType(source, R.id.tv_healthNum, "field 'mTvHealthNum'", TextView.class);
    target.mTvCreditNum = Utils.findRequiredViewAsType(source, R.id.tv_creditNum, "field 'mTvCreditNum'", TextView.class);
    // The description is used in the error raised when the layout is missing. These layouts are
    // not stored on the target and are only used to receive clicks.
    goldCoinNumView = Utils.findRequiredView(source, R.id.rl_goldCoinNum, "method 'onClick'");
    goldCoinNumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because the single onClick method tells the five
        // layouts apart by id.
        target.onClick(p0);
      }
    });
    propertyNumView = Utils.findRequiredView(source, R.id.rl_propertyNum, "method 'onClick'");
    propertyNumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    healthNumView = Utils.findRequiredView(source, R.id.rl_healthNum, "method 'onClick'");
    healthNumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    creditNumView = Utils.findRequiredView(source, R.id.rl_creditNum, "method 'onClick'");
    creditNumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    gameCountryView = Utils.findRequiredView(source, R.id.rl_game_country, "method 'onClick'");
    gameCountryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPositionName = null;
    target.mTvTimeMonth = null;
    target.mTvTimeDay = null;
    target.mTvGoldCoinNum = null;
    target.mTvPropertyNum = null;
    target.mTvHealthNum = null;
    target.mTvCreditNum = null;

    // Clearing each listener drops the view's reference to the anonymous listener, and through it
    // the reference to target.
    goldCoinNumView.setOnClickListener(null);
    goldCoinNumView = null;
    propertyNumView.setOnClickListener(null);
    propertyNumView = null;
    healthNumView.setOnClickListener(null);
    healthNumView = null;
    creditNumView.setOnClickListener(null);
    creditNumView = null;
    gameCountryView.setOnClickListener(null);
    gameCountryView = null;

    this.target = null;
  }
}
