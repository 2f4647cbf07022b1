/*
 * Connects a BindEmailActivity to its layout. The constructor looks up five required views by id,
 * stores them in the activity's fields, and sends clicks on the code button and the bind button to
 * the activity's single onClick method through debouncing listeners. unbind reverses this by
 * clearing the fields and detaching both listeners. A second unbind throws.
 */
package com.hm.iou.loginmodule.business.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.ClearEditText;
import com.hm.iou.uikit.HMCountDownTextView;
import com.hm.iou.uikit.HMTopBarView;

public class BindEmailActivity_ViewBinding implements Unbinder {
    private BindEmailActivity target;

    private View viewGetEmailCode;

    private View viewBindEmail;

    @UiThread
    public BindEmailActivity_ViewBinding(BindEmailActivity target) {
        // Searching from the window's decor view covers the whole activity layout, so this form
        // only works after the activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", ClearEditText.class);
        target.mEtEmailCode = Utils.findRequiredViewAsType(source, R.id.et_emailCode, "field 'mEtEmailCode'", EditText.class);
        // The view is fetched untyped first so that one reference can be cast into the field and
        // also kept for detaching the listener in unbind.
        view = Utils.findRequiredView(source, R.id.tv_getEmailCode, "field 'mTvGetEmailCode' and method 'onClick'");
        target.mTvGetEmailCode = Utils.castView(view, R.id.tv_getEmailCode, "field 'mTvGetEmailCode'", HMCountDownTextView.class);
        viewGetEmailCode = view;
        // The debouncing listener collapses rapid repeated taps into one onClick call, so a quick
        // double tap does not fire the action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_bindEmail, "field 'mBtnBindEmail' and method 'onClick'");
        target.mBtnBindEmail = Utils.castView(view, R.id.btn_bindEmail, "field 'mBtnBindEmail'", Button.class);
        viewBindEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindEmailActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind fail fast with this
        // exception instead of running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mEtEmail = null;
        target.mEtEmailCode = null;
        target.mTvGetEmailCode = null;
        target.mBtnBindEmail = null;

        // Removing the listeners stops the anonymous classes, which capture the activity, from
        // keeping it reachable through the views.
        viewGetEmailCode.setOnClickListener(null);
        viewGetEmailCode = null;
        viewBindEmail.setOnClickListener(null);
        viewBindEmail = null;
    }
}
