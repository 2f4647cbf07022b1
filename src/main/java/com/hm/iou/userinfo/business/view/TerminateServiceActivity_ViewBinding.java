/*
 * Connects TerminateServiceActivity to its views: it looks up the agreement checkbox and submit
 * button, stores them in the activity's fields, and routes clicks on the submit button and
 * agreement text to the activity's onClick through debounced listeners. unbind reverses all of
 * this and may be called only once.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.SmoothCheckBox;

public class TerminateServiceActivity_ViewBinding implements Unbinder {
    private TerminateServiceActivity target;

    private View btnDeleteView;
    private View tvAgreeView;

    public TerminateServiceActivity_ViewBinding(TerminateServiceActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public TerminateServiceActivity_ViewBinding(final TerminateServiceActivity target, View source) {
        this.target = target;

        target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.scb_terminate_agree, "field 'mCbAgree'", SmoothCheckBox.class);
        // The view is kept in a field so that unbind can detach its click listener later; a
        // missing id makes the lookup fail with a message naming this field and method.
        btnDeleteView = Utils.findRequiredView(source, R.id.btn_terminate_delete, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(btnDeleteView, R.id.btn_terminate_delete, "field 'mBtnSubmit'", Button.class);
        btnDeleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        tvAgreeView = Utils.findRequiredView(source, R.id.tv_terminate_agree, "method 'onClick'");
        tvAgreeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TerminateServiceActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCbAgree = null;
        target.mBtnSubmit = null;

        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
        tvAgreeView.setOnClickListener(null);
        tvAgreeView = null;
    }
}
