/*
 * Lets the user back up a mortgage contract or edit an existing backup by filling in one field at
 * a time. Each row (label or arrow) opens an input screen or picker for its field.
 * onActivityResult copies the returned value into a member field, redraws every row and re-checks
 * the submit button. When an "iou_id" extra is given, BackupPresenter.getIouData answers through
 * showIouData, which fills the same fields. submit packs the fields into an IouData for saveIou.
 * The image list is handled through BackupImages with its own pick and preview request codes.
 */
package com.hm.iou.create.business.fdcontract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.create.CreateRouter;
import com.hm.iou.create.business.agency.view.input.InputBorrowMoneyActivity;
import com.hm.iou.create.business.agency.view.input.InputBorrowerNameActivity;
import com.hm.iou.create.business.agency.view.input.InputLatestReturnTimeActivity;
import com.hm.iou.create.business.agency.view.input.InputReturnMoneyActivity;
import com.hm.iou.create.business.agency.view.input.InputReturnWayActivity;
import com.hm.iou.create.business.comm.AmountFormatter;
import com.hm.iou.create.business.comm.BackupImages;
import com.hm.iou.create.business.comm.BackupPresenter;
import com.hm.iou.create.business.comm.BackupView;
import com.hm.iou.create.business.comm.ImageUploadAdapter;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.bean.dict.IOUEnum;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.uikit.HMBottomBarView;

/**
 * Creates or modifies (extra "iou_id") the backup of a mortgage ("fd") contract with the fields
 * its detail shows: lender, borrower, total, return way, per-payment amount, next return date,
 * end date, remark and photos. All but the remark and photos are required.
 */
public class CreateOrModicActivity extends BaseActivity<BackupPresenter<BackupView>> implements BackupView, View.OnClickListener {

    /**
     * Each input screen gets its own request code so onActivityResult can tell which field a
     * result belongs to; the codes must stay distinct.
     */
    private static final int REQ_LENDER = 1, REQ_BORROWER = 2, REQ_TOTAL = 3, REQ_WAY = 4, REQ_EVERY = 5,
            REQ_RECENT = 6, REQ_END = 7, REQ_REMARK = 8, REQ_PREVIEW = 9, REQ_PICK = 10;
    /**
     * Each field has a text view and an arrow icon, and both are listed so a tap on either opens
     * the same input; onClick checks ids in tv/iv pairs.
     */
    private static final int[] ROWS = {R.id.tv_fd_lender, R.id.iv_fd_lender, R.id.tv_fd_borrower, R.id.iv_fd_borrower,
            R.id.tv_fd_total_money, R.id.iv_fd_total_money, R.id.tv_fd_back_way, R.id.iv_fd_back_way,
            R.id.tv_fd_every_time_money, R.id.iv_fd_every_time_money, R.id.tv_fd_recent_back_time,
            R.id.iv_fd_recent_back_time, R.id.tv_fd_end_time, R.id.iv_fd_end_time, R.id.tv_fd_remark, R.id.iv_fd_remark};

