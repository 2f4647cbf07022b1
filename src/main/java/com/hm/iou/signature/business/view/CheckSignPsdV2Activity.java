/*
 * A password page that also shows the user's signature image and returns both the password and a
 * signature id to its caller. initEventAndData reads the title, seal type, cancel flag and source
 * from the intent, with saved state replacing the last three on recreation. It then sets up the
 * top bar, the underlined switch link and the keyboard input, and asks the presenter to load the
 * signature for the seal type. onResume asks the presenter to refresh the signature.
 * SignPsdV2Presenter drives the page through SignPsdV2View callbacks covering loading and retry,
 * visibility, the bitmap, errors, lockout and the final result. The source value picks which
 * EventTracker events are sent.
 */
package com.hm.iou.signature.business.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.signature.contract.SignPsdV2View;
import com.hm.iou.signature.presenter.SignPsdV2Presenter;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.dialog.CommonDialog;
import com.hm.iou.uikit.keyboard.input.HMInputCodeView;
import com.hm.iou.uikit.widget.keyboard.KeyboardWindowCallback;
import com.hm.iou.uikit.keyboard.input.OnInputCodeListener;

public class CheckSignPsdV2Activity extends BaseActivity<SignPsdV2Presenter> implements SignPsdV2View {

    @BindView(R.id.topBar)
    HMTopBarView mTopBar;
    @BindView(R.id.iv_signature)
    ImageView mIvSignature;
    @BindView(R.id.inputCodeView)
    HMInputCodeView mInputCodeView;
    @BindView(R.id.ll_signature_content)
    View mLayoutContent;
    @BindView(R.id.loading_signature)
    HMLoadingView mLoadingView;
    @BindView(R.id.tv_signature_switch)
    TextView mTvSwitchSign;

    /**
     * Only "borrowCreate" and "borrowConfirm" select tracking events; any other value, including
     * null, sends none of the source-specific events.
     */
    private String source;
    /**
     * 印章的类型
     */
    private int sealType = 0;
    /**
     * A value of 1 gives the left button the text "back", and it closes the page directly. Any
     * other value, including the default 0, labels it "home" and asks for confirmation first.
     */
    private int cancelFlag = 0;

    @Override
    public void showLockedDialog() {
        // Lockout is tracked with the same error event as a wrong password. The input is also
        // reset beneath the dialog.
        if ("borrowCreate".equals(source)) {
            EventTracker.trackEvent("borrow_auth_error", "");
        } else if ("borrowConfirm".equals(source)) {
            EventTracker.trackEvent("borrow_app_sign_auth_error", "");
        }
        mInputCodeView.clearInput();
        mInputCodeView.showKeyboard();
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
        builder.setTitle("校验锁定");
        builder.setMessage("签约密码已被锁定，明天0点自动解锁，你也可以点击找回签约密码按钮，通过重置密码来立即解锁");
        builder.setNegativeButton("首页");
        builder.setPositiveButton("找回签约密码");
        builder.setDialogClickListener(new CommonDialog.DialogClickListener() {

            @Override
            public void onNegClick() {
                Router.getInstance().build("hmiou://m.54jietiao.com/main/index").navigation(mContext);
            }

            @Override
            public void onPosClick() {
                Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/facecheckfindsignpsd").navigation(mContext);
            }
        });
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.create().show();
    }

    @Override
    public void setSignatureVisible(int visible) {
        mIvSignature.setVisibility(visible);
    }

    @Override
    public void showErrorAndReset(String msg) {
        toastErrorMessage(msg);
        mInputCodeView.clearInput();
        mInputCodeView.showKeyboard();
        if ("borrowCreate".equals(source)) {
            EventTracker.trackEvent("borrow_auth_error", "");
        } else if ("borrowConfirm".equals(source)) {
            EventTracker.trackEvent("borrow_app_sign_auth_error", "");
        }
    }

