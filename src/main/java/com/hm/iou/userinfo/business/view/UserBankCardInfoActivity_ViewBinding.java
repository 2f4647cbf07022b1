/*
 * Fills UserBankCardInfoActivity's top bar and six bank-card text views by looking up required ids
 * in the view tree. No click handlers are attached, so unbind only clears the activity's fields.
 * The bindings live from construction until a single unbind call.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

public class UserBankCardInfoActivity_ViewBinding implements Unbinder {

    private UserBankCardInfoActivity target;

    public UserBankCardInfoActivity_ViewBinding(UserBankCardInfoActivity target) {
        // Uses the activity's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public UserBankCardInfoActivity_ViewBinding(UserBankCardInfoActivity target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of the wrong class makes the constructor
        // throw, and the field name in quotes appears in the error message.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
        target.mTvBankCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'mTvBankCardNumber'", TextView.class);
        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
        target.mTvBankCardType = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_type, "field 'mTvBankCardType'", TextView.class);
        target.mTvBankCardMaster = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_master, "field 'mTvBankCardMaster'", TextView.class);
        target.mTvBankCardBindMobile = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_bind_mobile, "field 'mTvBankCardBindMobile'", TextView.class);
        target.mTvBankCardBindTime = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_bind_time, "field 'mTvBankCardBindTime'", TextView.class);
    }

    @Override
    public void unbind() {
        UserBankCardInfoActivity target = this.target;
        // Guards against a repeated unbind, which would otherwise leave the activity's fields
        // already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the views so the activity no longer holds references to them
        // after unbinding.
        target.mTopBar = null;
        target.mTvBankCardNumber = null;
        target.mTvBankName = null;
        target.mTvBankCardType = null;
        target.mTvBankCardMaster = null;
        target.mTvBankCardBindMobile = null;
        target.mTvBankCardBindTime = null;
    }
}
