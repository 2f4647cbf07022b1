/*
 * Binds the verify-request screen's text field and send button into a SendVerifyRequestActivity,
 * sending debounced button clicks to target.onClick; unbind clears both fields and the listener,
 * once.
 */
package com.hm.iou.msg.business.friend.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class SendVerifyRequestActivity_ViewBinding<T extends SendVerifyRequestActivity> implements Unbinder {
  protected T target;

  private View clickedView;

  public SendVerifyRequestActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_verify_content, "field 'mEtContent'", EditText.class);
    // The button is looked up once because it is both stored as mBtnSend and used as the click
    // source.
    View view = Utils.findRequiredView(source, R.id.btn_verify_send, "field 'mBtnSend' and method 'onClick'");
    target.mBtnSend = Utils.castView(view, R.id.btn_verify_send, "field 'mBtnSend'", Button.class);
    clickedView = view;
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
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtContent = null;
    target.mBtnSend = null;

    clickedView.setOnClickListener(null);
    clickedView = null;

    this.target = null;
  }
}
