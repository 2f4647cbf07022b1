/*
 * Binds ManualConfirmOcrActivity in the Butter Knife way. The constructor looks up the required
 * views in the source view, assigns them to the activity's fields and wires both OCR buttons to
 * its onClick; unbind clears all of it. The one-argument constructor searches the window's decor
 * view, so it must run after setContentView. Each lookup throws if its id is missing, and the
 * debouncing listener ignores a click that follows too closely on another.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

/**
 * Binds the top bar and the three detail views; both buttons go to target.onClick.
 */
public class ManualConfirmOcrActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; the check there uses it to refuse a second call.
     */
    private ManualConfirmOcrActivity target;

    /**
     * Kept so unbind can remove the listener set on it.
     */
    private View viewLeft;

    private View viewRight;

    public ManualConfirmOcrActivity_ViewBinding(ManualConfirmOcrActivity target) {
        // The decor view holds the whole window, so every id is searched across the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ManualConfirmOcrActivity_ViewBinding(final ManualConfirmOcrActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_up_name, "field 'mTvName'", TextView.class);
        target.mTvIdNo = Utils.findRequiredViewAsType(source, R.id.tv_up_idNo, "field 'mTvIdNo'", TextView.class);
        target.mTvValidity = Utils.findRequiredViewAsType(source, R.id.tv_up_validity, "field 'mTvValidity'", TextView.class);
        // The description string names the member that needed the view, for the error thrown when
        // it is absent.
        viewLeft = Utils.findRequiredView(source, R.id.btn_ocr_left, "method 'onClick'");
        viewLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewRight = Utils.findRequiredView(source, R.id.btn_ocr_right, "method 'onClick'");
        viewRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ManualConfirmOcrActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mTvName = null;
        target.mTvIdNo = null;
        target.mTvValidity = null;

        // The anonymous listener captures target, so removing it breaks the view's hold on the
        // activity.
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
    }
}
