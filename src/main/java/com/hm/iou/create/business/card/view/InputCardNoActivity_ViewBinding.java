/*
 * Wires InputCardNoActivity's views from a view tree and releases them again. The constructor
 * fills the four code text fields and the submit button, and sends clicks on the button and on the
 * code row to the activity's onClick. unbind clears all of it and may run only once.
 */
package com.hm.iou.create.business.card.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

/**
 * Binds the four code boxes and the submit button of InputCardNoActivity; the code row and the
 * button call onClick.
 */
public class InputCardNoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null once unbind has run, which is how a second unbind is detected.
     */
    private InputCardNoActivity target;
    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View llCardCode;
    private View btnCardSubmit;

    public InputCardNoActivity_ViewBinding(InputCardNoActivity target) {
        // With no view given, the search runs over the window's decor view, which holds the whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public InputCardNoActivity_ViewBinding(final InputCardNoActivity target, View source) {
        this.target = target;
        // Each lookup throws at once if the id is missing or the view is of the wrong type, and
        // names the field in the message.
        target.mTvCode1 = Utils.findRequiredViewAsType(source, R.id.tv_card_code1, "field 'mTvCode1'", TextView.class);
        target.mTvCode2 = Utils.findRequiredViewAsType(source, R.id.tv_card_code2, "field 'mTvCode2'", TextView.class);
        target.mTvCode3 = Utils.findRequiredViewAsType(source, R.id.tv_card_code3, "field 'mTvCode3'", TextView.class);
        target.mTvCode4 = Utils.findRequiredViewAsType(source, R.id.tv_card_code4, "field 'mTvCode4'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_card_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_card_submit, "field 'mBtnSubmit'", Button.class);
        btnCardSubmit = view;
        // The debouncing listener drops a click that comes too soon after another, so a double tap
        // does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_card_code, "method 'onClick'");
        llCardCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InputCardNoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvCode1 = null;
        target.mTvCode2 = null;
        target.mTvCode3 = null;
        target.mTvCode4 = null;
        target.mBtnSubmit = null;
        // The listeners are removed so the views no longer call into the released activity.
        btnCardSubmit.setOnClickListener(null);
        btnCardSubmit = null;
        llCardCode.setOnClickListener(null);
        llCardCode = null;
    }
}
