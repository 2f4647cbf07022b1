/*
 * Connects GuideActivity to its layout. It looks up the pager, the indicator, two login buttons
 * and two container views by id and stores them in the activity's fields. It attaches debouncing
 * click listeners to three buttons, and all three forward to the same onClick, which has to tell
 * them apart by the clicked view. unbind clears those fields, detaches the three listeners, and
 * throws if it is called a second time.
 */
package com.hm.iou.loginmodule.business.guide.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.CircleIndicator;

public class GuideActivity_ViewBinding implements Unbinder {

    private GuideActivity target;

    private View viewLoginWx;

    private View viewLoginMobile;

    private View viewGuideWxOnly;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // Using the decor view as the search root covers the whole activity layout, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;
        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
        // Each button view is kept in its own field so that unbind can remove exactly the
        // listeners attached here.
        view = Utils.findRequiredView(source, R.id.btn_login_wx, "field 'mBtnWx' and method 'onClick'");
        target.mBtnWx = Utils.castView(view, R.id.btn_login_wx, "field 'mBtnWx'", Button.class);
        viewLoginWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_mobile, "field 'mBtnMobile' and method 'onClick'");
        target.mBtnMobile = Utils.castView(view, R.id.btn_login_mobile, "field 'mBtnMobile'", Button.class);
        viewLoginMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two are bound as plain View with no cast, so any view type in the layout satisfies
        // them.
        target.mLayoutWxOnly = Utils.findRequiredView(source, R.id.ll_guide_wx_only, "field 'mLayoutWxOnly'");
        target.mLlDecorator = Utils.findRequiredView(source, R.id.rl_guide_decorator, "field 'mLlDecorator'");
        // This button has no field on the activity; it is looked up only to receive clicks and is
        // kept in viewGuideWxOnly so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btn_guide_wx_only, "method 'onClick'");
        viewGuideWxOnly = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // Nulling target first turns a second unbind into this exception instead of a repeated
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
        target.mBtnWx = null;
        target.mBtnMobile = null;
        target.mLayoutWxOnly = null;
        target.mLlDecorator = null;

        // Detaching the listeners releases the activity that the anonymous click classes capture.
        viewLoginWx.setOnClickListener(null);
        viewLoginWx = null;
        viewLoginMobile.setOnClickListener(null);
        viewLoginMobile = null;
        viewGuideWxOnly.setOnClickListener(null);
        viewGuideWxOnly = null;
    }

}
