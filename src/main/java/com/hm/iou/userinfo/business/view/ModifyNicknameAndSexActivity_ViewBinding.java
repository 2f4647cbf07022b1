/*
 * Wires the nickname-and-sex screen's views into the activity's fields and clears them again.
 * Construction looks up four required views under a root view and casts each one to its field's
 * type, while unbind nulls those fields and may run only once per binding.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

public class ModifyNicknameAndSexActivity_ViewBinding implements Unbinder {
  private ModifyNicknameAndSexActivity target;

  public ModifyNicknameAndSexActivity_ViewBinding(ModifyNicknameAndSexActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNicknameAndSexActivity_ViewBinding(ModifyNicknameAndSexActivity target,
      View source) {
    this.target = target;

    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", HMTopBarView.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'mEtNickName'", EditText.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_nickname_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ModifyNicknameAndSexActivity target = this.target;
    // A second unbind call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBarView = null;
    target.mEtNickName = null;
    target.mTvSex = null;
    target.mBtnSubmit = null;
  }
}
