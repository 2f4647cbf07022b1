/*
 * Collects the card number and bank mobile, shows the signed-in user's name, and hands the two
 * values to BindBankPresenter. A successful bind closes the page with RESULT_OK for the caller.
 * The view fields are used as already bound to the layout, since this class never looks them up
 * itself.
 */
package com.hm.iou.pay.business.bindbank.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.pay.business.bindbank.BindBankContract;
import com.hm.iou.pay.business.bindbank.BindBankPresenter;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.user.UserManager;

/** Binds a bank card by the 4-element check: the user's real name and ID, card no and bank mobile. */
public class RealBindBankActivity extends BaseActivity<BindBankPresenter> implements BindBankContract.View {

    HMTopBarView mTopBarView;
    TextView mTvName;
    EditText mEtCardNo;
    ImageView mIvCardNoAbout;
    EditText mEtMobile;
    ImageView mIvMobileAbout;
    Button mBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_activity_real_bind_bank;
    }

    @Override
    protected BindBankPresenter initPresenter() {
        return new BindBankPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBarView.setTitle(getString(R.string.pay_bind_bank_title));
        UserInfo userInfo = UserManager.getInstance(this).getUserInfo();
        // With no user info, the name field is set to null instead of reading from a null object.
        mTvName.setText(userInfo == null ? null : userInfo.getName());
    }

    /**
     * One handler for the three info icons and the submit button, told apart by view id. Any other
     * id is ignored.
     */
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_fourelement_name_i) {
            toastMessage(R.string.pay_bind_bank_name_about);
        } else if (id == R.id.iv_fourelement_cardno_i) {
            toastMessage(R.string.pay_bind_bank_cardno_about);
        } else if (id == R.id.iv_fourelement_mobile_i) {
            toastMessage(R.string.pay_bind_bank_mobile_about);
        } else if (id == R.id.btn_four_element_submit) {
            // Both inputs are trimmed before the checks, so spaces alone count as empty. For
            // example, " " gives the empty-card-number toast.
            String cardNo = mEtCardNo.getText().toString().trim();
            String mobile = mEtMobile.getText().toString().trim();
            // The card number is checked first, so with both fields empty only its toast shows.
            if (TextUtils.isEmpty(cardNo)) {
                toastMessage(R.string.pay_bind_bank_cardno_empty);
            } else if (TextUtils.isEmpty(mobile)) {
                toastMessage(R.string.pay_bind_bank_mobile_empty);
            } else {
                // Only presence is checked here. The format, and the match with the user's real
                // name and ID, are left to the server.
                mPresenter.bindBankCard(cardNo, mobile);
            }
        }
    }

    @Override
    public void onBindSuccess() {
        toastMessage(R.string.pay_bind_bank_success);
        // RESULT_OK tells an activity that started this one for a result that the card is now
        // bound.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
