/*
 * Collects a rent contract backup (landlord, tenant, monthly rent, pay way, per-payment amount,
 * next pay date, end date, remark, photos) and saves it as one IouData through the presenter. Each
 * row opens an input screen or a dialog seeded with the current value. The result lands in a
 * string field, then showFields repaints and updateSubmitEnabled gates the bottom bar. The pay way
 * and next pay date are picked in dialogs on this screen instead of input screens. Before saving,
 * submit refuses a next pay date after the end date and marks both rows, and showIouData refills
 * the fields from a loaded record.
 */
package com.hm.iou.create.business.zfcontract.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.create.CreateRouter;
import com.hm.iou.create.business.comm.BackupPresenter;
import com.hm.iou.create.business.comm.BackupView;
import com.hm.iou.create.business.comm.BackupImages;
import com.hm.iou.create.business.comm.ImageUploadAdapter;
import com.hm.iou.create.business.zfcontract.view.input.InputBorrowerNameActivity;
import com.hm.iou.create.business.zfcontract.view.input.InputContractEndTimeActivity;
import com.hm.iou.create.business.zfcontract.view.input.InputEveryMonthPayMoneyActivity;
import com.hm.iou.create.business.zfcontract.view.input.InputEveryTimePayMoneyActivity;
import com.hm.iou.create.business.zfcontract.view.input.InputLandlordNameActivity;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.bean.dict.IOUEnum;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.uikit.HMBottomBarView;
import com.hm.iou.uikit.datepicker.TimePickerDialog;
import com.hm.iou.uikit.dialog.ActionSheetDialog;
import com.hm.iou.uikit.dialog.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Creates or modifies (extra "iou_id") the backup of a rent contract: landlord, tenant, monthly
 * rent, pay way, per-payment amount, next pay date, contract end date, remark and photos.
 */
public class CreateOrModicActivity extends BaseActivity<BackupPresenter<BackupView>> implements BackupView {

    /**
     * Request codes that onActivityResult dispatches on; the pay way and next pay date have none
     * because their dialogs report back directly.
     */
    private static final int REQ_LANDLORD = 1, REQ_TENANT = 2, REQ_MONTH_MONEY = 3, REQ_TIME_MONEY = 4,
            REQ_END_TIME = 5, REQ_REMARK = 6, REQ_PREVIEW = 7, REQ_PICK = 8;

    HMBottomBarView mBottomBar;
    RecyclerView mRvZfContractImage;
    /**
     * Both flags are visible only while the matching amount is non-empty.
     */
    TextView mTvEveryMonthBackMoneyFlag;
    TextView mTvEveryTimeBackMoneyFlag;
    TextView mTvZfLandlordName;
    TextView mTvBorrowerName;
    TextView mTvEveryMonthBackMoney;
    TextView mTvBackType;
    TextView mTvEveryTimeBackMoney;
    TextView mTvRecentBackMoneyTime;
    /**
     * The two icons switch between arrow and warning each time submit checks the date order.
     */
    ImageView mIvRecentBackMoneyTime;
    TextView mTvContractEndTime;
    ImageView mIvContractEndTime;
    TextView mTvRemark;
    ImageView ivRemark;

