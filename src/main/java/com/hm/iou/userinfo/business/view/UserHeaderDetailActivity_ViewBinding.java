/*
 * Binds UserHeaderDetailActivity's top bar and header image view through required id lookups, and
 * unbind nulls both fields once.
 */
package com.hm.iou.userinfo.business.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

public class UserHeaderDetailActivity_ViewBinding implements Unbinder {

    private UserHeaderDetailActivity target;

    public UserHeaderDetailActivity_ViewBinding(UserHeaderDetailActivity target) {
        // Searches the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UserHeaderDetailActivity_ViewBinding(UserHeaderDetailActivity target, View source) {
        this.target = target;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", HMTopBarView.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    }

    @Override
    public void unbind() {
        UserHeaderDetailActivity target = this.target;
        // A second unbind throws an IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTopBar = null;
        target.mIvHeader = null;
    }
}
