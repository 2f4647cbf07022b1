/*
 * Edits the nickname and the sex together. The nickname is prefilled from the kept user and the
 * sex from the launching intent, and a dialog changes the sex. mSex always holds the value behind
 * the label because showSex is its only writer. The submit button sends that value with the
 * trimmed nickname through the profile-saving presenter.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.SexEnum;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.user.UserManager;
import com.hm.iou.userinfo.business.ModifyInfoContract;
import com.hm.iou.userinfo.business.ModifyInfoPresenter;

/** Changes the nickname and the sex (SexSelectDialog); extra "sex": the current SexEnum value. */
public class ModifyNicknameAndSexActivity extends BaseActivity<ModifyInfoPresenter> implements ModifyInfoContract.View {

    HMTopBarView mTopBarView;
    EditText mEtNickName;
    TextView mTvSex;
    Button mBtnSubmit;

    /**
     * Set only by showSex; this is the value sent on submit.
     */
    private int mSex;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_modify_nickname_sex;
    }

    @Override
    protected ModifyInfoPresenter initPresenter() {
        return new ModifyInfoPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBarView.setTitle(getString(R.string.person_nickname));
        mEtNickName.setText(UserManager.getInstance(this).getUserInfo().getNickName());
        String sex = getIntent().getStringExtra("sex");
        // An absent or empty extra becomes 0; any other text must parse as an integer, or parseInt
        // throws.
        showSex(TextUtils.isEmpty(sex) ? 0 : Integer.parseInt(sex));
        mTvSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SexSelectDialog.create(mContext, new SexSelectDialog.OnSexSelectListener() {
                    @Override
                    public void onSexSelected(int sex) {
                        showSex(sex);
                    }
                }).show();
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = mEtNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    toastMessage(R.string.person_input_nickname);
                    return;
                }
                // A non-empty nickname is required; the sex is sent as it stands, even if it was
                // never set.
                mPresenter.updateNicknameAndSex(nickName, mSex);
            }
        });
    }

    private void showSex(int sex) {
        mSex = sex;
        // Any value other than the two SexEnum values shows not set.
        if (sex == SexEnum.MALE.getValue()) {
            mTvSex.setText(R.string.person_sex_male);
        } else if (sex == SexEnum.FEMALE.getValue()) {
            mTvSex.setText(R.string.person_sex_female);
        } else {
            mTvSex.setText(R.string.person_not_set);
        }
    }

    @Override
    public void onSaved() {
        // Closes after the presenter has saved and stored the new nickname.
        closeCurrPage();
    }
}
