/*
 * Wires DebtScreenShotActivity to its layout: it looks up the scroll view, content layout, rich
 * text view, time text and close icon and assigns them to the activity's fields. It also routes
 * clicks on the close, download and share views to the activity's onClick. unbind reverses this by
 * nulling the fields and listeners, and it may run only once.
 */
package com.hm.iou.create.business.debtbook.screen.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.create.business.debtbook.widget.richedittext.HMRichTextView;
import com.hm.iou.professional.R;

public class DebtScreenShotActivity_ViewBinding implements Unbinder {
  private DebtScreenShotActivity target;

  private View closeView;

  private View downView;

  private View shareView;

  public DebtScreenShotActivity_ViewBinding(DebtScreenShotActivity target) {
    // With this constructor the window's decor view is the root that all lookups search.
    this(target, target.getWindow().getDecorView());
  }

  public DebtScreenShotActivity_ViewBinding(final DebtScreenShotActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mRichTextView = Utils.findRequiredViewAsType(source, R.id.richTextView, "field 'mRichTextView'", HMRichTextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    // Each clickable view is kept so that unbind can detach its listener.
    closeView = view;
    // A DebouncingOnClickListener ignores further clicks until the main looper re-enables them, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_down, "method 'onClick'");
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DebtScreenShotActivity target = this.target;
    // A second call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mLlContent = null;
    target.mRichTextView = null;
    target.mTvTime = null;
    target.mIvClose = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listeners.
    closeView.setOnClickListener(null);
    closeView = null;
    downView.setOnClickListener(null);
    downView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
