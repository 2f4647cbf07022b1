/*
 * Connects UnbindWeixinActivity to its top bar, password field and check-password button by
 * looking them up in the view tree. It stores them in the activity's fields and sends debounced
 * button clicks to the activity's onClick; unbind clears the fields and the listener exactly once.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

public class UnbindWeixinActivity_ViewBinding implements Unbinder {

    private UnbindWeixinActivity target;

    /**
     * Held only so that unbind can remove the click listener it sets.
     */
    private View btnCheckPasswordView;

    public UnbindWeixinActivity_ViewBinding(UnbindWeixinActivity target) {
        // Binds against the decor view, which requires the layout to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public UnbindWeixinActivity_ViewBinding(final UnbindWeixinActivity target, View source) {
        this.target = target;
        target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBarView'", HMTopBarView.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        // A lookup fails if the id is absent; castView then checks that the same view is a Button.
        btnCheckPasswordView = Utils.findRequiredView(source, R.id.btn_checkPassword, "field 'mBtnCheckPassword' and method 'onClick'");
        target.mBtnCheckPassword = Utils.castView(btnCheckPasswordView, R.id.btn_checkPassword, "field 'mBtnCheckPassword'", Button.class);
        btnCheckPasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UnbindWeixinActivity target = this.target;
        // Calling unbind a second time throws an IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBarView = null;
        target.mEtPassword = null;
        target.mBtnCheckPassword = null;

        btnCheckPasswordView.setOnClickListener(null);
        btnCheckPasswordView = null;
    }
}
