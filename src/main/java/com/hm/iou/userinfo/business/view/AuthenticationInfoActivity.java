/*
 * Shows the user's real-name authentication record, loaded once through the generic data
 * presenter. The header avatar comes from the locally kept user, not the server reply. The text
 * fields and the three done/undone rows come from the reply, and a failed load closes the page.
 * Each row is drawn by showFlag, which picks both the icon and the caption from one boolean so
 * they always agree.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.facecheck.FaceCheckNavigator;
import com.hm.iou.professional.R;
import com.hm.iou.tools.ImageLoader;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.user.UserManager;
import com.hm.iou.userinfo.api.PersonApi;
import com.hm.iou.userinfo.bean.AuthenticationInfoBean;
import com.hm.iou.userinfo.business.UserDataContract;
import com.hm.iou.userinfo.business.UserDataPresenter;

/** The real-name authentication: name, ID number and validity, what is done; "update" photographs the new ID card. */
public class AuthenticationInfoActivity extends BaseActivity<UserDataPresenter<AuthenticationInfoBean>>
        implements UserDataContract.View<AuthenticationInfoBean> {

    RelativeLayout mRlHeader;
    ImageView mIvHeader;
    TextView mTvName;
    TextView mTvIdCard;
    TextView mTvIdCardValidTime;
    TextView mTvUpdateFlag;
    TextView mTvIdCardPhotoDesc;
    TextView mTvIsAdultDesc;
    TextView mTvHandlerSignatureDesc;
    TextView mTvAuthenticationTimeDesc;
    ImageView mIvIdCardPhotoFlag;
    ImageView mIvIsAdultFlag;
    ImageView mIvHandlerSignatureFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_authentication_info;
    }

    @Override
    protected UserDataPresenter<AuthenticationInfoBean> initPresenter() {
        return new UserDataPresenter<>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((HMTopBarView) findViewById(R.id.topbar)).setTitle(getString(R.string.person_authentication_info));
        // The avatar is drawn apart from the server call, so it does not wait for the reply.
        ImageLoader.getInstance(this).displayImage(UserManager.getInstance(this).getUserInfo().getAvatarUrl(), mIvHeader);
        mPresenter.load(PersonApi.getAuthenticationInfo());
    }

    @Override
    public void showData(AuthenticationInfoBean info) {
        mTvName.setText(info.getName());
        mTvIdCard.setText(info.getIdCardNum());
        mTvIdCardValidTime.setText(info.getIdCardValidTime());
        showFlag(mIvIdCardPhotoFlag, mTvIdCardPhotoDesc, info.isIdCardPhoto());
        showFlag(mIvIsAdultFlag, mTvIsAdultDesc, info.isAdult());
        showFlag(mIvHandlerSignatureFlag, mTvHandlerSignatureDesc, info.isHandSignature());
        mTvAuthenticationTimeDesc.setText(info.getAuthTime());
    }

    /**
     * Example: done true gives the black check icon and the done caption; false gives the default
     * icon and the undone caption.
     */
    private void showFlag(ImageView flag, TextView desc, boolean done) {
        flag.setImageResource(done ? R.mipmap.uikit_icon_check_black : R.mipmap.uikit_icon_check_default);
        desc.setText(done ? R.string.person_done : R.string.person_undone);
    }

    /** The server has said why (not authenticated yet); nothing to show. */
    @Override
    public void showLoadFailed(String msg) {
        // Any failure, whatever msg says, leaves the page; msg itself is not shown here.
        closeCurrPage();
    }

    /**
     * Starts the ID card update flow without closing this page.
     */
    void onClick() {
        FaceCheckNavigator.toIdCardUpdate(this);
    }
}
