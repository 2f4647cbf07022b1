/*
 * Runs a check flow with no layout of its own. It reads a target URL, dialog texts and an
 * adult-check flag from the intent, restoring them after recreation, then asks the presenter to
 * check the user's info. The presenter responds through the view callbacks: the real-name dialog,
 * the info reminder, the face scan, opening the URL, or cancelling. A successful face scan leads
 * to an upload screen. A successful upload opens the URL and finishes with RESULT_OK, while any
 * cancel or failure finishes with RESULT_CANCELED.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.facecheck.core.business.CheckFaceCheckInfoView;
import com.hm.iou.facecheck.core.business.presenter.CheckFaceCheckInfoPresenter;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.router.route.RouteBuilder;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.uikit.dialog.CommonDialog;
import com.hm.iou.user.UserManager;

import java.util.ArrayList;

public class CheckFaceCheckInfoActivity extends BaseActivity<CheckFaceCheckInfoPresenter> implements CheckFaceCheckInfoView {

    /**
     * Each dialog is built on first use and reused afterwards.
     */
    private Dialog realNameDialog;
    private Dialog infoReminderDialog;

    //结束时跳转的页面
    private String url;

    //实名认证提示框的标题
    private String remindTitle;

    //实名认证提示框的说明
    private String remindDesc;

    /**
     * Stays 0 when the extra is missing, empty or not a number.
     */
    private int checkAdult = 0;

    @Override
    protected int getLayoutId() {
        // No layout id is supplied; everything the user sees comes from the dialogs and the
        // screens this activity routes to.
        return 0;
    }

    @Override
    protected CheckFaceCheckInfoPresenter initPresenter() {
        return new CheckFaceCheckInfoPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        remindTitle = intent.getStringExtra("remind_title");
        remindDesc = intent.getStringExtra("remind_desc");
        String checkAdultStr = intent.getStringExtra("check_adult");
        // The flag arrives as a string. For example, "1" parses to 1, while "abc" throws
        // NumberFormatException, which is caught and leaves checkAdult at 0.
        if (!TextUtils.isEmpty(checkAdultStr)) {
            try {
                checkAdult = Integer.parseInt(checkAdultStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Saved values override the intent extras, so after recreation the state stored in
        // onSaveInstanceState wins.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            remindTitle = savedInstanceState.getString("remind_title");
            remindDesc = savedInstanceState.getString("remind_desc");
            checkAdult = savedInstanceState.getInt("check_adult", 0);
        }
        // Runs on every creation, including recreation, so the check is repeated each time.
        mPresenter.checkUserInfo(checkAdult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫脸页面的回调
        if (102 == requestCode) {
            if (RESULT_OK == resultCode && data != null) {
                String videoPath = data.getStringExtra("extra_result_video_path");
                // getSerializableExtra returns null when the extra is absent, and that null is
                // passed on to the upload screen unchanged.
                ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("extra_result_list_image_path");
                uploadFaceCheckData(videoPath, list);
            } else {
                cancelAndFinish();
            }
        } else if (103 == requestCode) {
            //上传扫脸数据的回调
            LogUtil.log("文件上传，resultCode=" + resultCode);
            // This branch answers uploadFaceCheckData's request code.
            if (RESULT_OK == resultCode && data != null) {
                //成功
                String successSn = data.getStringExtra("extra_result_face_check_sn");
                LogUtil.log("文件上传成功，交易流水号=" + successSn);
                // Success depends only on RESULT_OK and non-null data; successSn is logged but
                // never checked.
                openUrlAndFinish();
            } else {
                //失败
                cancelAndFinish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putString("remind_title", remindTitle);
        outState.putString("remind_desc", remindDesc);
        outState.putInt("check_adult", checkAdult);
    }

    @Override
    public void startFaceScan() {
        RouteBuilder builder = Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/scan_face");
        // The options are passed as the strings "true" and "false", not as booleans.
        builder.withString("is_return_video", "true");
        builder.withString("is_return_encrypted", "false");
        builder.navigation(mContext, 102);
    }

    @Override
    public void cancelAndFinish() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void showRealNameDialog() {
        // Once built, the dialog keeps its first texts, so later changes to remindTitle or
        // remindDesc do not show up.
        if (realNameDialog == null) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            // A null or empty title falls back to the default title, and the message below falls
            // back to the string resource in the same way.
            builder.setTitle(TextUtils.isEmpty(remindTitle) ? "实名认证" : remindTitle);
            builder.setSubTitle("为什么需要实名认证呢？");
            builder.setMessage(TextUtils.isEmpty(remindDesc) ? getString(R.string.facecheck_realname_dialog_msg) : remindDesc);
            // Back and outside touches cannot dismiss it, so the user must press a button, and
            // both buttons finish the activity.
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.setPositiveButton("立即认证");
            builder.setNegativeButton("以后再说");
            builder.setDialogClickListener(new CommonDialog.DialogClickListener() {
                @Override
                public void onNegClick() {
                    EventTracker.trackEvent(mContext, "elecb_auth_skip");
                    CheckFaceCheckInfoActivity.this.cancelAndFinish();
                }

                @Override
                public void onPosClick() {
                    EventTracker.trackEvent(mContext, "elecb_auth_now");
                    RouteBuilder builder = Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/authentication");
                    builder.withString("trace_type", "elecb");
                    builder.navigation(mContext);
                    // Even after routing to authentication, this screen finishes with
                    // RESULT_CANCELED, so the caller sees a cancel.
                    CheckFaceCheckInfoActivity.this.cancelAndFinish();
                }
            });
            realNameDialog = builder.create();
            realNameDialog.show();
        } else {
            realNameDialog.show();
        }
    }

    @Override
    public void showInfoReminderDialog() {
        if (infoReminderDialog == null) {
            UserInfo userInfo = UserManager.getInstance(mContext).getUserInfo();
            // A missing UserInfo gives an empty name, which selects the nameless message below.
            String realName = userInfo != null ? userInfo.getName() : "";
            // If the name is empty the text without a name is used instead.
            String msg = String.format("尊敬的用户您好，本平台为了保障您的信息安全，请再次录入【%s】的信息。", realName);
            // isEmpty also covers a null name from getName, so the text with "null" in it is never
            // shown.
            if (TextUtils.isEmpty(realName)) {
                msg = String.format("尊敬的用户您好，本平台为了保障您的信息安全，请再次录入您的信息。");
            }

            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
            builder.setTitle("提示");
            builder.setMessage(msg);
            //点击其他区域或返回键不消失
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.setNegativeButton("稍后");
            builder.setPositiveButton("立即前往");
            builder.setDialogClickListener(new CommonDialog.DialogClickListener() {
                @Override
                public void onNegClick() {
                    CheckFaceCheckInfoActivity.this.cancelAndFinish();
                }

                @Override
                public void onPosClick() {
                    // This button does not finish the activity; the flow continues when the scan
                    // result arrives in onActivityResult.
                    CheckFaceCheckInfoActivity.this.startFaceScan();
                }
            });
            infoReminderDialog = builder.create();
            infoReminderDialog.show();
        } else {
            infoReminderDialog.show();
        }

    }

    @Override
    public void openUrlAndFinish() {
        // With no URL the activity only finishes with RESULT_OK. Otherwise it routes to the URL
        // first, so the new screen opens while this one closes.
        if (TextUtils.isEmpty(url)) {
            setResult(RESULT_OK);
            finish();
        } else {
            Router.getInstance().build(url).navigation(mContext);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Hands the scan's video path and image list to the upload screen, whose result comes back
     * under the upload request code.
     */
    private void uploadFaceCheckData(String videoPath, ArrayList<String> listImagePath) {
        RouteBuilder builder = Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/upload_face_check_data");
        builder.withString("video_path", videoPath);
        builder.withStringList("list_image_path", listImagePath);
        builder.navigation(mContext, 103);
    }
}
