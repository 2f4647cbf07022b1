package com.hm.iou.jietiao.business.detailv2.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.dialog.CommonDialog;

/**
 * The screen of a local IOU's detail (credit card, paper receipt and borrow, mortgage, rent): its
 * header in the middle, back, the remind icon (reminders or the gallery) and delete on top.
 * Extra "iou_id".
 */
public abstract class BaseDetailActivity<P extends BaseDetailPresenter<?>> extends BaseActivity<P> implements DetailView {

    protected String mIouId;
    private ImageView mIvRemind;

    /** The header view, added once. */
    protected abstract View getHeaderView();

    /** Loads the IOU of mIouId into the screen. */
    protected abstract void loadIou();

    @Override
    protected int getLayoutId() {
        return R.layout.jietiao_activity_iou_detail;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mIouId = savedInstanceState != null ? savedInstanceState.getString("iou_id") : getIntent().getStringExtra("iou_id");
        ((FrameLayout) findViewById(R.id.fl_iou_detail_content)).addView(getHeaderView());
        mIvRemind = findViewById(R.id.iv_iou_remind);
        findViewById(R.id.iv_iou_back).setOnClickListener(v -> finish());
        mIvRemind.setOnClickListener(v -> mPresenter.switchRemind());
        findViewById(R.id.tv_iou_delete).setOnClickListener(v -> new CommonDialog.CommonDialogBuilder(this)
                .setMessage("确定删除该借条吗？")
                .setPositiveButton("删除")
                .setNegativeButton(getString(R.string.base_cancel))
                .setDialogClickListener(new CommonDialog.DialogClickListener() {
                    @Override
                    public void onPosClick() {
                        mPresenter.deleteIou(mIouId);
                    }

                    @Override
                    public void onNegClick() {
                    }
                })
                .create().show());
        loadIou();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("iou_id", mIouId);
    }

    @Override
    public void setRemindIcon(int resId) {
        mIvRemind.setImageResource(resId);
    }

    @Override
    public void showRemindDialog(int type) {
        RemindDialog dialog = new RemindDialog.Builder(this).setSelectedIndex(type).build();
        dialog.setListener(index -> mPresenter.setRemindOption(index));
        dialog.show();
    }

    @Override
    public void onRemindOpened() {
        toastMessage("已打开提醒");
    }

    @Override
    public void onRemindClosed() {
        toastMessage("已关闭提醒");
    }
}
