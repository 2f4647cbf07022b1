/*
 * Binds the recharge activity's top bar, list, refresh layout and initial loading view into its
 * fields and nulls them again on unbind. Every lookup is required, so a missing id or a wrong view
 * type fails at bind time rather than later.
 */
package com.hm.iou.pay.business.timecard.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @Decsription butterknife 自动生成
 */

public class TimeCardRechargeActivity_ViewBinding implements Unbinder {
    private TimeCardRechargeActivity target;

    public TimeCardRechargeActivity_ViewBinding(TimeCardRechargeActivity target) {
        // Searches the whole window's decor view, so it must run after the activity has set its
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public TimeCardRechargeActivity_ViewBinding(TimeCardRechargeActivity target, View source) {
        this.target = target;

        // The string names the field in the exception thrown when the view is missing.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
        target.mRvTimeCardList = Utils.findRequiredViewAsType(source, R.id.rv_timeCardList, "field 'mRvTimeCardList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingInitView = Utils.findRequiredViewAsType(source, R.id.loading_init, "field 'mLoadingInitView'", HMLoadingView.class);
    }

    @Override
    public void unbind() {
        TimeCardRechargeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mRvTimeCardList = null;
        target.mRefreshLayout = null;
        target.mLoadingInitView = null;
    }
}
