/*
 * Screen that asks the user to confirm moving an IOU into or out of the finished state. The IOU id
 * and the direction come from the launching intent, or from saved state after recreation, and the
 * direction decides which image, title and description are shown. Agree passes the id to the
 * presenter's matching transfer call; refuse simply closes the screen.
 */
package com.hm.iou.jietiao.business.detailv2.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;

public class IouTransferActivity extends BaseActivity<IouTransferPresenter> implements IouTransferView {

    @BindView(R.id.iv_transfer_img)
    ImageView mIvDesc;
    @BindView(R.id.tv_transfer_title)
    TextView mTvTitle;
    @BindView(R.id.tv_transfer_desc)
    TextView mTvDesc;
    @BindView(R.id.btn_transfer_agree)
    Button mBtnAgree;

    private String iouId; //借条id
    private boolean toFinish; //true：转入结清，false：转出结清

    @Override
    protected int getLayoutId() {
        return R.layout.jietiao_activity_iou_transfer;
    }

    @Override
    protected IouTransferPresenter initPresenter() {
        return new IouTransferPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        iouId = intent.getStringExtra("iou_id");
        // When the extra is absent, the direction defaults to true, which means moving into the
        // finished state.
        toFinish = intent.getBooleanExtra("to_finish", true);
        // Saved state overrides the intent values. onSaveInstanceState writes them under the same
        // keys, so a recreated screen keeps its id and direction.
        if (savedInstanceState != null) {
            iouId = savedInstanceState.getString("iou_id");
            toFinish = savedInstanceState.getBoolean("to_finish", true);
        }
        if (toFinish) {
            mIvDesc.setImageResource(R.mipmap.jietiao_img_transfer_in);
            mTvTitle.setText(R.string.jietiao_transfer_to_finish_title);
            mTvDesc.setText(R.string.jietiao_transfer_to_finish_desc);
            mBtnAgree.setText(R.string.jietiao_transfer_agree);
        } else {
            mIvDesc.setImageResource(R.mipmap.jietiao_img_transfer_out);
            mTvTitle.setText(R.string.jietiao_transfer_out_finish_title);
            mTvDesc.setText(R.string.jietiao_transfer_out_finish_desc);
            mBtnAgree.setText(R.string.jietiao_transfer_agree);
        }
    }

    @OnClick({R.id.btn_transfer_agree, R.id.btn_transfer_refuse})
    void onClick(View view) {
        // Both buttons route to this method through the binding, and the view id tells them apart.
        if (view.getId() == R.id.btn_transfer_agree) {
            if (toFinish) {
                mPresenter.transferToFinish(iouId);
            } else {
                mPresenter.transferOutOfFinish(iouId);
            }
        } else if (view.getId() == R.id.btn_transfer_refuse) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the intent extras, so initEventAndData reads either source the same
        // way.
        outState.putString("iou_id", iouId);
        outState.putBoolean("to_finish", toFinish);
    }
}
