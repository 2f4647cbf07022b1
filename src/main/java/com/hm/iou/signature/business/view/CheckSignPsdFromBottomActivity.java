/*
 * A bottom-sheet password page that hands the entered password back to its caller instead of
 * navigating onward. The title and an optional description come from the "title" and "desc"
 * extras, or from saved state after recreation, and an empty title falls back to a default prompt.
 * SignPsdFromBottomPresenter receives each complete entry and answers through returnPwdResult,
 * showErrorTitle or showLockedDialog. An error replaces the title in red until onResume restores
 * the normal title. Every finish plays a slide-down exit animation.
 */
package com.hm.iou.signature.business.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.signature.SignatureNavigator;
import com.hm.iou.signature.contract.SignPsdFromBottomView;
import com.hm.iou.signature.presenter.SignPsdFromBottomPresenter;
import com.hm.iou.uikit.widget.keyboard.KeyboardWindowCallback;
import com.hm.iou.uikit.dialog.CommonDialog;
import com.hm.iou.uikit.keyboard.input.HMInputCodeView;
import com.hm.iou.uikit.keyboard.input.OnInputCodeListener;

public class CheckSignPsdFromBottomActivity extends BaseActivity<SignPsdFromBottomPresenter> implements SignPsdFromBottomView {

    @BindView(R.id.tv_title)
    protected TextView mTvTitle;
    @BindView(R.id.tv_desc)
    protected TextView mTvDesc;
    @BindView(R.id.inputCodeView)
    HMInputCodeView mInputCodeView;

    /**
     * Normal title, kept here so that onResume can put it back after showErrorTitle has
     * overwritten the view.
     */
    private String title;
    /**
     * Optional description; when it is null or empty, mTvDesc keeps whatever visibility the layout
     * gives it.
     */
    private String desc;

    private void initView() {
        mTvTitle.setText(title);
        if (desc != null && !desc.isEmpty()) {
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(desc);
        }
        mInputCodeView.bindKeyboard(getWindow(), new KeyboardWindowCallback(mContext));
        // Opens the keyboard without a tap, so the sheet is ready for typing as soon as it
        // appears.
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
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signature_activity_check_sign_psd_from_bottom;
    }

    @Override
    public void showLockedDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
        builder.setTitle("校验锁定");
        builder.setMessage("签约密码已被锁定，明天0点自动解锁，你也可以点击找回签约密码按钮，通过重置密码来立即解锁");
        // Unlike the plain check page, the negative button navigates to the home route. Neither
        // button finishes this sheet itself.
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
    public void showErrorTitle(String msg) {
        mTvTitle.setTextColor(getResources().getColor(R.color.uikit_red));
        mTvTitle.setText(msg);
        mInputCodeView.clearInput();
        mInputCodeView.showKeyboard();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.uikit_activity_to_bottom);
    }

    @Override
    protected void initEventAndData(Bundle bundle) {
        title = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("desc");
        if (bundle != null) {
            title = bundle.getString("title");
            desc = bundle.getString("desc");
        }
        // This runs after the bundle restore, so an empty title from either the intent or saved
        // state falls back to the default prompt.
        if (title == null || title.isEmpty()) {
            title = "输入签约密码";
        }
        initView();
    }

    @OnClick({R.id.iv_close, R.id.tv_forgetPassword, R.id.view_close})
    public void onClick(View v) {
        // A single handler serves all three views and tells them apart by id.
        int id = v.getId();
        // A tap on view_close, outside the sheet, closes it like the close icon.
        if (id == R.id.iv_close || id == R.id.view_close) {
            finish();
        } else if (id == R.id.tv_forgetPassword) {
            SignatureNavigator.toFindSignPsd(mContext);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restore the normal title after an error message was shown
        mTvTitle.setTextColor(getResources().getColor(R.color.black));
        mTvTitle.setText(title);
    }

    @Override
    protected SignPsdFromBottomPresenter initPresenter() {
        return new SignPsdFromBottomPresenter(this, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("desc", desc);
    }

    @Override
    public void returnPwdResult(String pwd) {
        Intent data = new Intent();
        data.putExtra("pwd", pwd);
        setResult(RESULT_OK, data);
        finish();
    }
}
