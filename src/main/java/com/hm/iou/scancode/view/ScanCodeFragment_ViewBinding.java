/*
 * Binds ScanCodeFragment's views from the inflated root and sends clicks on four views to its
 * onClick. Each required lookup throws if the id is missing or has the wrong type, and the message
 * names the field or method. Clicks pass through DebouncingOnClickListener, which drops rapid
 * repeats. The clickable views are kept so that unbind can detach their listeners. unbind also
 * nulls the fragment's fields and its own target, so a second call throws IllegalStateException.
 */
package com.hm.iou.scancode.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.hm.iou.professional.R;

public class ScanCodeFragment_ViewBinding<T extends ScanCodeFragment> implements Unbinder {
  /**
   * A null here marks bindings that are already cleared.
   */
  protected T target;

  private View scanContinueView;

  private View backView;

  private View lightView;

  private View albumView;

  public ScanCodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    View view;
    // This view is both a field and a click source, so it is found once, cast, and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_scanContinue, "field 'mLlScanContinue' and method 'onClick'");
    target.mLlScanContinue = Utils.castView(view, R.id.ll_scanContinue, "field 'mLlScanContinue'", LinearLayout.class);
    scanContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'mLlTopBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_openLight, "method 'onClick'");
    lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_openAlbum, "method 'onClick'");
    albumView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mZXingView = null;
    target.mLlScanContinue = null;
    target.mLlTopBar = null;

    // Detaching the listeners stops clicks from reaching a fragment whose views are unbound.
    scanContinueView.setOnClickListener(null);
    scanContinueView = null;
    backView.setOnClickListener(null);
    backView = null;
    lightView.setOnClickListener(null);
    lightView = null;
    albumView.setOnClickListener(null);
    albumView = null;

    this.target = null;
  }
}
