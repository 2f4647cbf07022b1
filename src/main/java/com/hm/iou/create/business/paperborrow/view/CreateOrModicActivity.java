/*
 * Lets the user back up a paper lending IOU or edit one (extra "iou_id"). onClick opens input
 * screens, action sheets or a date picker for each field. onActivityResult copies results into
 * string fields, then showFields and updateSubmitEnabled redraw the form. The return way is chosen
 * in place. Choosing monthly reveals the per-payment amount and next-pay-date rows, which then
 * become required. submit turns the shown "yyyy.MM.dd" dates and the amount strings into an
 * IouData for BackupPresenter.saveIou. showIouData does the reverse for an existing IOU.
 */
package com.hm.iou.create.business.paperborrow.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.create.CreateRouter;
import com.hm.iou.create.business.comm.BackupPresenter;
import com.hm.iou.create.business.comm.BackupView;
import com.hm.iou.create.business.comm.BackupImages;
import com.hm.iou.create.business.comm.ImageUploadAdapter;
import com.hm.iou.create.business.paperborrow.view.input.InputBorrowerNameActivity;
import com.hm.iou.create.business.paperborrow.view.input.InputEndTimeActivity;
import com.hm.iou.create.business.paperborrow.view.input.InputEveryTimeBackMoneyActivity;
import com.hm.iou.create.business.paperborrow.view.input.InputLendMoneyActivity;
import com.hm.iou.create.business.paperborrow.view.input.InputLendThingActivity;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.bean.dict.IOUEnum;
import com.hm.iou.jietiao.bean.dict.ThingsTypeEnum;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.uikit.HMBottomBarView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.datepicker.TimePickerDialog;
import com.hm.iou.uikit.dialog.ActionSheetDialog;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Creates or modifies (extra "iou_id") the backup of a paper borrow (lend) IOU: borrower, lender,
 * the money or thing lent, due date, return way (monthly: per-payment amount and next pay date),
 * remark and photos.
 */
public class CreateOrModicActivity extends BaseActivity<BackupPresenter<BackupView>> implements BackupView {

    /**
     * Request codes route each input screen's result to its field in onActivityResult; they must
     * stay distinct.
     */
    private static final int REQ_BORROWER = 1, REQ_LENDER = 2, REQ_MONEY = 3, REQ_THING = 4, REQ_END_TIME = 5,
            REQ_BACK_MONEY = 6, REQ_REMARK = 7, REQ_PREVIEW = 8, REQ_PICK = 9;

    HMTopBarView mTopBar;
    RecyclerView mRvPaperBorrowImage;
    TextView mTvBorrowerName;
    TextView mTvLenderName;
    TextView mTvLendMoneyFlag;
    TextView mTvLendThingOrMoney;
    TextView mTvEndTime;
    ImageView mIvEndTime;
    TextView mTvRemark;
    TextView mTvBackType;
    ImageView mIvBackType;
    LinearLayout mLlBackTypeBySplit;
    TextView mTvEveryTimeBackMoney;
    TextView mTvBackMoneyRmbFlag;
    TextView mTvRecentBackMoneyTime;
    ImageView mIvRecentBackMoneyTime;
    HMBottomBarView mBottomBar;

