/*
 * Binds the top bar, email and code inputs, finish button and countdown code-request text of a
 * ChangeEmailCompleteActivity. Both clickable views call the same handler, onClick(View), which
 * receives the tapped view so it can tell them apart. unbind clears the five fields, then detaches
 * both listeners.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMCountDownTextView;
import com.hm.iou.uikit.HMTopBarView;

public class ChangeEmailCompleteActivity_ViewBinding implements Unbinder {
  private ChangeEmailCompleteActivity target;

  /**
   * Kept only so unbind can remove this view's click listener after the target's own field is
   * nulled.
   */
  private View finishChangeButtonView;

  private View getEmailCodeView;

  public ChangeEmailCompleteActivity_ViewBinding(ChangeEmailCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeEmailCompleteActivity_ViewBinding(
      final ChangeEmailCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
    // Resolved from the id et_phone; the quoted name only appears in the exception thrown when the
    // view is missing.
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtEmail'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finishChange, "field 'mBtnFinishChange' and method 'onClick'");
    target.mBtnFinishChange = Utils.castView(view, R.id.btn_finishChange, "field 'mBtnFinishChange'", Button.class);
    finishChangeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, so the activity's handler receives this button rather than the
        // code-request text.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getEmailCode, "field 'mTvGetEmailCode' and method 'onClick'");
    // Cast to HMCountDownTextView rather than TextView; if the layout holds a different class at
    // this id, the cast step throws.
    target.mTvGetEmailCode = Utils.castView(view, R.id.tv_getEmailCode, "field 'mTvGetEmailCode'", HMCountDownTextView.class);
    getEmailCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEmailCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mEtEmail = null;
    target.mEtCode = null;
    target.mBtnFinishChange = null;
    target.mTvGetEmailCode = null;

    finishChangeButtonView.setOnClickListener(null);
    finishChangeButtonView = null;

    // Each listener is removed on its own; skipping one would leave that view referring to the old
    // activity.
    getEmailCodeView.setOnClickListener(null);
    getEmailCodeView = null;
  }
}
