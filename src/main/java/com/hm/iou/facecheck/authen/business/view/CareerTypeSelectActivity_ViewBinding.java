/*
 * Connects the three clickable views of CareerTypeSelectActivity to its onClick method through
 * ButterKnife helpers. It keeps a reference to each view so that unbind can detach the listeners.
 * unbind may run only once, because the second call throws.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;

public class CareerTypeSelectActivity_ViewBinding implements Unbinder {
    private CareerTypeSelectActivity target;

    private View whyView;
    private View workerView;
    private View studentView;

    public CareerTypeSelectActivity_ViewBinding(CareerTypeSelectActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's content can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public CareerTypeSelectActivity_ViewBinding(final CareerTypeSelectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the string names the binding in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv_why, "method 'onClick'");
        whyView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not call onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_worker, "method 'onClick'");
        workerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_student, "method 'onClick'");
        studentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared on the first call, so a second unbind throws instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        whyView.setOnClickListener(null);
        whyView = null;
        workerView.setOnClickListener(null);
        workerView = null;
        studentView.setOnClickListener(null);
        studentView = null;
    }
}
