/*
 * Binds GameOverActivity's status-bar spacer, three text views and two buttons from the inflated
 * layout. Both buttons go to the activity's single onClick, which tells them apart by view id. The
 * button views are kept in fields so unbind can remove their listeners.
 */
package com.hm.iou.game.business.gameover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class GameOverActivity_ViewBinding<T extends GameOverActivity> implements Unbinder {
  protected T target;

  private View quitView;

  private View playAgainView;

  public GameOverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The spacer is bound as a plain View, since only its layout params are changed.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_statusBar, "field 'mViewStatusBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    // Each required lookup throws if the id is missing, so a layout change fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_quit, "method 'onClick'");
    quitView = view;
    // Debouncing drops rapid repeated clicks, so a double tap does not post AppExitEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_playAgain, "method 'onClick'");
    playAgainView = view;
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
    // unbind works only once: after target is cleared, another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewStatusBar = null;
    target.mTvTitle = null;
    target.mTvMsg = null;
    target.mTvTotal = null;

    quitView.setOnClickListener(null);
    quitView = null;
    playAgainView.setOnClickListener(null);
    playAgainView = null;

    this.target = null;
  }
}
