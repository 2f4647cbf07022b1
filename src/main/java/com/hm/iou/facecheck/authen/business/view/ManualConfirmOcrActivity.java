/*
 * Lets the user confirm ID card details before face check. Name, number, sex, two serial numbers
 * and validity arrive as intent extras, are shown formatted and are handed to the presenter. The
 * user can accept them and start face check, or first correct the name in an input dialog. Face
 * check returns under request 102, the presenter uploads under 103, and the serial number from
 * that result is submitted. All six values are written to the saved state, including an edited
 * name.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.H5Launcher;
import com.hm.iou.facecheck.FaceCheckNavigator;
import com.hm.iou.facecheck.core.contract.ManualConfirmOcrView;
import com.hm.iou.facecheck.core.contract.presenter.ManualConfirmOcrPresenter;
import com.hm.iou.facecheck.core.util.IdCardFormatUtil;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;

import java.util.ArrayList;

public class ManualConfirmOcrActivity extends BaseActivity<ManualConfirmOcrPresenter> implements ManualConfirmOcrView {

    @BindView(R.id.topBar)
    HMTopBarView mTopBar;
    @BindView(R.id.tv_up_name)
    TextView mTvName;
    @BindView(R.id.tv_up_idNo)
    TextView mTvIdNo;
    @BindView(R.id.tv_up_validity)
    TextView mTvValidity;

    /**
     * Copies of the intent extras, replaced by saved state on recreation; name also changes when
     * the user edits it.
     */
    private String name;
    private String idNum;
    private String sex;
    private String snFront;
    private String snBack;
    private String validity;

    @Override
    protected int getLayoutId() {
        return R.layout.facecheck_activity_manual_confirm_ocrinfo;
    }

    @Override
    protected ManualConfirmOcrPresenter initPresenter() {
        return new ManualConfirmOcrPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle bundle) {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        idNum = intent.getStringExtra("id_num");
        sex = intent.getStringExtra("sex");
        snFront = intent.getStringExtra("sn_front");
        snBack = intent.getStringExtra("sn_back");
        validity = intent.getStringExtra("validity");

        // When a bundle exists, every value comes from it. A key missing from the bundle yields
        // null rather than falling back to the intent value.
        if (bundle != null) {
            name = bundle.getString("name");
            idNum = bundle.getString("id_num");
            sex = bundle.getString("sex");
            snFront = bundle.getString("sn_front");
            snBack = bundle.getString("sn_back");
            validity = bundle.getString("validity");
        }

        mTopBar.setOnMenuClickListener(new HMTopBarView.OnMenuClickListener() {
            @Override
            public void onClickImageMenu() {

            }

            @Override
            public void onClickTextMenu() {
                // The text menu opens the help page for real-name authentication; the image menu
                // does nothing.
                H5Launcher.openHelpPage(ManualConfirmOcrActivity.this, "Real_Name_Auth", "About_Person_Auth");
            }
        });

        initViews();

        // The presenter is initialised with the same values the views show; later name edits reach
        // it through setName.
        mPresenter.init(name, idNum, sex, snFront, snBack, validity);
    }

    private void initViews() {
        mTvName.setText(name);
        // Number and validity go through IdCardFormatUtil for display only; the fields keep the
        // raw values that go to the presenter and the saved state.
        mTvIdNo.setText(IdCardFormatUtil.formatIdNum(idNum));
        mTvValidity.setText("有效期 " + IdCardFormatUtil.formatValidity(validity));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("name", name);
        outState.putString("id_num", idNum);
        outState.putString("sex", sex);
        outState.putString("sn_front", snFront);
        outState.putString("sn_back", snBack);
        outState.putString("validity", validity);
    }

    @OnClick({R.id.btn_ocr_left, R.id.btn_ocr_right})
    void onClick(View view) {
        if (view.getId() == R.id.btn_ocr_left) {
            // The left button edits the name, prefilled with the current one; the right button
            // accepts the details as shown.
            showInputNameDialog(name);
        } else if (view.getId() == R.id.btn_ocr_right) {
            startFaceCheck();
        }
    }

    private void showInputNameDialog(final String name) {
        InputNameDialog inputNameDialog = new InputNameDialog(this);
        inputNameDialog.setName(name);
        inputNameDialog.setOnConfirmListener(new InputNameDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String newName) {
                // Empty input only shows a toast and does not start face check.
                if (TextUtils.isEmpty(newName)) {
                    toastMessage("请输入真实姓名");
                } else {
                    // Both the field and the presenter get the new name, so the next
                    // onSaveInstanceState keeps it and the presenter holds it before face check
                    // starts.
                    ManualConfirmOcrActivity.this.name = newName;
                    mPresenter.setName(ManualConfirmOcrActivity.this.name);
                    startFaceCheck();
                }
            }
        });
        inputNameDialog.setCancelable(false);
        inputNameDialog.setCanceledOnTouchOutside(true);
        inputNameDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, and so are OK results without an Intent.
        if (RESULT_OK == resultCode) { //有数据返回
            if (null == data) {
                return;
            }

            if (102 == requestCode) { //录视频与照片完成
                // The recording, the image list and the encrypted data path are uploaded together.
                // 103 is the request code under which the upload result returns here.
                String videoPath = data.getStringExtra("extra_result_video_path");
                ArrayList<String> imageList = (ArrayList<String>) data.getSerializableExtra("extra_result_list_image_path");
                String encryptedDataPath = data.getStringExtra("extra_result_encrypted_data_path");

                //文件上传
                mPresenter.uploadFaceCheckFiles(103, videoPath, encryptedDataPath, imageList);

            } else if (103 == requestCode) { //文件上传
                LogUtil.log("文件上传，resultCode=" + resultCode);
                // The serial number from the upload result is the only value submitFaceCheck
                // receives.
                String sn = data.getStringExtra("extra_result_face_check_sn");
                LogUtil.log("文件上传成功，交易流水号=" + sn);
                //上传文件成功，提交
                mPresenter.submitFaceCheck(sn);
            }
        }
    }
    @Override
    public void startFaceCheck() {
        // Request code 102 brings the face check result back to onActivityResult.
        FaceCheckNavigator.toFaceCheck(this, true, true, 102);
    }
}
