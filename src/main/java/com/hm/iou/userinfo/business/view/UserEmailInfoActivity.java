/*
 * Shows the bound email and its bind time, loaded through UserDataPresenter. The top bar's text
 * menu opens the change-email route, and a failed load opens the bind-email route instead; both
 * close this page, so it never stays behind on the back stack.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.api.PersonApi;
import com.hm.iou.userinfo.bean.EmailInfoBean;
import com.hm.iou.userinfo.business.UserDataContract;
import com.hm.iou.userinfo.business.UserDataPresenter;

/** The bound email and what it serves; the top bar's menu changes it. */
public class UserEmailInfoActivity extends BaseActivity<UserDataPresenter<EmailInfoBean>>
        implements UserDataContract.View<EmailInfoBean> {

    HMTopBarView mTopBar;
    TextView mTvEmailNumber;
    TextView mTvFindLoginPsdDesc;
    ImageView mIvBackUpReceiptFlag;
    TextView mTvBackUpReceiptDesc;
    TextView mTvSignDefaultContactWay;
    TextView mTvBindEmailTimeDesc;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_email_info;
    }

    @Override
    protected UserDataPresenter<EmailInfoBean> initPresenter() {
        return new UserDataPresenter<>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.person_email_info));
        mTopBar.setRightText(getString(R.string.person_change_email));
        mTopBar.setOnMenuClickListener(new HMTopBarView.OnMenuClickListener() {
            @Override
            public void onClickTextMenu() {
                // Closing right after navigating means returning from the change flow does not
                // land on this page with the old address.
                Router.getInstance().build("hmiou://m.54jietiao.com/person/change_email_verify").navigation(mContext);
                closeCurrPage();
            }

            @Override
            public void onClickImageMenu() {
            }
        });
        // Loaded once at creation, after the menu is wired.
        mPresenter.load(PersonApi.getEmailInfo());
    }

    @Override
    public void showData(EmailInfoBean info) {
        mTvEmailNumber.setText(info.getEmail());
        // The bind time is inserted into the person_bind_time_is text.
        mTvBindEmailTimeDesc.setText(getString(R.string.person_bind_time_is, info.getBindTime()));
    }

    /** No email bound yet: the bind screen instead. */
    @Override
    public void showLoadFailed(String msg) {
        // Closing keeps an empty email page off the back stack.
        Router.getInstance().build("hmiou://m.54jietiao.com/login/bind_email").navigation(this);
        closeCurrPage();
    }
}
