/*
 * Drives the ID card capture screen. Tapping the front or back card image opens a camera screen,
 * and the captured file path comes back through onActivityResult, where it is shown and stored.
 * The Next button is enabled only once both sides are available. Next hands both paths to the
 * presenter, which calls back through the IDCardOcrView methods to redraw or reset images, toggle
 * Next, show a dialog confirming the recognised name and number, or start face check. Face check
 * then runs as two chained results: request 102 returns the recording, the presenter uploads it
 * under request 103, and the serial number from 103 is submitted.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.H5Launcher;
import com.hm.iou.facecheck.core.contract.IDCardOcrView;
import com.hm.iou.facecheck.core.contract.presenter.IDCardOcrPresenter;
import com.hm.iou.facecheck.core.util.ScreenUtil;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.professional.R;
import com.hm.iou.tools.FastClickUtil;
import com.hm.iou.tools.ImageLoader;
import com.hm.iou.uikit.HMTopBarView;

import java.util.ArrayList;

public class IDCardOcrActivity extends BaseActivity<IDCardOcrPresenter> implements IDCardOcrView {

    @BindView(R.id.topBar)
    HMTopBarView mTopBarView;
    @BindView(R.id.iv_id_card_front)
    ImageView mIvIdCardFront;
    @BindView(R.id.iv_id_card_back)
    ImageView mIvIdCardBack;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Local path of the latest front capture, or null after resetFrontImage, and is passed to
     * submitIdCard with backImagePath. This class does not write it to outState, so after
     * recreation only the presenter's isFrontReady and isBackReady checks can report a side that
     * has no path here.
     */
    private String frontImagePath;
    private String backImagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.facecheck_activity_idcard_ocr;
    }

    @Override
    protected IDCardOcrPresenter initPresenter() {
        return new IDCardOcrPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle bundle) {
        // The text menu opens a help page in the H5 launcher, and the image menu does nothing.
        mTopBarView.setOnMenuClickListener(new HMTopBarView.OnMenuClickListener() {
            @Override
            public void onClickImageMenu() {

            }

            @Override
            public void onClickTextMenu() {
                H5Launcher.openUrl(IDCardOcrActivity.this, "hmiou://m.app.example/facecheck/st/ocr_fail_desc");
            }
        });
        // init runs before start so the presenter has the launch intent and any bundle written by
        // saveState before it begins.
        mPresenter.init(getIntent(), bundle);
        mPresenter.start();
    }

    /**
     * 拍摄身份证正面照
     */
    private void openFrontCamera() {
        // An orientation of 0 from ScreenUtil asks for portrait-first capture, and any other value
        // does not. Request code 100 is matched in onActivityResult.
        boolean usePortraitFirst;
        if (ScreenUtil.getOrientation(this) == 0) {
            usePortraitFirst = true;
        } else {
            usePortraitFirst = false;
        }
        com.hm.iou.facecheck.FaceCheckNavigator.toIdCardFrontCamera(this, 100, usePortraitFirst);
    }

    /**
     * 拍摄身份证反面照
     */
    private void openBackCamera() {
        // Same orientation rule as the front camera, but under request code 101, which
        // onActivityResult treats as the back side.
        boolean usePortraitFirst;
        if (ScreenUtil.getOrientation(this) == 0) {
            usePortraitFirst = true;
        } else {
            usePortraitFirst = false;
        }
        com.hm.iou.facecheck.FaceCheckNavigator.toIdCardBackCamera(this, 101, usePortraitFirst);
    }

    @OnClick({R.id.iv_id_card_front, R.id.iv_id_card_back, R.id.btn_next})
    public void onClick(View view) {
        // Each branch is also guarded by FastClickUtil, on top of the debounced listener from the
        // binding, so a quick double tap does not open two camera screens or submit twice.
        if (view.getId() == R.id.iv_id_card_front) {
            if (!FastClickUtil.isFastClick()) {
                openFrontCamera();
            }
        } else if (view.getId() == R.id.iv_id_card_back) {
            if (!FastClickUtil.isFastClick()) {
                openBackCamera();
            }
        } else if (view.getId() == R.id.btn_next) {
            if (!FastClickUtil.isFastClick()) {
                // Either path can still be null if that side was not captured in this instance;
                // the presenter receives them as they are.
                mPresenter.submitIdCard(frontImagePath, backImagePath);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and so is an OK result without an Intent, leaving the
        // images and the Next button as they were.
        if (RESULT_OK == resultCode) { //有数据返回
            if (null == data) {
                return;
            }

            if (100 == requestCode) { //拍摄正面照完成
                // The presenter reset comes before the new path is stored. If that reset reaches
                // resetFrontImage, which nulls frontImagePath and disables Next, the fresh path
                // assigned afterwards survives it.
                mPresenter.resetFront();
                frontImagePath = data.getStringExtra("extra_result_image_path");
                ImageLoader.getInstance(mContext).displayImage("file://" + frontImagePath, mIvIdCardFront);
                // Next is enabled only when the new front path is non-empty and the back side is
                // covered, either by the presenter or by a stored path. Example: front "/a.jpg",
                // backImagePath null and isBackReady false gives disabled; the same with
                // isBackReady true gives enabled.
                if (TextUtils.isEmpty(frontImagePath) || (!mPresenter.isBackReady() && TextUtils.isEmpty(backImagePath))) {
                    setNextEnabled(false);
                } else {
                    setNextEnabled(true);
                }
            } else if (101 == requestCode) { //拍摄反面照完成
                mPresenter.resetBack();
                backImagePath = data.getStringExtra("extra_result_image_path");
                ImageLoader.getInstance(mContext).displayImage("file://" + backImagePath, mIvIdCardBack);
                // Mirror of the front rule. Example: back "/b.jpg", frontImagePath null and
                // isFrontReady false keeps Next disabled until the front is captured.
                if ((mPresenter.isFrontReady() || !TextUtils.isEmpty(frontImagePath)) && !TextUtils.isEmpty(backImagePath)) {
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                }
            } else if (102 == requestCode) { //录视频与照片完成
                // The recording, the image list and the encrypted data path from the face check
                // screen are uploaded together. 103 is the request code under which the upload
                // result comes back to this method.
                String videoPath = data.getStringExtra("extra_result_video_path");
                ArrayList<String> imageList = (ArrayList<String>) data.getSerializableExtra("extra_result_list_image_path");
                String encryptedDataPath = data.getStringExtra("extra_result_encrypted_data_path");

                //文件上传
                mPresenter.uploadFaceCheckFiles(103, videoPath, encryptedDataPath, imageList);

            } else if (103 == requestCode) { //文件上传
                LogUtil.log("文件上传，resultCode=" + resultCode);
                // The serial number from the upload result is the only value passed on to
                // submitFaceCheck.
                String sn = data.getStringExtra("extra_result_face_check_sn");
                LogUtil.log("文件上传成功，交易流水号=" + sn);
                //上传文件成功，提交
                mPresenter.submitFaceCheck(sn);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the presenter's state is saved; this class's two path fields are not written here.
        mPresenter.saveState(outState);
    }

    @Override
    public void showFrontImage(String imagePath) {
        // Unlike onActivityResult, imagePath is displayed as given, with loading and error
        // placeholder drawables.
        ImageLoader.getInstance(mContext).displayImage(imagePath, mIvIdCardFront, R.drawable.uikit_bg_pic_loading_place, R.drawable.uikit_bg_pic_loading_error);
    }

    @Override
    public void resetFrontImage() {
        // Clearing the path and disabling Next together stops the button from submitting a side
        // that is no longer shown.
        frontImagePath = null;

        setNextEnabled(false);

        ImageLoader.getInstance(this).displayResource(R.mipmap.facecheck_bg_id_card_front, mIvIdCardFront);
    }

    @Override
    public void showBackImage(String imagePath) {
        ImageLoader.getInstance(mContext).displayImage(imagePath, mIvIdCardBack, R.drawable.uikit_bg_pic_loading_place, R.drawable.uikit_bg_pic_loading_error);
    }

    @Override
    public void resetBackImage() {
        backImagePath = null;

        setNextEnabled(false);

        ImageLoader.getInstance(this).displayResource(R.mipmap.facecheck_bg_id_card_back, mIvIdCardBack);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        mBtnNext.setEnabled(enabled);
    }

    @Override
    public void startFaceCheck() {
        // Request code 102 routes the recording back into onActivityResult.
        com.hm.iou.facecheck.FaceCheckNavigator.toFaceCheck(this, true, true, 102);
    }

    @Override
    public void showNameErrorDialog(final String name, String idNum) {
        OcrInfoDialog.Builder builder =
                new OcrInfoDialog.Builder(this);
        builder.setName(name);
        builder.setIdNum(idNum);
        builder.setNegativeButtonText("姓名有误，重拍！");
        builder.setOnButtonClickListener(new OcrInfoDialog.OnButtonClickListener() {
            @Override
            public void onPositiveClick() {
                // The update_idcard extra picks the next step: 0, also the default when it is
                // absent, starts face check; 1 asks the presenter to update the ID card; any other
                // value does nothing.
                int type = getIntent().getIntExtra("update_idcard", 0);
                if (type == 0) {
                    startFaceCheck();
                } else if (type == 1) {
                    mPresenter.updateIdCard();
                }
            }

            @Override
            public void onNegativeClick() {
                // Rejecting the name asks the presenter to reset the front side so it can be
                // captured again.
                mPresenter.resetFront();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showUpdateNameDialog(final String name, String idNum) {
        OcrInfoDialog.Builder builder =
                new OcrInfoDialog.Builder(this);
        builder.setName(name);
        builder.setIdNum(idNum);
        builder.setNegativeButtonText("姓名有误，修改！");
        builder.setOnButtonClickListener(new OcrInfoDialog.OnButtonClickListener() {
            @Override
            public void onPositiveClick() {
                int type = getIntent().getIntExtra("update_idcard", 0);
                if (type == 0) {
                    startFaceCheck();
                } else if (type == 1) {
                    mPresenter.updateIdCard();
                }
            }

            @Override
            public void onNegativeClick() {
                // Here rejecting the name opens an editor prefilled with the recognised name,
                // instead of a retake.
                showInputNameDialog(name);
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showInputNameDialog(final String name) {
        InputNameDialog inputNameDialog = new InputNameDialog(this);
        inputNameDialog.setName(name);
        inputNameDialog.setOnConfirmListener(new InputNameDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String newName) {
                // Empty input only shows a toast and does not start face check; a non-empty name
                // reaches the presenter before face check starts.
                if (TextUtils.isEmpty(newName)) {
                    toastMessage("请输入真实姓名");
                } else {
                    mPresenter.setName(newName);
                    startFaceCheck();
                }
            }
        });
        inputNameDialog.setCancelable(false);
        inputNameDialog.setCanceledOnTouchOutside(false);
        inputNameDialog.show();
    }
}
