/*
 * Binds the top bar, the two card images and the Next button of IDCardOcrActivity from its layout,
 * and routes clicks on the images and the button to the activity's onClick. It keeps references to
 * the three clickable views so unbind can detach their listeners and clear the activity's view
 * fields.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

public class IDCardOcrActivity_ViewBinding implements Unbinder {


    private IDCardOcrActivity target;

    private View viewIdCardFront;

    private View viewIdCardBack;

    private View viewBtnNext;

    public IDCardOcrActivity_ViewBinding(IDCardOcrActivity target) {
        // Uses the window's decor view as the root, so the layout must already be inflated into
        // the window when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public IDCardOcrActivity_ViewBinding(final IDCardOcrActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw if the id is missing or has the wrong type, and the string
        // names the field in that error.
        target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBarView'", HMTopBarView.class);
        view = Utils.findRequiredView(source, R.id.iv_id_card_front, "field 'mIvIdCardFront' and method 'onClick'");
        target.mIvIdCardFront = Utils.castView(view, R.id.iv_id_card_front, "field 'mIvIdCardFront'", ImageView.class);
        viewIdCardFront = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread; the activity adds its own FastClickUtil check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_id_card_back, "field 'mIvIdCardBack' and method 'onClick'");
        target.mIvIdCardBack = Utils.castView(view, R.id.iv_id_card_back, "field 'mIvIdCardBack'", ImageView.class);
        viewIdCardBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IDCardOcrActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBarView = null;
        target.mIvIdCardFront = null;
        target.mIvIdCardBack = null;
        target.mBtnNext = null;

        // Removing the listeners drops the anonymous classes' captured reference to the activity.
        viewIdCardFront.setOnClickListener(null);
        viewIdCardFront = null;
        viewIdCardBack.setOnClickListener(null);
        viewIdCardBack = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
