/*
 * Assigns UserEmailInfoActivity's top bar, one image view and five text views by required id
 * lookups in the activity's view tree. No click handlers are attached, so unbind only needs to
 * null those fields. It must be bound after the layout is set, and unbound at most once.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

public class UserEmailInfoActivity_ViewBinding implements Unbinder {
    private UserEmailInfoActivity target;

    public UserEmailInfoActivity_ViewBinding(UserEmailInfoActivity target) {
        // Binding to the decor view means every id below must exist in the activity's inflated
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public UserEmailInfoActivity_ViewBinding(UserEmailInfoActivity target, View source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, if the id is missing or the view
        // is not of the requested class, such as ImageView for the receipt flag.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'mTopBar'", HMTopBarView.class);
        target.mTvEmailNumber = Utils.findRequiredViewAsType(source, R.id.tv_email_number, "field 'mTvEmailNumber'", TextView.class);
        target.mTvFindLoginPsdDesc = Utils.findRequiredViewAsType(source, R.id.tv_find_login_psd_desc, "field 'mTvFindLoginPsdDesc'", TextView.class);
        target.mIvBackUpReceiptFlag = Utils.findRequiredViewAsType(source, R.id.iv_back_up_receipt_flag, "field 'mIvBackUpReceiptFlag'", ImageView.class);
        target.mTvBackUpReceiptDesc = Utils.findRequiredViewAsType(source, R.id.tv_back_up_receipt_desc, "field 'mTvBackUpReceiptDesc'", TextView.class);
        target.mTvSignDefaultContactWay = Utils.findRequiredViewAsType(source, R.id.tv_sign_default_contact_way, "field 'mTvSignDefaultContactWay'", TextView.class);
        target.mTvBindEmailTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_bind_email_time_desc, "field 'mTvBindEmailTimeDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        UserEmailInfoActivity target = this.target;
        // A repeated unbind throws, because target was already set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the activity's references to its views once the bindings are
        // cleared.
        target.mTopBar = null;
        target.mTvEmailNumber = null;
        target.mTvFindLoginPsdDesc = null;
        target.mIvBackUpReceiptFlag = null;
        target.mTvBackUpReceiptDesc = null;
        target.mTvSignDefaultContactWay = null;
        target.mTvBindEmailTimeDesc = null;
    }
}
