/*
 * Loads the bound bank card once through UserDataPresenter and copies each field into its own text
 * view; if the load fails the page simply closes.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.api.PersonApi;
import com.hm.iou.userinfo.bean.BankCardInfoBean;
import com.hm.iou.userinfo.business.UserDataContract;
import com.hm.iou.userinfo.business.UserDataPresenter;

/** The bound bank card, read-only. */
public class UserBankCardInfoActivity extends BaseActivity<UserDataPresenter<BankCardInfoBean>>
        implements UserDataContract.View<BankCardInfoBean> {

    HMTopBarView mTopBar;
    TextView mTvBankCardNumber;
    TextView mTvBankName;
    TextView mTvBankCardType;
    TextView mTvBankCardMaster;
    TextView mTvBankCardBindMobile;
    TextView mTvBankCardBindTime;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_bank_card_info;
    }

    @Override
    protected UserDataPresenter<BankCardInfoBean> initPresenter() {
        return new UserDataPresenter<>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.person_bank_card_info));
        // Loaded once at creation; nothing reloads it on resume.
        mPresenter.load(PersonApi.getBankCardInfo());
    }

    @Override
    public void showData(BankCardInfoBean card) {
        // Every field is shown as the server string, unformatted.
        mTvBankCardNumber.setText(card.getCardNo());
        mTvBankName.setText(card.getBankName());
        mTvBankCardType.setText(card.getCardType());
        mTvBankCardMaster.setText(card.getHolder());
        mTvBankCardBindMobile.setText(card.getBindMobile());
        mTvBankCardBindTime.setText(card.getBindTime());
    }

    /** The server has said why (no card bound); nothing to show. */
    @Override
    public void showLoadFailed(String msg) {
        // The message is not shown here; the page just closes.
        closeCurrPage();
    }
}