    private ImageUploadAdapter mImageAdapter;
    /**
     * Values are kept as shown to the user: dates as "yyyy.MM.dd" and amounts as text. At most one
     * of mLendMoney and mLendThing is non-null after a result or a load.
     */
    private String mBorrowerName, mLenderName, mLendMoney, mLendThing, mEndTime, mBackMoney, mRecentTime, mRemark;
    /**
     * New backups start with return at the due date, so the monthly rows are hidden until chosen.
     */
    private ReturnWayEnumV2 mReturnWay = ReturnWayEnumV2.Full;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_paper_borrow_create_or_modic;
    }

    @Override
    protected BackupPresenter<BackupView> initPresenter() {
        return new BackupPresenter<BackupView>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        String iouId = getIntent().getStringExtra("iou_id");
        // The title depends on whether an existing IOU is being edited.
        mTopBar.setTitle(TextUtils.isEmpty(iouId) ? "备份纸质借条" : "修改纸质借条");
        mBottomBar.setOnTitleClickListener(new HMBottomBarView.OnTitleClickListener() {
            @Override
            public void onClickTitle() {
                submit();
            }
        });
        mImageAdapter = BackupImages.attach(this, mRvPaperBorrowImage, REQ_PICK, REQ_PREVIEW);
        // Sets the return-way text and hides the monthly rows before any data arrives.
        showBackType();
        // Needs mBottomBar set; an empty form starts with submit disabled.
        updateSubmitEnabled();
        mPresenter.getIouData(iouId);
    }

    /**
     * Label and arrow of each row share one branch, so a tap on either opens the same input.
     */
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_borrower_name || id == R.id.iv_borrower_name) {
            startActivityForResult(new Intent(this, InputBorrowerNameActivity.class).putExtra("borrower_name", mBorrowerName), REQ_BORROWER);
        } else if (id == R.id.tv_lender_name || id == R.id.iv_lender_name) {
            // The lender's name is a name entry like the borrower's.
            startActivityForResult(new Intent(this, InputBorrowerNameActivity.class).putExtra("borrower_name", mLenderName), REQ_LENDER);
        } else if (id == R.id.tv_lend_thing_or_money || id == R.id.iv_lend_thing_or_money) {
            // Choosing money or thing opens that input; the other value is cleared only once the
            // input returns a result.
            new ActionSheetDialog.ActionSheetBuilder(this)
                    .setItems(Arrays.asList("借出金钱", "借出物品"))
                    .setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(int position, String item) {
                            if (position == 0) {
                                startActivityForResult(new Intent(mContext, InputLendMoneyActivity.class).putExtra("lend_money", mLendMoney), REQ_MONEY);
                            } else {
                                startActivityForResult(new Intent(mContext, InputLendThingActivity.class).putExtra("lend_thing", mLendThing), REQ_THING);
                            }
                        }
                    }).create().show();
        } else if (id == R.id.tv_end_time || id == R.id.iv_end_time) {
            startActivityForResult(new Intent(this, InputEndTimeActivity.class).putExtra("end_time", mEndTime), REQ_END_TIME);
        } else if (id == R.id.tv_back_type || id == R.id.iv_back_type) {
            new ActionSheetDialog.ActionSheetBuilder(this)
                    .setItems(Arrays.asList("到期归还", "按月归还"))
                    .setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                        @Override
                        public void onItemSelected(int position, String item) {
                            // Position 0 means the full amount at the due date; any other position
                            // means monthly. The form is redrawn here because no result comes back
                            // through onActivityResult.
                            mReturnWay = position == 0 ? ReturnWayEnumV2.Full : ReturnWayEnumV2.OneMonth;
                            showBackType();
                            updateSubmitEnabled();
                        }
                    }).create().show();
        } else if (id == R.id.tv_every_time_back_money || id == R.id.iv_every_time_back_money) {
            startActivityForResult(new Intent(this, InputEveryTimeBackMoneyActivity.class).putExtra("back_money", mBackMoney), REQ_BACK_MONEY);
        } else if (id == R.id.tv_recent_back_money_time || id == R.id.iv_recent_back_money_time) {
            pickRecentTime();
        } else if (id == R.id.tv_remark || id == R.id.iv_remark) {
            CreateRouter.openRemarkInput(this, mRemark, REQ_REMARK);
        }
    }

    /** The next pay date: from today up to the due date, if one is set. */
    private void pickRecentTime() {
        // The picker range is given as full date-time strings in this pattern.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String min = format.format(cal.getTime());
        cal.add(Calendar.YEAR, 30);
        // Without a due date the range runs 30 years from now. With due date "2024.06.30" the
        // maximum is "2024-06-30 23:59:59", so the due day itself can still be picked.
        String max = TextUtils.isEmpty(mEndTime) ? format.format(cal.getTime()) : mEndTime.replace(".", "-") + " 23:59:59";
        new TimePickerDialog.Builder(this)
                .setTitle("下次还款日")
                .setScrollType(TimePickerDialog.SCROLL_TYPE.DAY)
                .setTimeRange(min, max)
                .setOnTimeSelectListener(new TimePickerDialog.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(int year, int month, int day, int hour, int minute) {
                        // The month is taken as zero-based: year 2024, month 0, day 5 gives
                        // "2024.01.05".
                        mRecentTime = String.format("%d.%02d.%02d", year, month + 1, day);
                        mTvRecentBackMoneyTime.setText(mRecentTime);
                        updateSubmitEnabled();
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_BORROWER) {
            mBorrowerName = data.getStringExtra("borrower_name");
        } else if (requestCode == REQ_LENDER) {
            // The lender uses the same name input as the borrower, so the value comes back under
            // "borrower_name".
            mLenderName = data.getStringExtra("borrower_name");
        } else if (requestCode == REQ_MONEY) {
            mLendMoney = data.getStringExtra("lend_money");
            // Money and thing exclude each other, so a new money value clears any thing.
            mLendThing = null;
        } else if (requestCode == REQ_THING) {
            mLendThing = data.getStringExtra("lend_thing");
            mLendMoney = null;
        } else if (requestCode == REQ_END_TIME) {
            mEndTime = data.getStringExtra("end_time");
        } else if (requestCode == REQ_BACK_MONEY) {
            mBackMoney = data.getStringExtra("back_money");
        } else if (requestCode == REQ_REMARK) {
            mRemark = data.getStringExtra("remark");
        } else if (requestCode == REQ_PREVIEW) {
            // The preview screen returns the URLs of images the user deleted.
            mImageAdapter.removeImages(data.getStringArrayListExtra("delete_urls"));
        } else if (requestCode == REQ_PICK) {
            BackupImages.addPicked(this, mImageAdapter, data);
        }
        // Redraws every row, not only the one that changed.
        showFields();
        updateSubmitEnabled();
    }

    private void showFields() {
        mTvBorrowerName.setText(mBorrowerName);
        mTvLenderName.setText(mLenderName);
        // The currency mark appears only when money, not a thing, was lent.
        mTvLendMoneyFlag.setVisibility(mLendMoney != null ? View.VISIBLE : View.GONE);
        mTvLendThingOrMoney.setText(mLendMoney != null ? mLendMoney : mLendThing);
        mTvEndTime.setText(mEndTime);
        mTvBackMoneyRmbFlag.setVisibility(TextUtils.isEmpty(mBackMoney) ? View.GONE : View.VISIBLE);
        mTvEveryTimeBackMoney.setText(mBackMoney);
        mTvRecentBackMoneyTime.setText(mRecentTime);
        // The remark text is not shown; the row only marks whether one exists.
        mTvRemark.setText(TextUtils.isEmpty(mRemark) ? "" : "有");
    }

    private void showBackType() {
        boolean split = mReturnWay == ReturnWayEnumV2.OneMonth;
        mTvBackType.setText(split ? "按月归还" : "到期归还");
        mLlBackTypeBySplit.setVisibility(split ? View.VISIBLE : View.GONE);
    }

    /** Borrower, lender, what was lent and the due date are required; monthly return also needs its amount and date. */
    private boolean updateSubmitEnabled() {
        boolean ok = !TextUtils.isEmpty(mBorrowerName) && !TextUtils.isEmpty(mLenderName)
                && (!TextUtils.isEmpty(mLendMoney) || !TextUtils.isEmpty(mLendThing)) && !TextUtils.isEmpty(mEndTime);
        // The monthly fields count only in monthly mode; values left from an earlier monthly
        // choice are ignored otherwise.
        if (ok && mReturnWay == ReturnWayEnumV2.OneMonth) {
            ok = !TextUtils.isEmpty(mBackMoney) && !TextUtils.isEmpty(mRecentTime);
        }
        mBottomBar.setEnabled(ok);
        return ok;
    }

    private void submit() {
        // The check repeats here so the parse calls below only see required fields that are set.
        if (!updateSubmitEnabled()) {
            return;
        }
        boolean split = mReturnWay == ReturnWayEnumV2.OneMonth;
        IouData data = new IouData();
        data.setIouKind(IOUEnum.PaperBorrower.getValue());
        data.setBorrowerName(mBorrowerName);
        data.setLoanerName(mLenderName);
        // The null check decides the kind, so a loaded thing IOU (mLendMoney null) is sent as
        // material.
        data.setThingsType(mLendMoney != null ? ThingsTypeEnum.Money.getValue() : ThingsTypeEnum.Material.getValue());
        data.setThingsName(mLendMoney != null ? mLendMoney : mLendThing);
        if (mLendMoney != null) {
            // The amount is set only for money: "1500.5" gives 1500.5. For a thing it keeps
            // whatever a new IouData holds.
            data.setAmount(Double.parseDouble(mLendMoney));
        }
        data.setScheduleReturnDate(toServerDate(mEndTime));
        data.setReturnMode(mReturnWay.getType());
        // Outside monthly mode the per-payment amount is sent as 0 and the next pay date as null,
        // even if earlier values remain.
        data.setExAmount(split ? Double.parseDouble(mBackMoney) : 0);
        data.setNextReturnDate(split ? toServerDate(mRecentTime) : null);
        data.setTodo(mRemark);
        data.setImageFiles(BackupImages.files(mImageAdapter));
        mPresenter.saveIou(data);
    }

    /** "2024.01.31" -> "2024-01-31 00:00:00". */
    private static String toServerDate(String date) {
        // Only the separators change, and midnight is appended; the input must be non-null.
        return date.replace(".", "-") + " 00:00:00";
    }

    /** "2024-01-31 00:00:00" -> "2024.01.31"; empty stays empty. */
    private static String toShownDate(String date) {
        // Keeps the first ten characters, so a shorter string is kept whole; null or empty becomes
        // null.
        return TextUtils.isEmpty(date) ? null : date.substring(0, Math.min(10, date.length())).replace("-", ".");
    }

    @Override
    public void showIouData(IouData iouData) {
        mBorrowerName = iouData.getBorrowerName();
        mLenderName = iouData.getLoanerName();
        boolean money = iouData.getThingsType() == ThingsTypeEnum.Money.getValue();
        mLendMoney = money ? iouData.getThingsName() : null;
        mLendThing = money ? null : iouData.getThingsName();
        mEndTime = toShownDate(iouData.getScheduleReturnDate());
        ReturnWayEnumV2 way = ReturnWayEnumV2.getInstance(iouData.getReturnMode());
        // An unknown return mode falls back to the due-date mode, so the form always has a way
        // set.
        mReturnWay = way == null ? ReturnWayEnumV2.Full : way;
        if (mReturnWay == ReturnWayEnumV2.OneMonth) {
            // String.valueOf(1500.0) is "1500.0", and stripping trailing zeros gives "1500";
            // 1500.5 stays "1500.5".
            mBackMoney = new BigDecimal(String.valueOf(iouData.getExAmount())).stripTrailingZeros().toPlainString();
            // Outside monthly mode these two fields keep their previous values, which are null for
            // a fresh screen.
            mRecentTime = toShownDate(iouData.getNextReturnDate());
        }
        mRemark = iouData.getTodo();
        BackupImages.show(mImageAdapter, iouData.getImageFiles());
        showFields();
        // Shows or hides the monthly rows to match the loaded mode.
        showBackType();
        updateSubmitEnabled();
    }
}
