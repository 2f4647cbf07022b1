/*
 * Collects a sign password through a code input view tied to a keyboard on this window, and passes
 * each complete entry to SignPsdPresenter. The presenter drives the page through the SignPsdView
 * callbacks: openRouteUrl navigates to the route given in the "url" extra, clearInputCode resets
 * the input for another try, and showLockedDialog blocks the page. The route URL is written in
 * onSaveInstanceState and read back in initEventAndData, so it survives the activity being
 * recreated.
 */
package com.hm.iou.signature.business.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.signature.SignatureNavigator;
import com.hm.iou.signature.contract.SignPsdView;
import com.hm.iou.signature.presenter.SignPsdPresenter;
import com.hm.iou.uikit.widget.keyboard.KeyboardWindowCallback;
import com.hm.iou.uikit.dialog.CommonDialog;
import com.hm.iou.uikit.keyboard.input.HMInputCodeView;
import com.hm.iou.uikit.keyboard.input.OnInputCodeListener;

public class CheckSignPsdActivity extends BaseActivity<SignPsdPresenter> implements SignPsdView {

    @BindView(R.id.tv_forgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.inputCodeView)
    HMInputCodeView mInputCodeView;

    /**
     * Route opened by openRouteUrl, taken from the "url" extra or from saved state; it stays null
     * if neither supplies it.
     */
    private String routeUrl;

    /**
     * Needs mInputCodeView to be bound already, so it runs from initEventAndData rather than at
     * construction.
     */
    private void initView() {
        mInputCodeView.bindKeyboard(getWindow(), new KeyboardWindowCallback(mContext));
        mInputCodeView.setOnInputCodeListener(new OnInputCodeListener() {
            @Override
            public void onInputIncomplete() {

            }

            @Override
            public void onInputComplete(String password) {
                // Only a full-length entry reaches the presenter; partial input is ignored,
                // because onInputIncomplete does nothing.
                mPresenter.checkSignPsd(password);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signature_activity_check_sign_psd;
    }

    @Override
    public void showLockedDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
        builder.setTitle("校验锁定");
        builder.setMessage("签约密码已被锁定，明天0点自动解锁，你也可以点击找回签约密码按钮，通过重置密码来立即解锁");
        builder.setNegativeButton("取消");
        builder.setPositiveButton("找回签约密码");
        // Cancel finishes this page, and the positive button opens the find-password route.
        // Because the dialog cannot be cancelled by back or by an outside tap, the user must pick
        // one of the two buttons.
        builder.setDialogClickListener(new CommonDialog.DialogClickListener() {

            @Override
            public void onNegClick() {
                finish();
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
    public void openRouteUrl() {
        Router.getInstance().build(routeUrl).navigation(this);
    }

    @Override
    public void clearInputCode() {
        mInputCodeView.clearInput();
        mInputCodeView.showKeyboard();
    }

    @Override
    protected void initEventAndData(Bundle bundle) {
        routeUrl = getIntent().getStringExtra("url");
        // The bundle is non-null only when the activity is recreated, and the saved value then
        // replaces the intent extra.
        if (bundle != null) {
            routeUrl = bundle.getString("url");
        }
        initView();
    }

    /**
     * The forget-password text is the only view wired to this handler, so the view id is not
     * checked.
     */
    @OnClick({R.id.tv_forgetPassword})
    public void onClick(View v) {
        SignatureNavigator.toFindSignPsd(mContext);
    }

    @Override
    protected SignPsdPresenter initPresenter() {
        return new SignPsdPresenter(this, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", routeUrl);
    }
}
