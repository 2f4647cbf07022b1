/*
 * Shows a user's system and handwritten signatures and lets one be chosen as the default.
 * initEventAndData asks the presenter to load the list, and the presenter answers through
 * showSystemSignature and showHandSignature. Those calls display the bitmaps and remember each
 * signature's sn. Tapping a choice row sends the matching sn to setDefaultSignature, and
 * updateSignatureTab then compares the sn it receives with the stored ones to mark one row as
 * selected. Tapping the make prompt, or confirming the dialog on the handwritten image, opens the
 * signature-making screen.
 */
package com.hm.iou.signature.business.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.signature.SignatureNavigator;
import com.hm.iou.signature.contract.SignatureListSelectView;
import com.hm.iou.signature.presenter.SignatureListPresenter;
import com.hm.iou.uikit.dialog.CommonDialog;

/**
 * 签名
 */
public class SignatureListActivity extends BaseActivity<SignatureListPresenter> implements SignatureListSelectView {

    @BindView(R.id.ll_make_signature)
    LinearLayout mLinearMakeSignature;

    @BindView(R.id.iv_signatureByMySelf)
    ImageView mIvSignatureByMySelf;  //手写签字


    @BindView(R.id.iv_signatureBySys)
    ImageView mIvSignatureBySys;  //系统签字

    @BindView(R.id.iv_by_system)
    ImageView mIvBySystem;


    @BindView(R.id.tv_sysDef)
    TextView mTvSysDef;

    @BindView(R.id.ll_by_self)
    LinearLayout mLlBySelf;

    @BindView(R.id.iv_by_mySelf)
    ImageView mIvBySelf;

    @BindView(R.id.tv_handlerDef)
    TextView mTvHandlerDef;

    /**
     * Both sns start null and are filled only by the show callbacks; onClick and
     * updateSignatureTab depend on them.
     */
    private String systemSignatureSn;
    private String handSignatureSn;

    @Override
    public void showHandSignature(Bitmap bitmap, String signatureSn) {
        this.handSignatureSn = signatureSn;
        mIvSignatureByMySelf.setVisibility(View.VISIBLE);
        mIvSignatureByMySelf.setImageBitmap(bitmap);
        // INVISIBLE rather than GONE, so the hidden prompt keeps its place in the layout while the
        // handwritten image and its choice row appear.
        mLinearMakeSignature.setVisibility(View.INVISIBLE);
        mLlBySelf.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mPresenter.loadSignatureList();
    }


    @Override
    public void showSystemSignature(Bitmap bitmap, String signatureSn) {
        this.systemSignatureSn = signatureSn;
        mIvSignatureBySys.setImageBitmap(bitmap);
    }

    @Override
    public void updateSignatureTab(String signatureSn) {
        // The system sn is compared first; an sn that matches neither stored value leaves both
        // rows unchanged.
        if(signatureSn.equals(systemSignatureSn)){
            //选择了系统签名
            selectSystemTab();
        } else if(signatureSn.equals(handSignatureSn)){
            //选择了手写签名
            selectSelfTab();
        }
    }

    private void selectSelfTab() {
        // The two select methods mirror each other: the selected row gets the black check icon and
        // text color 0xFF575B62, and the other row gets the default icon and 0xFFCFCFD6.
        mIvBySystem.setImageResource(R.mipmap.uikit_icon_check_default);
        mIvBySelf.setImageResource(R.mipmap.uikit_icon_check_black);
        mTvSysDef.setTextColor(0xFFCFCFD6);
        mTvHandlerDef.setTextColor(0xFF575B62);
    }

    private void selectSystemTab() {
        mIvBySystem.setImageResource(R.mipmap.uikit_icon_check_black);
        mIvBySelf.setImageResource(R.mipmap.uikit_icon_check_default);
        mTvSysDef.setTextColor(0xFF575B62);
        mTvHandlerDef.setTextColor(0xFFCFCFD6);
    }

    /**
     * One handler serves four views, told apart by view id.
     */
    @OnClick({R.id.ll_make_signature, R.id.iv_signatureByMySelf, R.id.ll_by_system, R.id.ll_by_self})
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.ll_make_signature == id) {
            SignatureNavigator.navToMakeSignature(mContext);
        } else if (R.id.iv_signatureByMySelf == id) {
            // Tapping an existing handwritten signature asks first; only the positive button opens
            // the maker, and the negative one does nothing.
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
            builder.setTitle("修改笔迹");
            builder.setMessage("请问您要修改\"手写签字\"吗？");
            builder.setMessageGravity(Gravity.CENTER);
            builder.setPositiveButton("修改");
            builder.setNegativeButton("不修改");
            builder.setDialogClickListener(new CommonDialog.DialogClickListener() {
                @Override
                public void onPosClick() {
                    SignatureNavigator.navToMakeSignature(mContext);
                }

                @Override
                public void onNegClick() {

                }
            });
            builder.create().show();
        } else if (R.id.ll_by_system == id) {
            // If showSystemSignature has not run yet, this passes null to the presenter.
            mPresenter.setDefaultSignature(systemSignatureSn);
        }else if (R.id.ll_by_self == id) {
            mPresenter.setDefaultSignature(handSignatureSn);
        }
    }


    @Override
    protected SignatureListPresenter initPresenter() {
        return new SignatureListPresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.signature_activity_signature_list;
    }
}
