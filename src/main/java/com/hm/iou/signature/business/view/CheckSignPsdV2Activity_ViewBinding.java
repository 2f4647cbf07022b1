/*
 * Binds CheckSignPsdV2Activity's six view fields to views in the source layout and routes taps on
 * the switch-signature text to the activity's click method. It uses a debouncing listener, which
 * drops repeated taps in quick succession. unbind nulls every field, detaches that single listener
 * and then clears the target. A second unbind call throws IllegalStateException.
 */
package com.hm.iou.signature.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.keyboard.input.HMInputCodeView;

public class CheckSignPsdV2Activity_ViewBinding<T extends CheckSignPsdV2Activity> implements Unbinder {

    protected T target;
    /**
     * Kept only so that unbind can detach the click listener from the switch text.
     */
    private View switchSignView;

    public CheckSignPsdV2Activity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
        target.mIvSignature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'mIvSignature'", ImageView.class);
        target.mInputCodeView = Utils.findRequiredViewAsType(source, R.id.inputCodeView, "field 'mInputCodeView'", HMInputCodeView.class);
        // The content layout is bound as a plain View, so no cast is needed.
        target.mLayoutContent = Utils.findRequiredView(source, R.id.ll_signature_content, "field 'mLayoutContent'");
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_signature, "field 'mLoadingView'", HMLoadingView.class);
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_signature_switch, "field 'mTvSwitchSign' and method 'click'");
        target.mTvSwitchSign = Utils.castView(view, R.id.tv_signature_switch, "field 'mTvSwitchSign'", TextView.class);
        switchSignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTopBar = null;
        target.mIvSignature = null;
        target.mInputCodeView = null;
        target.mLayoutContent = null;
        target.mLoadingView = null;
        target.mTvSwitchSign = null;

        // Detaching the listener keeps a late tap from calling click on an activity whose views
        // are now null.
        switchSignView.setOnClickListener(null);
        switchSignView = null;

        this.target = null;
    }
}
