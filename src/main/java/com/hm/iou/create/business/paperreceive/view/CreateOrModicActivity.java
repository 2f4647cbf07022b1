/*
 * Collects the fields of a paper-receipt backup through separate input screens and saves them as
 * one IouData through the presenter. Each row starts an input activity seeded with the current
 * value. onActivityResult stores the returned value in a string field, then showFields repaints
 * every row and updateSubmitEnabled decides whether the bottom bar may submit. Money and thing
 * exclude each other, and whichever one is non-null decides the record's things type. showIouData
 * fills the same fields from a loaded record, so creating and modifying share every later step.
 */
package com.hm.iou.create.business.paperreceive.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.create.CreateRouter;
import com.hm.iou.create.business.comm.BackupPresenter;
import com.hm.iou.create.business.comm.BackupView;
import com.hm.iou.create.business.comm.BackupImages;
import com.hm.iou.create.business.comm.ImageUploadAdapter;
import com.hm.iou.create.business.paperreceive.view.input.InputPaperReceiveMakerNameActivity;
import com.hm.iou.create.business.paperreceive.view.input.InputSendMoneyActivity;
import com.hm.iou.create.business.paperreceive.view.input.InputSendThingActivity;
import com.hm.iou.create.business.paperreceive.view.input.InputSendTimeActivity;
import com.hm.iou.create.business.paperreceive.view.input.InputSenderNameActivity;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.bean.dict.IOUEnum;
import com.hm.iou.jietiao.bean.dict.ThingsTypeEnum;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;
import com.hm.iou.uikit.dialog.ActionSheetDialog;

import java.util.Arrays;

/**
 * Creates or modifies (extra "iou_id") the backup of a paper receipt: its maker (who received),
 * the sender, the money or thing sent, the send date, remark and photos.
 */
public class CreateOrModicActivity extends BaseActivity<BackupPresenter<BackupView>> implements BackupView {

    /**
     * One request code per input screen, and onActivityResult dispatches on them, so they must
     * stay distinct; REQ_PICK and REQ_PREVIEW go to BackupImages.attach and come back below as
     * picked photos and preview deletions.
     */
    private static final int REQ_MAKER = 1, REQ_SENDER = 2, REQ_MONEY = 3, REQ_THING = 4, REQ_TIME = 5,
            REQ_REMARK = 6, REQ_PREVIEW = 7, REQ_PICK = 8;

    HMBottomBarView mBottomBar;
    RecyclerView mRvPaperReceiveImage;
    /**
     * Visible only while a money amount is set, as showFields decides.
     */
    TextView mTvMoneyFlag;
    TextView mTvPaperReceiveMakerName;
    TextView mTvSenderName;
    TextView mTvSendThingOrMoney;
    TextView mTvSendTime;
    TextView mTvRemark;

