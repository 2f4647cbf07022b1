/*
 * Shows the current avatar large and lets the top bar's text menu pick a new image. The picked
 * content URI is kept in mNewAvatar and sent to ModifyInfoPresenter; only when the presenter
 * reports onSaved is that same URI drawn, so the image on screen changes only after a successful
 * save.
 */
package com.hm.iou.userinfo.business.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.tools.ImageLoader;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.user.UserManager;
import com.hm.iou.userinfo.business.ModifyInfoContract;
import com.hm.iou.userinfo.business.ModifyInfoPresenter;

/** The avatar, large; the top bar's menu picks a new picture and saves it. */
public class UserHeaderDetailActivity extends BaseActivity<ModifyInfoPresenter> implements ModifyInfoContract.View {

    /**
     * Request code that ties the picker's result back to onActivityResult.
     */
    private static final int REQ_AVATAR = 1;

    HMTopBarView mTopBar;
    ImageView mIvHeader;

    /**
     * URI of the picked image, held between the request and onSaved; null until something is
     * picked.
     */
    private String mNewAvatar;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_user_header_detail;
    }

    @Override
    protected ModifyInfoPresenter initPresenter() {
        return new ModifyInfoPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.person_avatar));
        mTopBar.setRightText(getString(R.string.person_change_avatar));
        mTopBar.setOnMenuClickListener(new HMTopBarView.OnMenuClickListener() {
            @Override
            public void onClickTextMenu() {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_AVATAR);
            }

            @Override
            public void onClickImageMenu() {
            }
        });
        // The first image comes from UserManager's cached user info.
        ImageLoader.getInstance(this).displayImage(UserManager.getInstance(this).getUserInfo().getAvatarUrl(), mIvHeader);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker is left without a choice.
        Uri uri = data == null ? null : data.getData();
        // All three must hold; a canceled pick or a result for another request changes nothing.
        if (requestCode == REQ_AVATAR && resultCode == RESULT_OK && uri != null) {
            mNewAvatar = uri.toString();
            mPresenter.updateAvatar(mNewAvatar);
        }
    }

    @Override
    public void onSaved() {
        // Redraws from the locally picked URI rather than re-reading the user info.
        ImageLoader.getInstance(this).displayImage(mNewAvatar, mIvHeader);
    }
}
