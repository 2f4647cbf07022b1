/*
 * Binds CheckSignPsdFromBottomActivity's title, description and input fields, then wires three
 * clickable views to the activity's single onClick: the close icon, the forget-password text and
 * the close area. onClick tells them apart by id. Each listener debounces, so repeated taps in
 * quick succession are dropped. The three views are kept so that unbind can detach their listeners
 * before clearing the target.
 */
package com.hm.iou.signature.business.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.keyboard.input.HMInputCodeView;

public class CheckSignPsdFromBottomActivity_ViewBinding<T extends CheckSignPsdFromBottomActivity> implements Unbinder {

    protected T target;

    /**
     * Kept only for unbind; iv_close has no matching field in the activity.
     */
    private View closeIconView;

    private View forgetPasswordView;

    /**
     * Kept only for unbind; like the close icon, view_close is bound for its click and not as a
     * field.
     */
    private View closeAreaView;
    public CheckSignPsdFromBottomActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Fields are bound first. Each lookup throws if its id is missing, with the quoted field
        // name in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mInputCodeView = Utils.findRequiredViewAsType(source, R.id.inputCodeView, "field 'mInputCodeView'", HMInputCodeView.class);
        View view;
        // The description names only the method, because this view is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgetPassword, "method 'onClick'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_close, "method 'onClick'");
        closeAreaView = view;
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
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mInputCodeView = null;

        // Listeners are removed so that a late tap cannot reach onClick after the activity's
        // fields are cleared.
        closeIconView.setOnClickListener(null);
        closeIconView = null;

        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        closeAreaView.setOnClickListener(null);
        closeAreaView = null;

        this.target = null;
    }
}
