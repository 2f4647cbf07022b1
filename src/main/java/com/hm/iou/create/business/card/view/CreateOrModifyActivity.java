/*
 * Edits one credit-card backup record. Each row opens an input screen or picker, the answers land
 * in plain fields, and showFields and updateSubmitEnabled redraw the rows and the save bar after
 * every change. With an "iou_id" extra, BackupPresenter loads the stored record and calls
 * showIouData to fill the fields; without it the form starts empty. Saving maps the fields onto
 * IouData and leaves the network save, the local store and the detail screen to the presenter.
 */
package com.hm.iou.create.business.card.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.create.CreateRouter;
import com.hm.iou.create.business.agency.view.input.InputBorrowMoneyActivity;
import com.hm.iou.create.business.agency.view.input.InputBorrowerNameActivity;
import com.hm.iou.create.business.agency.view.input.InputLatestReturnTimeActivity;
import com.hm.iou.create.business.comm.BackupPresenter;
import com.hm.iou.create.business.comm.BackupView;
import com.hm.iou.create.business.comm.BackupImages;
import com.hm.iou.create.business.comm.ImageUploadAdapter;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.bean.dict.IOUEnum;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMBottomBarView;
import com.hm.iou.uikit.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates or modifies (extra "iou_id") the backup of a credit card: card name, last 4 of the card
 * no, credit limit, bill day, repay day, change-card day, annual-fee day, bill email, remark and
 * photos. The name, no, limit, bill day and repay day are required.
 */
public class CreateOrModifyActivity extends BaseActivity<BackupPresenter<BackupView>> implements BackupView {

    /**
     * One code per input screen, so onActivityResult can tell the answers apart. REQ_PICK and
     * REQ_PREVIEW belong to the picture row set up by BackupImages.attach.
     */
    private static final int REQ_NAME = 1, REQ_NO = 2, REQ_LIMIT = 3, REQ_BILL_DAY = 4, REQ_CHANGE_DAY = 5,
            REQ_FEE_DAY = 6, REQ_EMAIL = 7, REQ_REMARK = 8, REQ_PREVIEW = 9, REQ_PICK = 10;

    RecyclerView mRvImages;
    TextView mTvCardName;
    TextView mTvCardNo;
    TextView mTvCardCreditLimit;
    TextView mTvBillDay;
    TextView mTvRepayDay;
    TextView mTvChangeCardDay;
    TextView mTvAnnualFeeDay;
    TextView mTvBillEmail;
    TextView mTvRemark;
    HMBottomBarView mBottomNaviBar;

