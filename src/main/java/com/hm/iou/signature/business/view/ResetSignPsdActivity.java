/*
 * Lets the user choose a new signing password after a face check. initEventAndData takes the name,
 * ID number and face-check sn from the launching Intent, or from the saved state on recreation.
 * initView then shows the name and ID number and wires the code input. Completing the input stores
 * the password and enables the save button, and clicking that button sends the face-check sn and
 * password to the presenter.
 */
package com.hm.iou.signature.business.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.signature.contract.ResetSignPsdView;
import com.hm.iou.signature.presenter.ResetSignPsdPresenter;
import com.hm.iou.uikit.keyboard.input.HMInputCodeView;
import com.hm.iou.uikit.keyboard.input.OnInputCodeListener;
import com.hm.iou.uikit.widget.keyboard.KeyboardWindowCallback;

/**
 * 修改签名密码
 */
public class ResetSignPsdActivity extends BaseActivity<ResetSignPsdPresenter> implements ResetSignPsdView {

    @BindView(R.id.tv_id_card_name)
    TextView mTvIdCardName;

    @BindView(R.id.tv_id_card_code)
    TextView mTvIdCardCode;

    @BindView(R.id.btn_save_password)
    Button mBtnSavePassword;

    @BindView(R.id.ll_keyboard)
    LinearLayout mLlKeyBoard;

    @BindView(R.id.inputCodeView)
    HMInputCodeView mInputCodeView;

    //用户姓名
    String userName;

    /**
     * Set only by onInputComplete, and not part of the saved instance state.
     */
    String password;

    //用户身份证号
    String userIdCard;

    //人脸识别sn
    String faceCheckSn;

    private void initView() {
        mTvIdCardName.setText(userName);
        mTvIdCardCode.setText(userIdCard);
        mInputCodeView.bindKeyboard(this.getWindow(), new KeyboardWindowCallback(mContext));
        mInputCodeView.setOnInputCodeListener(new OnInputCodeListener() {
            @Override
            public void onInputComplete(String inputCodes) {
                password = inputCodes;
                // Enabling here and disabling in onInputIncomplete keeps the save button tied to a
                // full code.
                mBtnSavePassword.setEnabled(true);
            }

            @Override
            public void onInputIncomplete() {
                mBtnSavePassword.setEnabled(false);
            }
        });
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        userName = intent.getStringExtra("user_name");
        userIdCard = intent.getStringExtra("user_id_card");
        faceCheckSn = intent.getStringExtra("face_check_sn");

        // Saved state replaces the Intent values so that what onSaveInstanceState wrote survives
        // recreation; the keys match the ones written below.
        if (null != savedInstanceState) {
            userName = savedInstanceState.getString("user_name");
            userIdCard = savedInstanceState.getString("user_id_card");
            faceCheckSn = savedInstanceState.getString("face_check_sn");
        }
        // Must run after the fields are assigned, because it copies the name and ID number into
        // the text views.
        initView();
    }

    @OnClick(R.id.btn_save_password)
    public void onClick(View view) {
        mPresenter.resetSignPsd(faceCheckSn,password);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("user_name",userName);
        outState.putString("user_id_card",userIdCard);
        outState.putString("face_check_sn",faceCheckSn);
    }

    @Override
    protected ResetSignPsdPresenter initPresenter() {
        return new ResetSignPsdPresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signature_activity_reset_sign_psd;
    }
}
