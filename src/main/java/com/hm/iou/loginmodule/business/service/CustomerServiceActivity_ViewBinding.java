/*
 * Wires the customer service screen's copy button to the activity's no-argument onClick through a
 * debouncing listener, and removes that wiring on unbind. The one-argument constructor searches
 * the window's decor view, so it must run after the activity's content view is set. unbind may run
 * only once.
 */
package com.hm.iou.loginmodule.business.service;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
    private CustomerServiceActivity target;
    private View copyWeiXinButton;

    public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_copyWeiXin, "method 'onClick'");
        copyWeiXinButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of passing silently, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        copyWeiXinButton.setOnClickListener(null);
        copyWeiXinButton = null;
    }
}