    private ImageUploadAdapter mImageAdapter;
    /**
     * Field values as text, null until set; both dates hold zero-padded yyyy.MM.dd text, which
     * submit relies on for ordering and turns back into dashes.
     */
    private String mLandlord, mTenant, mMonthMoney, mTimeMoney, mRecentTime, mEndTime, mRemark;
    /**
     * Null until chosen or loaded, and required before the bar enables.
     */
    private ReturnWayEnumV2 mReturnWay;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_zf_contract_create_or_modic;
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
        mImageAdapter = BackupImages.attach(this, mRvZfContractImage, REQ_PICK, REQ_PREVIEW);
        // The bar starts disabled because every required field is still null.
        updateSubmitEnabled();
        // Asks for the record named by the "iou_id" extra; showIouData is where a loaded record
        // refills the fields.
        mPresenter.getIouData(getIntent().getStringExtra("iou_id"));
    }

    /**
     * The text and the icon of each row lead to the same action, and each input screen receives
     * the current value under the extra key that onActivityResult reads back.
     */
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_zf_landlord_name || id == R.id.iv_zf_landlord_name) {
            startActivityForResult(new Intent(this, InputLandlordNameActivity.class).putExtra("landlord_name", mLandlord), REQ_LANDLORD);
        } else if (id == R.id.tv_borrower_name || id == R.id.iv_borrower_name) {
            startActivityForResult(new Intent(this, InputBorrowerNameActivity.class).putExtra("borrower_name", mTenant), REQ_TENANT);
        } else if (id == R.id.tv_every_month_back_money || id == R.id.iv_every_month_back_money) {
            startActivityForResult(new Intent(this, InputEveryMonthPayMoneyActivity.class).putExtra("every_month_pay_money", mMonthMoney), REQ_MONTH_MONEY);
        } else if (id == R.id.tv_back_type || id == R.id.iv_back_type) {
            // The sheet lists every ReturnWayEnumV2 constant in declaration order, so the selected
            // position indexes straight back into the same array.
            final ReturnWayEnumV2[] ways = ReturnWayEnumV2.values();
            List<String> names = new ArrayList<>();
            for (ReturnWayEnumV2 way : ways) {
                names.add(way.getName());
            }
            new ActionSheetDialog.ActionSheetBuilder(this)
                    .setItems(names)
                    .setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(int position, String item) {
                            // This dialog never passes through onActivityResult, so it repaints
                            // and rechecks on its own.
                            mReturnWay = ways[position];
                            showFields();
                            updateSubmitEnabled();
                        }
                    }).create().show();
        } else if (id == R.id.tv_every_time_back_money || id == R.id.iv_every_time_back_money) {
            startActivityForResult(new Intent(this, InputEveryTimePayMoneyActivity.class).putExtra("every_time_pay_money", mTimeMoney), REQ_TIME_MONEY);
        } else if (id == R.id.tv_recent_back_money_time || id == R.id.iv_recent_back_money_time) {
            pickRecentTime();
        } else if (id == R.id.tv_contract_end_time || id == R.id.iv_contract_end_time) {
            startActivityForResult(new Intent(this, InputContractEndTimeActivity.class).putExtra("contract_end_time", mEndTime), REQ_END_TIME);
        } else if (id == R.id.tv_remark || id == R.id.iv_remark) {
            CreateRouter.openRemarkInput(this, mRemark, REQ_REMARK);
        }
    }

    /** The next pay date: from today up to thirty years ahead. */
    private void pickRecentTime() {
        // Both range bounds are formatted as full date-times for the picker, which scrolls only by
        // day: the minimum is now and the maximum is the same moment thirty years on.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String min = format.format(cal.getTime());
        cal.add(Calendar.YEAR, 30);
        new TimePickerDialog.Builder(this)
                .setTitle("下次付款日")
                .setScrollType(TimePickerDialog.SCROLL_TYPE.DAY)
                .setTimeRange(min, format.format(cal.getTime()))
                .setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(int year, int month, int day, int hour, int minute) {
                        // The month from the listener is shifted up by one and zero-padded: year
                        // Y, month 0, day 5 becomes Y.01.05, and the padding keeps the text
                        // ordered as submit's comparison needs.
                        mRecentTime = String.format("%d.%02d.%02d", year, month + 1, day);
                        showFields();
                        updateSubmitEnabled();
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or one without result data leaves every field untouched and skips the
        // repaint.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_LANDLORD) {
            mLandlord = data.getStringExtra("landlord_name");
        } else if (requestCode == REQ_TENANT) {
            mTenant = data.getStringExtra("borrower_name");
        } else if (requestCode == REQ_MONTH_MONEY) {
            mMonthMoney = data.getStringExtra("every_month_pay_money");
        } else if (requestCode == REQ_TIME_MONEY) {
            mTimeMoney = data.getStringExtra("every_time_pay_money");
        } else if (requestCode == REQ_END_TIME) {
            mEndTime = data.getStringExtra("contract_end_time");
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
     * Null values show as empty text, the pay way is empty until chosen, and the remark row shows
     * only a fixed marker while a remark exists.
     */
    private void showFields() {
        mTvZfLandlordName.setText(mLandlord);
        mTvBorrowerName.setText(mTenant);
        mTvEveryMonthBackMoneyFlag.setVisibility(TextUtils.isEmpty(mMonthMoney) ? View.GONE : View.VISIBLE);
        mTvEveryMonthBackMoney.setText(mMonthMoney);
        mTvBackType.setText(mReturnWay == null ? "" : mReturnWay.getName());
        mTvEveryTimeBackMoneyFlag.setVisibility(TextUtils.isEmpty(mTimeMoney) ? View.GONE : View.VISIBLE);
        mTvEveryTimeBackMoney.setText(mTimeMoney);
        mTvRecentBackMoneyTime.setText(mRecentTime);
        mTvContractEndTime.setText(mEndTime);
        mTvRemark.setText(TextUtils.isEmpty(mRemark) ? "" : "有");
    }

    /** Every field but the remark and photos is required. */
    private boolean updateSubmitEnabled() {
        // All seven values are required; for example, everything set except mReturnWay keeps the
        // bar disabled.
        boolean ok = !TextUtils.isEmpty(mLandlord) && !TextUtils.isEmpty(mTenant) && !TextUtils.isEmpty(mMonthMoney)
                && mReturnWay != null && !TextUtils.isEmpty(mTimeMoney) && !TextUtils.isEmpty(mRecentTime)
                && !TextUtils.isEmpty(mEndTime);
        mBottomBar.setEnabled(ok);
        return ok;
    }

    /**
     * Rechecks the required fields, then the date order, and only then builds the FzContract
     * record.
     */
    private void submit() {
        if (!updateSubmitEnabled()) {
            return;
        }
        // Dates are "yyyy.MM.dd", so text order is date order.
        boolean late = mRecentTime.compareTo(mEndTime) > 0;
        // When late, both rows switch to the warning icon; otherwise they switch back to the
        // arrow, so a corrected date clears the mark on the next submit.
        mIvRecentBackMoneyTime.setImageResource(late ? R.mipmap.uikit_icon_warn_red : R.mipmap.uikit_ic_arrow_right);
        mIvContractEndTime.setImageResource(late ? R.mipmap.uikit_icon_warn_red : R.mipmap.uikit_ic_arrow_right);
        // A late next pay date shows a notice and stops here, so nothing is saved.
        if (late) {
            new CommonDialog.CommonDialogBuilder(this)
                    .setTitle("温馨提示")
                    .setMessage("下次付款日不能大于合同到期日")
                    .setPositiveButton("知道了")
                    .create().show();
            return;
        }
        IouData data = new IouData();
        data.setIouKind(IOUEnum.FzContract.getValue());
        // The landlord is stored as loaner and the tenant as borrower; showIouData reads them back
        // in the same roles.
        data.setLoanerName(mLandlord);
        data.setBorrowerName(mTenant);
        data.setAmountPerMonth(Double.parseDouble(mMonthMoney));
        data.setReturnMode(mReturnWay.getType());
        data.setExAmount(Double.parseDouble(mTimeMoney));
        // Both dates go from dots to dashes with midnight appended, the form that toShownDate cuts
        // back.
        data.setNextReturnDate(mRecentTime.replace(".", "-") + " 00:00:00");
        data.setEndAlertDate(mEndTime.replace(".", "-") + " 00:00:00");
        data.setMemo(mRemark);
        data.setImageFiles(BackupImages.files(mImageAdapter));
        mPresenter.saveIou(data);
    }

    /**
     * Keeps at most the first ten characters and swaps dashes for dots, so yyyy-MM-dd HH:mm:ss
     * becomes yyyy.MM.dd; null or empty gives null, which leaves the row blank and the bar
     * disabled.
     */
    private static String toShownDate(String date) {
        return TextUtils.isEmpty(date) ? null : date.substring(0, Math.min(10, date.length())).replace("-", ".");
    }

    @Override
    public void showIouData(IouData iouData) {
        mLandlord = iouData.getLoanerName();
        mTenant = iouData.getBorrowerName();
        // The int cast shows amounts as whole numbers, so 1500.75 is shown as 1500.
        mMonthMoney = String.valueOf((int) iouData.getAmountPerMonth());
        // If this yields null, the pay way row stays empty and the bar stays disabled until a way
        // is picked.
        mReturnWay = ReturnWayEnumV2.getInstance(iouData.getReturnMode());
        mTimeMoney = String.valueOf((int) iouData.getExAmount());
        mRecentTime = toShownDate(iouData.getNextReturnDate());
        mEndTime = toShownDate(iouData.getEndAlertDate());
        mRemark = iouData.getMemo();
        // Stored photos go to the same adapter that submit reads its files from.
        BackupImages.show(mImageAdapter, iouData.getImageFiles());
        showFields();
        updateSubmitEnabled();
    }
}