    private ImageUploadAdapter mImageAdapter;
    /**
     * Zero and empty mean "not set yet": showFields leaves such rows blank, and
     * updateSubmitEnabled counts them as missing.
     */
    private String mCardName, mCardNo, mChangeCardDay, mAnnualFeeDay, mBillEmail, mRemark;
    private int mCreditLimit, mBillDay, mRepayDay;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_card_create_or_modify;
    }

    @Override
    protected BackupPresenter<BackupView> initPresenter() {
        return new BackupPresenter<BackupView>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mBottomNaviBar.setOnTitleClickListener(new HMBottomBarView.OnTitleClickListener() {
            @Override
            public void onClickTitle() {
                submit();
            }
        });
        // The adapter must exist before getIouData runs, because the presenter calls showIouData
        // straight away and that fills the picture row.
        mImageAdapter = BackupImages.attach(this, mRvImages, REQ_PICK, REQ_PREVIEW);
        // For a new backup no required field is set yet, so the save bar starts disabled.
        updateSubmitEnabled();
        mPresenter.getIouData(getIntent().getStringExtra("iou_id"));
    }

    /**
     * A row's text and its arrow open the same input, passing the current value so that screen can
     * show it. Generic inputs are reused by giving them a "title" extra and their own extra keys.
     */
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_card_name || id == R.id.iv_card_name_arr) {
            startActivityForResult(new Intent(this, InputBorrowerNameActivity.class)
                    .putExtra("title", "信用卡名称").putExtra("borrower_name", mCardName), REQ_NAME);
        } else if (id == R.id.tv_card_no || id == R.id.tv_card_no_arr) {
            startActivityForResult(new Intent(this, InputCardNoActivity.class).putExtra("card_no", mCardNo), REQ_NO);
        } else if (id == R.id.tv_card_credit_limit || id == R.id.tv_card_credit_limit_arr) {
            startActivityForResult(new Intent(this, InputBorrowMoneyActivity.class)
                    .putExtra("title", "信用额度").putExtra("borrow_money", mCreditLimit), REQ_LIMIT);
        } else if (id == R.id.tv_card_bill_day || id == R.id.tv_card_bill_day_arr) {
            startActivityForResult(new Intent(this, InputBillDayActivity.class).putExtra("due_day", mBillDay), REQ_BILL_DAY);
        } else if (id == R.id.tv_card_repay_day || id == R.id.tv_card_repay_day_arr) {
            // Only days 1 to 28 are offered. Position p is day p+1, and an unset day of 0 gives
            // index -1.
            List<String> days = new ArrayList<>();
            for (int i = 1; i <= 28; i++) {
                days.add(i + "日");
            }
            new ActionSheetDialog.ActionSheetBuilder(this)
                    .setTitle("还款日")
                    .setItems(days)
                    .setSelectedIndex(mRepayDay - 1)
                    .setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(int position, String item) {
                            // The sheet answers in place rather than through onActivityResult, so
                            // it refreshes the rows and the save bar itself.
                            mRepayDay = position + 1;
                            showFields();
                            updateSubmitEnabled();
                        }
                    }).create().show();
        } else if (id == R.id.tv_card_change_card_day || id == R.id.tv_card_change_card_day_arr) {
            // The same key goes in both as EXTRA_KEY and as the value's extra, and
            // onActivityResult reads the answer back under it.
            startActivityForResult(new Intent(this, InputLatestReturnTimeActivity.class)
                    .putExtra(InputLatestReturnTimeActivity.EXTRA_KEY, "change_card_day")
                    .putExtra(InputLatestReturnTimeActivity.EXTRA_TITLE, "换卡日")
                    .putExtra("change_card_day", mChangeCardDay), REQ_CHANGE_DAY);
        } else if (id == R.id.tv_card_annual_fee_day || id == R.id.tv_card_annual_fee_day_arr) {
            startActivityForResult(new Intent(this, InputAnnualFeeDayActivity.class).putExtra("annual_fee_day", mAnnualFeeDay), REQ_FEE_DAY);
        } else if (id == R.id.tv_card_email || id == R.id.tv_card_email_arr) {
            startActivityForResult(new Intent(this, InputBillEmailActivity.class).putExtra("bill_email", mBillEmail), REQ_EMAIL);
        } else if (id == R.id.tv_card_remark || id == R.id.tv_card_remark_arr) {
            CreateRouter.openRemarkInput(this, mRemark, REQ_REMARK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing intent changes nothing, and the row keeps its old value.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_NAME) {
            mCardName = data.getStringExtra("borrower_name");
        } else if (requestCode == REQ_NO) {
            // The card-number screen answers under "extra_result_no", not under the "card_no" key
            // it was given.
            mCardNo = data.getStringExtra("extra_result_no");
        } else if (requestCode == REQ_LIMIT) {
            mCreditLimit = data.getIntExtra("borrow_money", 0);
        } else if (requestCode == REQ_BILL_DAY) {
            mBillDay = data.getIntExtra("due_day", 0);
        } else if (requestCode == REQ_CHANGE_DAY) {
            mChangeCardDay = data.getStringExtra("change_card_day");
        } else if (requestCode == REQ_FEE_DAY) {
            mAnnualFeeDay = data.getStringExtra("annual_fee_day");
        } else if (requestCode == REQ_EMAIL) {
            mBillEmail = data.getStringExtra("bill_email");
        } else if (requestCode == REQ_REMARK) {
            mRemark = data.getStringExtra("remark");
        } else if (requestCode == REQ_PREVIEW) {
            // The preview reports the pictures deleted there, and the row drops them by path.
            mImageAdapter.removeImages(data.getStringArrayListExtra("delete_urls"));
        } else if (requestCode == REQ_PICK) {
            // Picked pictures join the row from the compression callback.
            BackupImages.addPicked(this, mImageAdapter, data);
        }
        // Runs after every answer, including the picture ones, so all rows and the save bar stay
        // in step with the fields.
        showFields();
        updateSubmitEnabled();
    }

    /**
     * Renders the fields. The card no shows as "****" plus the stored digits, a limit of 12000 as
     * "¥ 12,000", days as "每月N日", the two dates with dots instead of dashes, and the remark as "有"
     * when present. A value of 0 or empty shows blank.
     */
    private void showFields() {
        mTvCardName.setText(mCardName);
        mTvCardNo.setText(TextUtils.isEmpty(mCardNo) ? "" : "****" + mCardNo);
        mTvCardCreditLimit.setText(mCreditLimit == 0 ? "" : "¥ " + com.hm.iou.create.business.comm.AmountFormatter.format(mCreditLimit));
        mTvBillDay.setText(mBillDay == 0 ? "" : "每月" + mBillDay + "日");
        mTvRepayDay.setText(mRepayDay == 0 ? "" : "每月" + mRepayDay + "日");
        mTvChangeCardDay.setText(TextUtils.isEmpty(mChangeCardDay) ? "" : mChangeCardDay.replace("-", "."));
        mTvAnnualFeeDay.setText(TextUtils.isEmpty(mAnnualFeeDay) ? "" : mAnnualFeeDay.replace("-", "."));
        mTvBillEmail.setText(mBillEmail);
        mTvRemark.setText(TextUtils.isEmpty(mRemark) ? "" : "有");
    }

    /**
     * Returns the verdict as well as applying it, so submit can reuse the same test. Pictures and
     * the optional days, email and remark play no part.
     */
    private boolean updateSubmitEnabled() {
        boolean ok = !TextUtils.isEmpty(mCardName) && !TextUtils.isEmpty(mCardNo) && mCreditLimit > 0
                && mBillDay > 0 && mRepayDay > 0;
        mBottomNaviBar.setEnabled(ok);
        return ok;
    }

    private void submit() {
        // Re-checks the required fields here, so a save is never sent without them.
        if (!updateSubmitEnabled()) {
            return;
        }
        // Field names as the card detail reads them: the card name is the lender, the card no the borrower.
        IouData data = new IouData();
        data.setIouKind(IOUEnum.CreditCard.getValue());
        data.setLoanerName(mCardName);
        data.setBorrowerName(mCardNo);
        data.setAmount(mCreditLimit);
        // The bill day is stored as text in field three, and showIouData parses it back.
        data.setFieldThree(String.valueOf(mBillDay));
        data.setReturnDatePerMonth(mRepayDay);
        // A midnight time is appended to the change-card day. showIouData keeps only the first 10
        // characters, so a ten-character dashed day comes back unchanged.
        data.setFieldTwo(TextUtils.isEmpty(mChangeCardDay) ? null : mChangeCardDay + " 00:00:00");
        data.setFieldOne(mAnnualFeeDay);
        data.setBorrowerEmail(mBillEmail);
        data.setMemo(mRemark);
        data.setImageFiles(BackupImages.files(mImageAdapter));
        // The presenter adds the id being modified, so the same call serves both create and
        // modify.
        mPresenter.saveIou(data);
    }

    @Override
    public void showIouData(IouData iouData) {
        mCardName = iouData.getLoanerName();
        mCardNo = iouData.getBorrowerName();
        // Cast to int to fit the whole-number limit field.
        mCreditLimit = (int) iouData.getAmount();
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text. Either case leaves the bill day unset, and the save bar stays disabled until a
            // day is picked again.
            mBillDay = Integer.parseInt(iouData.getFieldThree());
        } catch (NumberFormatException e) {
            mBillDay = 0;
        }
        mRepayDay = iouData.getReturnDatePerMonth();
        String changeDay = iouData.getFieldTwo();
        // Trims the time part: a stored value ending in " 00:00:00" is cut back to its first 10
        // characters, and shorter values are kept whole.
        mChangeCardDay = TextUtils.isEmpty(changeDay) ? null : changeDay.substring(0, Math.min(10, changeDay.length()));
        mAnnualFeeDay = iouData.getFieldOne();
        mBillEmail = iouData.getBorrowerEmail();
        mRemark = iouData.getMemo();
        // Appends to whatever the row already holds; this runs once, right after attach.
        BackupImages.show(mImageAdapter, iouData.getImageFiles());
        showFields();
        updateSubmitEnabled();
    }
}
