/*
 * Binds CheckSignPsdActivity's two view fields to views in the source layout and sends taps on the
 * forget-password text to the activity's onClick. It uses a debouncing listener, which drops
 * repeated taps in quick succession. unbind undoes every assignment, so the activity's fields are
 * null afterwards. A second unbind call throws IllegalStateException.
 */
package com.hm.iou.signature.business.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.keyboard.input.HMInputCodeView;

public class CheckSignPsdActivity_ViewBinding<T extends CheckSignPsdActivity> implements Unbinder {

    protected T target;

    /**
     * Kept only so that unbind can detach the click listener from this view.
     */
    private View forgetPasswordView;
    public CheckSignPsdActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_forgetPassword, "field 'tvForgetPassword' and method 'onClick'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forgetPassword, "field 'tvForgetPassword'", TextView.class);
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mInputCodeView = Utils.findRequiredViewAsType(source, R.id.inputCodeView, "field 'mInputCodeView'", HMInputCodeView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvForgetPassword = null;
        target.mInputCodeView = null;

        // Removing the listener stops a late tap from calling onClick on an activity whose fields
        // are already null.
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;

        this.target = null;
    }
}
