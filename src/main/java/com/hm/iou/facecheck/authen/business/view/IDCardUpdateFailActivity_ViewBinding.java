/*
 * Binds the two retry buttons and the spacer of IDCardUpdateFailActivity, sending clicks on both
 * buttons to its onClick, and undoes all of it in unbind.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class IDCardUpdateFailActivity_ViewBinding implements Unbinder {


    private IDCardUpdateFailActivity target;

    private View viewBtnRetryTomorrow;

    private View viewBtnRetryNow;

    public IDCardUpdateFailActivity_ViewBinding(IDCardUpdateFailActivity target) {
        // Uses the window's decor view as the search root for the layout's views.
        this(target, target.getWindow().getDecorView());
    }

    public IDCardUpdateFailActivity_ViewBinding(final IDCardUpdateFailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or wrong view type throws during construction, with the field and method
        // named in the message.
        view = Utils.findRequiredView(source, R.id.btn_retry_tomorrow, "field 'mBtnRetryTommorrow' and method 'onClick'");
        target.mBtnRetryTommorrow = Utils.castView(view, R.id.btn_retry_tomorrow, "field 'mBtnRetryTommorrow'", Button.class);
        viewBtnRetryTomorrow = view;
        // The debounced listener lets a rapid double tap reach onClick only once until it
        // re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_retry_now, "field 'mBtnRetryNow' and method 'onClick'");
        target.mBtnRetryNow = Utils.castView(view, R.id.btn_retry_now, "field 'mBtnRetryNow'", Button.class);
        viewBtnRetryNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The spacer gets no listener, so only the two buttons are kept for unbind.
        target.mViewEmptySpace = Utils.findRequiredView(source, R.id.view_empty_space, "field 'mViewEmptySpace'");
    }

    @Override
    public void unbind() {
        IDCardUpdateFailActivity target = this.target;
        // target is nulled on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnRetryTommorrow = null;
        target.mBtnRetryNow = null;
        target.mViewEmptySpace = null;

        // Removing the listeners drops their captured reference to the activity.
        viewBtnRetryTomorrow.setOnClickListener(null);
        viewBtnRetryTomorrow = null;
        viewBtnRetryNow.setOnClickListener(null);
        viewBtnRetryNow = null;
    }
}
