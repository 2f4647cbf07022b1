/*
 * Binds the top bar, money input, time label and bottom bar of an
 * InputRealBackMoneyAddRecordActivity layout to the activity's fields through ButterKnife, with no
 * click handling. Each lookup throws if its id is missing from source, so the layout must contain
 * all four views. Unbind clears them and releases the target.
 */
package com.hm.arbitrament.business.apply.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;
import com.hm.iou.uikit.HMTopBarView;

public class InputRealBackMoneyAddRecordActivity_ViewBinding<T extends InputRealBackMoneyAddRecordActivity> implements Unbinder {
    protected T target;

    public InputRealBackMoneyAddRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
        target.mEvMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEvMoney'", EditText.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", HMBottomBarView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTopBar = null;
        target.mEvMoney = null;
        target.mTvTime = null;
        target.mBottomBar = null;

        // Clearing target last is what makes a later unbind hit the check above.
        this.target = null;
    }
}
