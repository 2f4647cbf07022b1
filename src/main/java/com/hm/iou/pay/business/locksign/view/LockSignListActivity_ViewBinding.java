/*
 * Binds the top bar, list, refresh layout and initial loading view of a LockSignListActivity
 * layout into the activity's fields with ButterKnife, and sets them back to null on unbind. Views
 * are found in the activity window's decor view, or in any root view passed to the second
 * constructor. The ids and view classes match those of the history screen's binding.
 */
package com.hm.iou.pay.business.locksign.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LockSignListActivity_ViewBinding implements Unbinder {

    private LockSignListActivity target;

    public LockSignListActivity_ViewBinding(LockSignListActivity target) {
        // Bind only after setContentView, since the decor view holds the content view from then
        // on.
        this(target, target.getWindow().getDecorView());
    }

    public LockSignListActivity_ViewBinding(LockSignListActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this lookup throw.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
        target.mRvTimeCardList = Utils.findRequiredViewAsType(source, R.id.rv_timeCardList, "field 'mRvTimeCardList'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingInitView = Utils.findRequiredViewAsType(source, R.id.loading_init, "field 'mLoadingInitView'", HMLoadingView.class);
    }

    @Override
    public void unbind() {
        LockSignListActivity target = this.target;
        // Unbind works once; calling it again throws, because target is null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mRvTimeCardList = null;
        target.mRefreshLayout = null;
        target.mLoadingInitView = null;
    }
}
