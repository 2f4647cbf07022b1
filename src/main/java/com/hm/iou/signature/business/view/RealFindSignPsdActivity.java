/*
 * Lets a user who has forgotten the signing password prove who they are. When the screen starts,
 * the presenter loads user info and fills the prompt through showUserName. A completed code in the
 * input view goes to verifyIdCard. The view callbacks requestScanPermissions and startFaceScan
 * each open a routed screen for a result: 103 for the liveness scan and 102 for the plain face
 * scan. onActivityResult tells the two apart by that request code and passes the returned image
 * path back to the presenter for upload, together with the request id in the liveness case.
 */
package com.hm.iou.signature.business.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.H5Launcher;
import com.hm.iou.base.utils.PermissionUtils;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.router.route.RouteBuilder;
import com.hm.iou.signature.contract.SignatureFaceCheckView;
import com.hm.iou.signature.presenter.SignatureFaceCheckPresenter;
import com.hm.iou.tools.NameMaskUtils;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.keyboard.input.HMInputCodeView;
import com.hm.iou.uikit.keyboard.input.OnInputCodeListener;
import com.hm.iou.uikit.widget.keyboard.KeyboardWindowCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class RealFindSignPsdActivity extends BaseActivity<SignatureFaceCheckPresenter> implements SignatureFaceCheckView {


    @BindView(R.id.topBar)
    HMTopBarView mTopBar;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.inputCodeView)
    HMInputCodeView mInputCodeView;

    /**
     * Carries the camera grant result in startFaceScan from the onNext consumer to the
     * doOnComplete action; it is reset to false before each request.
     */
    private boolean cameraPermissionGranted;

    private void initView() {
        mTopBar.setOnMenuClickListener(new HMTopBarView.OnMenuClickListener() {
            @Override
            public void onClickImageMenu() {

            }

            @Override
            public void onClickTextMenu() {
                H5Launcher.openHelpPage(RealFindSignPsdActivity.this, "Forget_Sign_Pwd", "About_Person_Auth");
            }
        });
        mInputCodeView.bindKeyboard(this.getWindow(), new KeyboardWindowCallback(mContext), true);
        mInputCodeView.setOnInputCodeListener(new OnInputCodeListener() {
            @Override
            public void onInputComplete(String inputCodes) {
                // Called once the input is complete; the whole entered string goes to the
                // presenter for the ID-card check, and clearInputCode is the view hook for
                // resetting the field afterwards.
                mPresenter.verifyIdCard(inputCodes);
            }

            @Override
            public void onInputIncomplete() {

            }
        });
    }


    @Override
    public void showUserName(String name) {
        // If NameMaskUtils reports the name empty, a generic current-user string is used instead;
        // the chosen text is then substituted into the ID-card prompt format.
        String displayName;
        if(NameMaskUtils.isEmpty(name)){
            displayName = getString(R.string.signature_current_user_name);
        } else {
            displayName = name;
        }
        String tips = String.format(getString(R.string.signature_please_input_id_card_sub_six), displayName);
        mTvTitle.setText(tips);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        initView();
        // The views are wired before loading, so showUserName can safely update mTvTitle when the
        // presenter answers.
        mPresenter.loadUserInfo();
    }

    /**
     * 活体检测权限申请
     */
    @Override
    public void requestScanPermissions(){
        final RxPermissions rxPermissions = new RxPermissions(this);
        // With two permissions, RxPermissions emits a single Boolean that is true only when both
        // are granted. On true, the liveness screen opens with request code 103, which
        // onActivityResult matches.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/st/scan_face").navigation(RealFindSignPsdActivity.this, 103);
                        } else {
                            // Camera is checked first, so when both permissions are missing only
                            // the camera dialog appears. The storage dialog shows only when camera
                            // is granted but storage is not.
                            if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                                PermissionUtils.showCameraPermissionDialog(RealFindSignPsdActivity.this, null);
                            } else if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                PermissionUtils.showStoragePermissionDialog(RealFindSignPsdActivity.this, null);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent ends handling for both request codes, even when the result is RESULT_OK.
        if (data == null) {
            return;
        }
        //人脸扫描返回的结果
        if (RESULT_OK == resultCode && 102 == requestCode) {
            // Only a non-empty path is uploaded; an empty or missing extra is dropped without
            // feedback.
            String imagePath = data.getStringExtra("extra_result_image_path");
            if (!TextUtils.isEmpty(imagePath)) {
                LogUtil.log("imagePath===" + imagePath);
                mPresenter.uploadFaceCheckPhoto(imagePath);
            }
        } else if (103 == requestCode && resultCode == RESULT_OK) {
            //活体检测结果
            boolean hasError = data.getBooleanExtra("result_deal_error_inner", false);
            LogUtil.log("活体检测结果：" + hasError);
            // A missing error flag defaults to false and counts as success. The upload then needs
            // both the request id and the image path to be non-empty, otherwise nothing happens.
            if (!hasError) {
                String requestId = data.getStringExtra("request_id");
                String faceCheckImagePath = data.getStringExtra("extra_result_image_path");
                if (!TextUtils.isEmpty(requestId) && !TextUtils.isEmpty(faceCheckImagePath)) {
                    mPresenter.uploadFaceCheckPhotoAndSign(faceCheckImagePath, requestId);
                }
            } else {
                toastErrorMessage("活体检测出现错误");
            }
        }
    }


    @Override
    public void startFaceScan() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // When camera is already granted, the face scan opens at once with request code 102, with
        // flags asking for no video and no encrypted result.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            RouteBuilder routeBuilder = Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/scan_face");
            routeBuilder.withString("is_return_video", "false");
            routeBuilder.withString("is_return_encrypted", "false");
            routeBuilder.navigation(mContext, 102);
        } else {
            // RxPermissions emits the grant Boolean and then completes. The subscribe consumer
            // records the value before the doOnComplete action runs, so the action reads this
            // call's result. Resetting here keeps a grant from an earlier request from leaking in.
            cameraPermissionGranted = false;
            rxPermissions.request(Manifest.permission.CAMERA).doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    if (!cameraPermissionGranted) {
                        PermissionUtils.showCameraPermissionDialog(RealFindSignPsdActivity.this, null);
                    } else {
                        RouteBuilder routeBuilder = Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/scan_face");

                        routeBuilder.withString("is_return_video", "false");
                        routeBuilder.withString("is_return_encrypted", "false");
                        routeBuilder.navigation(mContext, 102);
                    }
                }
            }).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                    cameraPermissionGranted = granted;
                }
            });
        }
    }

    /**
     * 清除输入的密码
     */
    @Override
    public void clearInputCode(){
        // Empties the field and reopens the keyboard so the user can type the code again.
        mInputCodeView.clearInput();
        mInputCodeView.showKeyboard();
    }


    @Override
    protected SignatureFaceCheckPresenter initPresenter() {
        return new SignatureFaceCheckPresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signature_activity_find_sign_psd;
    }
}
