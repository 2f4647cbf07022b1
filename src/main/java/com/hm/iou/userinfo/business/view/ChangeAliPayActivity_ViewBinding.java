/*
 * Binds the AliPay input field and save button of a ChangeAliPayActivity and routes save taps to
 * its no-argument onClick; unbind clears both fields and the button's listener.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class ChangeAliPayActivity_ViewBinding implements Unbinder {
  private ChangeAliPayActivity target;

  private View saveButtonView;

  public ChangeAliPayActivity_ViewBinding(ChangeAliPayActivity target) {
    // Uses the window's decor view as the search root, so call this after the activity's layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAliPayActivity_ViewBinding(
      final ChangeAliPayActivity target, View source) {
    this.target = target;

    View view;
    target.mEtAliPay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'mEtAliPay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onClick'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    saveButtonView = view;
    // Debounced, so a second tap before the first is processed is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAliPayActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAliPay = null;
    target.mBtnSave = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
