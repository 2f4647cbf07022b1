/*
 * Lets a user set a first signing password after identity checks. initEventAndData reads the name,
 * sex, ID number, front and back OCR sns and face-check sn from the Intent, and lets saved state
 * replace them on recreation. initView shows the name and ID number and wires the code input. A
 * complete code is stored and enables the save button, whose click passes all seven values to the
 * presenter. onSaveInstanceState writes the same six keys that initEventAndData reads back.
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
import com.hm.iou.signature.contract.SetSignPsdView;
import com.hm.iou.signature.presenter.SetSignPsdPresenter;
import com.hm.iou.uikit.keyboard.input.HMInputCodeView;
import com.hm.iou.uikit.keyboard.input.OnInputCodeListener;
import com.hm.iou.uikit.widget.keyboard.KeyboardWindowCallback;

/**
 * 设置签名密码
 */
public class SetSignPsdActivity extends BaseActivity<SetSignPsdPresenter> implements SetSignPsdView {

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
    private String userName;

    /**
     * Holds 0 when the Intent lacks user_sex, and also when the saved state lacks it, since getInt
     * defaults to 0.
     */
    public int userSex;

    /**
     * Set only by onInputComplete, and not saved with the instance state.
     */
    String password;

    //用户身份证号
    private  String userIdCard;

    //身份证正面OCR
    private String ocrIdCardFrontSn;

    //身份证反面OCR
    private String ocrIdCardBackSn;

    //人脸识别sn
    private String faceCheckSn;

    private void initView() {
        mTvIdCardName.setText(userName);
        mTvIdCardCode.setText(userIdCard);
        mInputCodeView.bindKeyboard(this.getWindow(), new KeyboardWindowCallback(mContext));
        mInputCodeView.setOnInputCodeListener(new OnInputCodeListener() {
            @Override
            public void onInputComplete(String inputCodes) {
                password = inputCodes;
                // Enabled here and disabled in onInputIncomplete, so the button follows whether
                // the code is full.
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
        userSex = intent.getIntExtra("user_sex",0);
        userIdCard = intent.getStringExtra("user_id_card");
        ocrIdCardFrontSn = intent.getStringExtra("ocr_id_card_front_sn");
        ocrIdCardBackSn = intent.getStringExtra("ocr_id_card_back_sn");
        faceCheckSn = intent.getStringExtra("face_check_sn");

        // Values from the saved state replace the Intent's. A key absent from the bundle yields
        // null, or 0 for sex.
        if (null != savedInstanceState) {
            userName = savedInstanceState.getString("user_name");
            userSex = savedInstanceState.getInt("user_sex");
            userIdCard = savedInstanceState.getString("user_id_card");
            ocrIdCardFrontSn = savedInstanceState.getString("ocr_id_card_front_sn");
            ocrIdCardBackSn = savedInstanceState.getString("ocr_id_card_back_sn");
            faceCheckSn = savedInstanceState.getString("face_check_sn");
        }
        initView();
    }

    @OnClick(R.id.btn_save_password)
    public void onClick(View view) {
        // The arguments go in this order: name, sex, ID number, front sn, back sn, face sn,
        // password.
        mPresenter.setSignPsd(userName,userSex,userIdCard,ocrIdCardFrontSn,ocrIdCardBackSn,faceCheckSn,password);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("user_name",userName);
        outState.putInt("user_sex",userSex);
        outState.putString("user_id_card",userIdCard);
        outState.putString("ocr_id_card_front_sn",ocrIdCardFrontSn);
        outState.putString("ocr_id_card_back_sn",ocrIdCardBackSn);
        outState.putString("face_check_sn",faceCheckSn);
    }

    @Override
    protected SetSignPsdPresenter initPresenter() {
        return new SetSignPsdPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signature_activity_set_sign_psd;
    }

    /**
     * Because super is not called, the back key does not finish this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
