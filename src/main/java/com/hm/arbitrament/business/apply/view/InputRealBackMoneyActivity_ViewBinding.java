/*
 * Wires the views of an InputRealBackMoneyActivity layout into the activity's fields and sends
 * clicks on the OK button to the activity's onClick, through ButterKnife's Unbinder contract. The
 * constructor must run against the inflated source view before the fields are used. Unbind then
 * clears all four fields and the button listener, and may be called only once.
 */
package com.hm.arbitrament.business.apply.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

public class InputRealBackMoneyActivity_ViewBinding<T extends InputRealBackMoneyActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener without relying on the target's field.
     */
    private View btnOkView;

    public InputRealBackMoneyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
        target.mRvBackRecord = Utils.findRequiredViewAsType(source, R.id.rv_back_record, "field 'mRvBackRecord'", RecyclerView.class);
        target.mTvTotalBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_back_money, "field 'mTvTotalBackMoney'", TextView.class);
        // Looked up once as a plain View so one reference serves both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
        target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
        btnOkView = view;
        // ButterKnife's debouncing listener suppresses near-simultaneous repeat clicks before
        // calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTopBar = null;
        target.mRvBackRecord = null;
        target.mTvTotalBackMoney = null;
        target.mBtnOk = null;

        btnOkView.setOnClickListener(null);
        btnOkView = null;

        this.target = null;
    }
}