    private HMBottomBarView mBottomBar;
    /**
     * Dates are kept as "yyyy-MM-dd" day strings, and showFields only swaps the separator for
     * display; null means the field is not set.
     */
    private String mLender, mBorrower, mRecentTime, mEndTime, mRemark;
    /**
     * Amounts are whole numbers, and 0 means not entered, which both the display and the submit
     * check rely on.
     */
    private int mTotal, mEvery;
    private ReturnWayEnumV2 mReturnWay;
    private ImageUploadAdapter mImageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_fd_contract_create_or_modic;
    }

    @Override
    protected BackupPresenter<BackupView> initPresenter() {
        return new BackupPresenter<BackupView>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        for (int id : ROWS) {
            findViewById(id).setOnClickListener(this);
        }
        // The adapter starts picker and preview screens with REQ_PICK and REQ_PREVIEW, and their
        // results come back through onActivityResult.
        mImageAdapter = BackupImages.attach(this, findViewById(R.id.rv_fd_contract_image), REQ_PICK, REQ_PREVIEW);
        mBottomBar = findViewById(R.id.bottomBar);
        mBottomBar.setOnTitleClickListener(new HMBottomBarView.OnTitleClickListener() {
            @Override
            public void onClickTitle() {
                submit();
            }
        });
        // This runs after mBottomBar is assigned, since it calls setEnabled on it; a new backup
        // starts with the button disabled.
        updateSubmitEnabled();
        // The presenter reports back through showIouData; with no id in the intent the form stays
        // empty.
        mPresenter.getIouData(getIntent().getStringExtra("iou_id"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_fd_lender || id == R.id.iv_fd_lender) {
            // The lender reuses the borrower-name input with its own title, so the result comes
            // back under the "borrower_name" key too.
            startActivityForResult(new Intent(this, InputBorrowerNameActivity.class).putExtra("title", "贷款机构").putExtra("borrower_name", mLender), REQ_LENDER);
        } else if (id == R.id.tv_fd_borrower || id == R.id.iv_fd_borrower) {
            startActivityForResult(new Intent(this, InputBorrowerNameActivity.class).putExtra("borrower_name", mBorrower), REQ_BORROWER);
        } else if (id == R.id.tv_fd_total_money || id == R.id.iv_fd_total_money) {
            startActivityForResult(new Intent(this, InputBorrowMoneyActivity.class).putExtra("title", "贷款总额").putExtra("borrow_money", mTotal), REQ_TOTAL);
        } else if (id == R.id.tv_fd_back_way || id == R.id.iv_fd_back_way) {
            startActivityForResult(new Intent(this, InputReturnWayActivity.class).putExtra("return_way", mReturnWay), REQ_WAY);
        } else if (id == R.id.tv_fd_every_time_money || id == R.id.iv_fd_every_time_money) {
            startActivityForResult(new Intent(this, InputReturnMoneyActivity.class).putExtra("return_money", mEvery), REQ_EVERY);
        } else if (id == R.id.tv_fd_recent_back_time || id == R.id.iv_fd_recent_back_time) {
            startActivityForResult(new Intent(this, InputLatestReturnTimeActivity.class).putExtra("return_time", mRecentTime), REQ_RECENT);
        } else if (id == R.id.tv_fd_end_time || id == R.id.iv_fd_end_time) {
            CreateRouter.openEndAlertDatePicker(this, mEndTime, REQ_END);
        } else if (id == R.id.tv_fd_remark || id == R.id.iv_fd_remark) {
            CreateRouter.openRemarkInput(this, mRemark, REQ_REMARK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled input leaves the field unchanged, and the screen is not redrawn.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_LENDER) {
            mLender = data.getStringExtra("borrower_name");
        } else if (requestCode == REQ_BORROWER) {
            mBorrower = data.getStringExtra("borrower_name");
        } else if (requestCode == REQ_TOTAL) {
            mTotal = data.getIntExtra("borrow_money", 0);
        } else if (requestCode == REQ_WAY) {
            mReturnWay = (ReturnWayEnumV2) data.getSerializableExtra("return_way");
        } else if (requestCode == REQ_EVERY) {
            mEvery = data.getIntExtra("return_money", 0);
        } else if (requestCode == REQ_RECENT) {
            mRecentTime = data.getStringExtra("return_time");
        } else if (requestCode == REQ_END) {
            mEndTime = data.getStringExtra("end_date");
        } else if (requestCode == REQ_REMARK) {
            mRemark = data.getStringExtra("remark");
        } else if (requestCode == REQ_PREVIEW) {
            // The preview screen returns the URLs the user deleted, and they are removed from the
            // list.
            mImageAdapter.removeImages(data.getStringArrayListExtra("delete_urls"));
        } else if (requestCode == REQ_PICK) {
            BackupImages.addPicked(this, mImageAdapter, data);
        }
        // Every accepted result redraws all rows and re-checks the button, not just the row that
        // changed.
        showFields();
        updateSubmitEnabled();
    }

    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void showFields() {
        show(R.id.tv_fd_lender, mLender);
        show(R.id.tv_fd_borrower, mBorrower);
        // A zero amount shows an empty row rather than "¥ 0".
        show(R.id.tv_fd_total_money, mTotal == 0 ? "" : "¥ " + AmountFormatter.format(mTotal));
        show(R.id.tv_fd_back_way, mReturnWay == null ? "" : mReturnWay.getName());
        show(R.id.tv_fd_every_time_money, mEvery == 0 ? "" : "¥ " + AmountFormatter.format(mEvery));
        // Only the separators change for display: "2024-01-31" is shown as "2024.01.31", and null
        // shows nothing.
        show(R.id.tv_fd_recent_back_time, mRecentTime == null ? "" : mRecentTime.replace("-", "."));
        show(R.id.tv_fd_end_time, mEndTime == null ? "" : mEndTime.replace("-", "."));
        // The remark text itself is never shown; the row only marks whether one exists.
        show(R.id.tv_fd_remark, TextUtils.isEmpty(mRemark) ? "" : "有");
    }

    private boolean updateSubmitEnabled() {
        // Remark and photos are optional, and every other field must be non-empty or positive.
        boolean ok = !TextUtils.isEmpty(mLender) && !TextUtils.isEmpty(mBorrower) && mTotal > 0 && mReturnWay != null
                && mEvery > 0 && !TextUtils.isEmpty(mRecentTime) && !TextUtils.isEmpty(mEndTime);
        mBottomBar.setEnabled(ok);
        return ok;
    }

    private void submit() {
        // The check repeats here so that mReturnWay is non-null before getType below and every
        // required field is set.
        if (!updateSubmitEnabled()) {
            return;
        }
        IouData data = new IouData();
        data.setIouKind(IOUEnum.FdContract.getValue());
        data.setLoanerName(mLender);
        data.setBorrowerName(mBorrower);
        data.setAmount(mTotal);
        data.setReturnMode(mReturnWay.getType());
        data.setExAmount(mEvery);
        // Adds the server's time part: "2024-01-31" becomes "2024-01-31 00:00:00".
        data.setNextReturnDate(mRecentTime + " 00:00:00");
        data.setEndAlertDate(mEndTime + " 00:00:00");
        data.setMemo(mRemark);
        data.setImageFiles(BackupImages.files(mImageAdapter));
        mPresenter.saveIou(data);
    }

    private static String day(String date) {
        // Keeps the first ten characters, so "2024-01-31 00:00:00" becomes "2024-01-31"; a shorter
        // string is kept whole, and null or empty becomes null.
        return TextUtils.isEmpty(date) ? null : date.substring(0, Math.min(10, date.length()));
    }

    @Override
    public void showIouData(IouData iouData) {
        mLender = iouData.getLoanerName();
        mBorrower = iouData.getBorrowerName();
        // The cast drops any fraction: an amount of 1234.56 becomes 1234.
        mTotal = (int) iouData.getAmount();
        // If this yields null for an unknown mode, the return-way row stays empty and submit stays
        // disabled.
        mReturnWay = ReturnWayEnumV2.getInstance(iouData.getReturnMode());
        mEvery = (int) iouData.getExAmount();
        mRecentTime = day(iouData.getNextReturnDate());
        mEndTime = day(iouData.getEndAlertDate());
        mRemark = iouData.getMemo();
        BackupImages.show(mImageAdapter, iouData.getImageFiles());
        showFields();
        updateSubmitEnabled();
    }
}
