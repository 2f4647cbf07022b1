/*
 * ButterKnife binder for SetSignPsdActivity: it looks up the two text views, save button, keyboard
 * container and code input in the root view. It wires the save button's clicks to the activity's
 * onClick, and in unbind clears the fields and the listener. viewSavePassword holds the button
 * from construction until unbind for that purpose.
 */
package com.hm.iou.signature.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.keyboard.input.HMInputCodeView;

public class SetSignPsdActivity_ViewBinding<T extends SetSignPsdActivity> implements Unbinder {
  protected T target;

  private View viewSavePassword;

  public SetSignPsdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvIdCardName = Utils.findRequiredViewAsType(source, R.id.tv_id_card_name, "field 'mTvIdCardName'", TextView.class);
    target.mTvIdCardCode = Utils.findRequiredViewAsType(source, R.id.tv_id_card_code, "field 'mTvIdCardCode'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_save_password, "field 'mBtnSavePassword' and method 'onClick'");
    // castView checks that the view found under btn_save_password is a Button, and fails with the
    // field name if it is not.
    target.mBtnSavePassword = Utils.castView(view, R.id.btn_save_password, "field 'mBtnSavePassword'", Button.class);
    viewSavePassword = view;
    // Repeat taps that land before the debouncer's posted re-enable are dropped, so one double tap
    // does not send setSignPsd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlKeyBoard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyBoard'", LinearLayout.class);
    target.mInputCodeView = Utils.findRequiredViewAsType(source, R.id.inputCodeView, "field 'mInputCodeView'", HMInputCodeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared only at the end of a completed one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvIdCardName = null;
    target.mTvIdCardCode = null;
    target.mBtnSavePassword = null;
    target.mLlKeyBoard = null;
    target.mInputCodeView = null;

    // Without this, the button's listener would still hold the unbound activity.
    viewSavePassword.setOnClickListener(null);
    viewSavePassword = null;

    this.target = null;
  }
}
