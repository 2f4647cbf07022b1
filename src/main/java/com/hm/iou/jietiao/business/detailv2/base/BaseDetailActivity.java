/*
 * Base screen for locally stored IOU details: subclasses supply the presenter, the header view and
 * loadIou, while this class builds the shared layout, the delete confirmation and the remind
 * controls. initEventAndData fixes the order: read the id, add the header, add the photo panel,
 * wire the buttons, load, then read the loaded record to fill the photos. The presenter answers
 * through DetailView to change the remind icon, open the picker and report the switch.
 */
package com.hm.iou.jietiao.business.detailv2.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.ImageGalleryLauncher;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.dialog.CommonDialog;

/**
 * The screen of a local IOU's detail (credit card, paper receipt and borrow, mortgage, rent): its
 * header in the middle with the IOU's photos below, whose edit icon opens the kind's form, back,
 * the remind icon (reminders or the gallery) and delete on top. Extra "iou_id".
 */
public abstract class BaseDetailActivity<P extends BaseDetailPresenter<?>> extends BaseActivity<P> implements DetailView {

    /**
     * Kept across recreation through onSaveInstanceState; subclasses hand it to their presenter in
     * loadIou.
     */
    protected String mIouId;
    private ImageView mIvRemind;
    private AttachImagePanel mImagePanel;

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
        // A saved bundle wins over the intent, so after recreation the id is the one written in
        // onSaveInstanceState.
        mIouId = savedInstanceState != null ? savedInstanceState.getString("iou_id") : getIntent().getStringExtra("iou_id");
        LinearLayout content = findViewById(R.id.fl_iou_detail_content);
        // The header is added before loadIou runs, so a subclass that creates its header helper in
        // getHeaderView has it ready when the presenter binds data during loading.
        content.addView(getHeaderView());
        mImagePanel = new AttachImagePanel(this);
        content.addView(mImagePanel.getView());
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
        // IouDetailPresenter reads the database directly here, so its record is ready on the next
        // line; a presenter that loaded later would leave the photo panel unfilled.
        loadIou();
        final IouData data = mPresenter.getIouData();
        // A null record means no photos and no edit action; IouDetailPresenter has already toasted
        // and closed the page in that case.
        if (data != null) {
            mImagePanel.setImages(ImageGalleryLauncher.imageUrls(data));
            // The listener captures this record, so the edit form opens with the id and kind read
            // at load time.
            mImagePanel.setListener(() -> ImageGalleryLauncher.toModify(this, data.getIouId(), data.getIouKind()));
        }
    }

    @Override
    protected void onDestroy() {
        // The panel's images are released before the base class tears the activity down.
        mImagePanel.recycleImages();
        super.onDestroy();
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
        // The chosen index goes to the presenter unchanged; the picker opens on the current mode.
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