    private ImageUploadAdapter mImageAdapter;
    /**
     * Field values as text, null until entered or loaded; mSendTime holds the date with dots, the
     * form showIouData produces and submit turns back into dashes.
     */
    private String mMakerName, mSenderName, mSendMoney, mSendThing, mSendTime, mRemark;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_paper_receive_create_or_modic;
    }

    @Override
    protected BackupPresenter<BackupView> initPresenter() {
        return new BackupPresenter<BackupView>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBottomBar.setOnTitleClickListener(new HMBottomBarView.OnTitleClickListener() {
            @Override
            public void onClickTitle() {
                submit();
            }
        });
        mImageAdapter = BackupImages.attach(this, mRvPaperReceiveImage, REQ_PICK, REQ_PREVIEW);
        // The bar starts disabled because every required field is still null.
        updateSubmitEnabled();
        // Asks for the record named by the "iou_id" extra; showIouData is where a loaded record
        // refills the fields.
        mPresenter.getIouData(getIntent().getStringExtra("iou_id"));
    }

    /**
     * The text and the icon of each row lead to the same action, and each input screen gets the
     * current value under the same extra key that onActivityResult reads back, so editing starts
     * from what is shown.
     */
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_paper_receive_maker_name || id == R.id.iv_paper_receive_maker_name) {
            startActivityForResult(new Intent(this, InputPaperReceiveMakerNameActivity.class).putExtra("paper_receive_maker_name", mMakerName), REQ_MAKER);
        } else if (id == R.id.tv_sender_name || id == R.id.iv_sender_name) {
            startActivityForResult(new Intent(this, InputSenderNameActivity.class).putExtra("sender_name", mSenderName), REQ_SENDER);
        } else if (id == R.id.tv_send_thing_or_money || id == R.id.iv_send_thing_or_money) {
            // The sheet lists money first and thing second: position 0 opens the money input and
            // any other position opens the thing input; mContext is used because this inside the
            // listener is the anonymous class.
            new ActionSheetDialog.ActionSheetBuilder(this)
                    .setItems(Arrays.asList("递交金钱", "递交物品"))
                    .setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(int position, String item) {
                            if (position == 0) {
                                startActivityForResult(new Intent(mContext, InputSendMoneyActivity.class).putExtra("send_money", mSendMoney), REQ_MONEY);
                            } else {
                                startActivityForResult(new Intent(mContext, InputSendThingActivity.class).putExtra("sender_thing", mSendThing), REQ_THING);
                            }
                        }
                    }).create().show();
        } else if (id == R.id.tv_send_time || id == R.id.iv_send_time) {
            startActivityForResult(new Intent(this, InputSendTimeActivity.class).putExtra("send_time", mSendTime), REQ_TIME);
        } else if (id == R.id.tv_remark || id == R.id.iv_remark) {
            CreateRouter.openRemarkInput(this, mRemark, REQ_REMARK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one without result data leaves every field as it was and skips the
        // repaint.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_MAKER) {
            mMakerName = data.getStringExtra("paper_receive_maker_name");
        } else if (requestCode == REQ_SENDER) {
            mSenderName = data.getStringExtra("sender_name");
        } else if (requestCode == REQ_MONEY) {
            mSendMoney = data.getStringExtra("send_money");
            // Entering money clears the thing and entering a thing clears the money, so showFields
            // and submit see only the latest choice.
            mSendThing = null;
        } else if (requestCode == REQ_THING) {
            mSendThing = data.getStringExtra("sender_thing");
            mSendMoney = null;
        } else if (requestCode == REQ_TIME) {
            mSendTime = data.getStringExtra("send_time");
        } else if (requestCode == REQ_REMARK) {
            mRemark = data.getStringExtra("remark");
        } else if (requestCode == REQ_PREVIEW) {
            // The preview returns the URLs the user deleted, and they are removed from the
            // adapter.
            mImageAdapter.removeImages(data.getStringArrayListExtra("delete_urls"));
        } else if (requestCode == REQ_PICK) {
            BackupImages.addPicked(this, mImageAdapter, data);
        }
        // Every handled result, photo changes included, repaints all rows and rechecks the bar.
        showFields();
        updateSubmitEnabled();
    }

    /**
     * Null values show as empty text; the remark row shows only a fixed marker while a remark
     * exists, not the remark itself.
     */
    private void showFields() {
        mTvPaperReceiveMakerName.setText(mMakerName);
        mTvSenderName.setText(mSenderName);
        // Tests for null rather than emptiness, the same test submit uses to choose between money
        // and thing.
        mTvMoneyFlag.setVisibility(mSendMoney != null ? View.VISIBLE : View.GONE);
        mTvSendThingOrMoney.setText(mSendMoney != null ? mSendMoney : mSendThing);
        mTvSendTime.setText(mSendTime);
        mTvRemark.setText(TextUtils.isEmpty(mRemark) ? "" : "有");
    }

    /** Every field but the remark and photos is required. */
    private boolean updateSubmitEnabled() {
        // The thing row accepts either value: maker, sender and date set with only mSendThing
        // non-empty is enough to enable the bar.
        boolean ok = !TextUtils.isEmpty(mMakerName) && !TextUtils.isEmpty(mSenderName)
                && (!TextUtils.isEmpty(mSendMoney) || !TextUtils.isEmpty(mSendThing)) && !TextUtils.isEmpty(mSendTime);
        mBottomBar.setEnabled(ok);
        return ok;
    }

    /**
     * Rechecks the required fields before building the PaperRecv record, then hands it to the
     * presenter.
     */
    private void submit() {
        if (!updateSubmitEnabled()) {
            return;
        }
        IouData data = new IouData();
        data.setIouKind(IOUEnum.PaperRecv.getValue());
        // The maker, who received, is stored as borrower and the sender as loaner; showIouData
        // reads them back in the same roles.
        data.setBorrowerName(mMakerName);
        data.setLoanerName(mSenderName);
        // A non-null mSendMoney makes a money record with the parsed amount; otherwise it is a
        // material record. The shown text becomes the things name in both cases.
        data.setThingsType(mSendMoney != null ? ThingsTypeEnum.Money.getValue() : ThingsTypeEnum.Material.getValue());
        data.setThingsName(mSendMoney != null ? mSendMoney : mSendThing);
        if (mSendMoney != null) {
            data.setAmount(Double.parseDouble(mSendMoney));
        }
        // Turns yyyy.MM.dd into yyyy-MM-dd 00:00:00, with the time always fixed at midnight.
        data.setOpDate(mSendTime.replace(".", "-") + " 00:00:00");
        data.setMemo(mRemark);
        data.setImageFiles(BackupImages.files(mImageAdapter));
        mPresenter.saveIou(data);
    }

    @Override
    public void showIouData(IouData iouData) {
        mMakerName = iouData.getBorrowerName();
        mSenderName = iouData.getLoanerName();
        // The things type decides which of money or thing receives the name; the other is set to
        // null, so only one of them is ever set.
        boolean money = iouData.getThingsType() == ThingsTypeEnum.Money.getValue();
        mSendMoney = money ? iouData.getThingsName() : null;
        mSendThing = money ? null : iouData.getThingsName();
        String opDate = iouData.getOpDate();
        // Keeps at most the first ten characters, which is the date part of yyyy-MM-dd HH:mm:ss,
        // and swaps dashes for dots; a shorter value is kept whole, and null or empty becomes
        // null.
        mSendTime = TextUtils.isEmpty(opDate) ? null : opDate.substring(0, Math.min(10, opDate.length())).replace("-", ".");
        mRemark = iouData.getMemo();
        // Stored photos go to the same adapter that submit reads its files from.
        BackupImages.show(mImageAdapter, iouData.getImageFiles());
        showFields();
        updateSubmitEnabled();
    }
}