    /**
     * Left empty so that the system back key does nothing. The page is then left only through the
     * top bar, the dialog buttons, the switch link or returnSignResult.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.tv_signature_switch})
    void click(View v) {
        int id = v.getId();
        // The signature list opens on top of this page. When the user comes back, onResume asks
        // the presenter to refresh the signature.
        if (id == R.id.tv_signature_switch) {
            EventTracker.trackEvent("borrow_auth_toggle", "");
            Router.getInstance().build("hmiou://m.54jietiao.com/signature/signature_list").navigation(mContext);
        }
    }

    @Override
    protected void initEventAndData(Bundle bundle) {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String strSealType = intent.getStringExtra("seal_type");
        String strCancelFlag = intent.getStringExtra("cancel_flag");

        // A value that does not parse, for example "abc", leaves the default 0; the exception is
        // only printed.
        if (!TextUtils.isEmpty(strSealType)) {
            try {
                sealType = Integer.parseInt(strSealType);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (!TextUtils.isEmpty(strCancelFlag)) {
            try {
                cancelFlag = Integer.parseInt(strCancelFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        source = intent.getStringExtra("source");

        // The title is not saved, so after recreation it is still read from the intent, while the
        // other three fields come from the bundle.
        if (bundle != null) {
            sealType = bundle.getInt("seal_type", 0);
            cancelFlag = bundle.getInt("cancel_flag", 0);
            source = bundle.getString("source");
        }
        if (!TextUtils.isEmpty(title)) {
            mTopBar.setTitle(title);
        }
        // The paint's flags are replaced, not combined, so the link is underlined and then
        // antialiasing is turned back on.
        mTvSwitchSign.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvSwitchSign.getPaint().setAntiAlias(true);

        // cancelFlag == 1: the back button just closes this page; otherwise it asks before going home
        mTopBar.setLeftText(cancelFlag == 1 ? "返回" : "首页", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("borrowCreate".equals(source)) {
                    EventTracker.trackEvent("borrow_auth_index_page", "");
                }
                if (cancelFlag == 1) {
                    closeCurrPage();
                } else {
                    // Here the buttons are reversed: positive is "cancel" and does nothing, and
                    // negative confirms going home.
                    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(CheckSignPsdV2Activity.this);
                    builder.setMessage("你确定要退回首页并且终止合同签署吗？");
                    builder.setPositiveButton("取消");
                    builder.setNegativeButton("确定");
                    builder.setDialogClickListener(new CommonDialog.DialogClickListener() {
                        @Override
                        public void onNegClick() {
                            Router.getInstance().build("hmiou://m.54jietiao.com/main/index").navigation(mContext);
                        }

                        @Override
                        public void onPosClick() {

                        }
                    });
                    builder.create().show();
                }
            }
        });
        mTopBar.setOnMenuClickListener(new HMTopBarView.OnMenuClickListener() {
            @Override
            public void onClickTextMenu() {
                EventTracker.trackEvent("borrow_auth_forget", "");
                Router.getInstance().build("hmiou://m.54jietiao.com/facecheck/facecheckfindsignpsd").navigation(mContext);
            }

            @Override
            public void onClickImageMenu() {

            }
        });
        mInputCodeView.bindKeyboard(getWindow(), new KeyboardWindowCallback(mContext));
        mInputCodeView.setAutoShowKeyboard(true);
        mInputCodeView.setOnInputCodeListener(new OnInputCodeListener() {
            @Override
            public void onInputIncomplete() {

            }

            @Override
            public void onInputComplete(String password) {
                mPresenter.checkSignPsd(password);
            }
        });
        // The seal type is set before loadSignature, so the presenter already has it when the
        // first load starts.
        mPresenter.setSealType(sealType);
        mPresenter.loadSignature();
    }

    @Override
    public void returnSignResult(String pwd, String signId) {
        if ("borrowCreate".equals(source)) {
            EventTracker.trackEvent("borrow_auth_right", "");
        } else if ("borrowConfirm".equals(source)) {
            EventTracker.trackEvent("borrow_app_sign_auth_right", "");
        }
        Intent data = new Intent();
        data.putExtra("pwd", pwd);
        data.putExtra("sign_id", signId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signature_activity_check_psd_v2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.refreshSignature();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("seal_type", sealType);
        outState.putInt("cancel_flag", cancelFlag);
        outState.putString("source", source);
    }

    @Override
    public void setSwitchSignVisible(int visible) {
        mTvSwitchSign.setVisibility(visible);
    }

    @Override
    public void setContentVisible(boolean visible) {
        mLayoutContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(boolean visible) {
        if (visible) {
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.showLoading();
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingWithRetry(CharSequence msg) {
        mLoadingView.setVisibility(View.VISIBLE);
        // Retry calls loadSignature again, which repeats the same path as the first load in
        // initEventAndData.
        mLoadingView.showDataFail(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadSignature();
            }
        });
    }

    @Override
    protected SignPsdV2Presenter initPresenter() {
        return new SignPsdV2Presenter(this, this);
    }

    @Override
    public void showSignatureImage(Bitmap bitmap) {
        mIvSignature.setImageBitmap(bitmap);
    }
}
