/*
 * Builds the header of a paper loan detail screen and can render it to a Bitmap. The constructor
 * inflates one layout and binds its views. bindData stores the IouData record and fills the
 * fields, choosing labels and amounts by return mode and by whether the loan is money or goods.
 * onClick reads that stored record, so the info icon does nothing until bindData has run, and
 * createScreenshot works only after layout.
 */
package com.hm.iou.jietiao.business.detailv2.paperborrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hm.iou.database.table.IouData;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.jietiao.bean.dict.ThingsTypeEnum;
import com.hm.iou.jietiao.business.comm.DateUtils;
import com.hm.iou.jietiao.business.comm.IouListUtils;
import com.hm.iou.jietiao.business.comm.MoneyFormatter;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.tools.StatusBarUtils;
import com.hm.iou.uikit.dialog.CommonDialog;

/**
 * 描述：纸质借条详情头部
 */

public class PaperBorrowDetailHeaderViewHelper {
    @BindView(R.id.tv_iou_modify_time)
    TextView mTvModifyTime;
    @BindView(R.id.tv_iou_return_way)
    TextView mTvReturnWay;
    @BindView(R.id.tv_iou_return_things)
    TextView mTvReturnThings;
    @BindView(R.id.tv_iou_return_things_yuan)
    TextView mTvYuan;
    @BindView(R.id.tv_iou_latest_repay_day)
    TextView mTvLatestRepayDay;
    @BindView(R.id.tv_iou_borrow_name_label)
    TextView mTvBorrowerLabel;
    @BindView(R.id.tv_iou_borrow_name)
    TextView mTvBorrower;
    @BindView(R.id.tv_iou_loaner_name)
    TextView mTvLoaner;
    @BindView(R.id.tv_iou_lend_things)
    TextView mTvLendThings;
    @BindView(R.id.tv_iou_end_date)
    TextView mTvEndDate;
    @BindView(R.id.tv_iou_return_way2)
    TextView mTvReturnWay2;
    @BindView(R.id.tv_iou_borrow_remark)
    TextView mTvRemark;

    private View mRootView;
    private Context mContext;
    /**
     * Set by bindData and read by onClick to choose the dialog text; it is null before the first
     * bind.
     */
    private IouData iouData;

    public PaperBorrowDetailHeaderViewHelper(Context context) {
        mContext = context;

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.jietiao_layout_paper_borrow_detail, null);
        ButterKnife.bind(this, mRootView);
    }


    public View getView() {
        return mRootView;
    }


    /**
     * Returns null while the root is unmeasured. Otherwise it tries a full-size ARGB_8888 bitmap
     * first and, on failure, a half-size one that needs a quarter of the memory. It returns null
     * if both fail.
     */
    public Bitmap createScreenshot() {
        int width = mRootView.getWidth();
        int height = mRootView.getHeight();

        if (width == 0 || height == 0) {
            return null;
        } else {
            LogUtil.log("Width: %d, height: %d", width, height);
            Bitmap bitmap = drawViewToBitmap(width, height, 1);
            if (bitmap != null) {
                return bitmap;
            } else {
                return drawViewToBitmap(width, height, 2);
            }
        }
    }

    @OnClick(R.id.iv_iou_repay_day_about)
    void onClick(View view) {
        if (view.getId() == R.id.iv_iou_repay_day_about) { //智能时间图标
            if (iouData == null) {
                return;
            }
            // Goods loans get their own message, centred. Every other type, money included, gets
            // the money message with the builder's default gravity.
            if (iouData.getThingsType() == ThingsTypeEnum.Material.getValue()) { //实物借条
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
                builder.setTitle(R.string.jietiao_intelligent_time);
                builder.setMessage(R.string.jietiao_intelligent_time_things);
                builder.setPositiveButton(R.string.jietiao_i_known);
                builder.setMessageGravity(Gravity.CENTER);

                CommonDialog dialog = builder.create();
                dialog.show();
            } else { // 金钱借条
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
                builder.setTitle(R.string.jietiao_intelligent_time);
                builder.setMessage(R.string.jietiao_intelligent_time_desc_paper_borrow);
                builder.setPositiveButton(R.string.jietiao_i_known);
                CommonDialog dialog = builder.create();
                dialog.show();
            }

        }
    }

    public void bindData(IouData iouData) {
        this.iouData = iouData;
        View contentView = mRootView.findViewById(R.id.ll_iou_detail_content);
        // This cast requires the content block's parent to be a LinearLayout. The top margin
        // becomes the status bar height only when that height is positive.
        LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        if (statusBarHeight > 0) {
            //estimate status bar height
            contentLp.topMargin = statusBarHeight;
            contentView.setLayoutParams(contentLp);
        }
        mTvModifyTime.setText(DateUtils.formatDateTime(iouData.getLastModifyTime()));
        // Only the OneMonth type counts as monthly. Any other value, null included, gets the
        // due-date wording, because equals called on the constant does not throw for null.
        String returnMode = iouData.getReturnMode();
        //按月归还
        if (ReturnWayEnumV2.OneMonth.getType().equals(returnMode)) {
            mTvReturnWay.setText("按月归还：");
            mTvReturnWay2.setText("按月归还");
        } else {
            mTvReturnWay.setText("到期归还：");
            mTvReturnWay2.setText("到期归还");
        }

        String thingsName = iouData.getThingsName();
        // Goods-style defaults are set first, so if parsing fails in the money branch, the label
        // stays 借物用户： and the 元 view stays hidden.
        mTvBorrowerLabel.setText("借物用户：");
        mTvYuan.setVisibility(View.GONE);
        if (iouData.getThingsType() == ThingsTypeEnum.Money.getValue()) { //金钱
            try {
                // For money loans, thingsName holds the amount as text. A non-numeric or null
                // value throws here and skips the rest of the block, so both amount views keep
                // their earlier text.
                String money = MoneyFormatter.formatMoney(Double.valueOf(thingsName));
                String money2 = money + "元";
                mTvBorrowerLabel.setText("借款用户：");
                mTvYuan.setVisibility(View.VISIBLE);
                if (ReturnWayEnumV2.OneMonth.getType().equals(returnMode)) { //按月归还，显示每期金额
                    String exAmount = MoneyFormatter.formatMoney(iouData.getExAmount());
                    mTvReturnThings.setText(exAmount);
                } else {
                    mTvReturnThings.setText(money);
                }

                // The lent amount is always the whole sum with 元. For example, with thingsName
                // 1200 and monthly return, the per-period exAmount goes above while the full 1200
                // appears here.
                mTvLendThings.setText(money2);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // For non-money loans, the item name is shown as given for both the returned and the
            // lent thing.
            mTvReturnThings.setText(thingsName);
            mTvLendThings.setText(thingsName);
        }
        mTvLatestRepayDay.setText(IouListUtils.getDisplayDate(iouData));
        mTvBorrower.setText(iouData.getBorrowerName());
        mTvLoaner.setText(iouData.getLoanerName());
        mTvEndDate.setText(DateUtils.formatDate(iouData.getScheduleReturnDate()));
        mTvRemark.setText(TextUtils.isEmpty(iouData.getTodo()) ? "无" : iouData.getTodo());
    }

    /**
     * Hides the info icon during the draw so it is absent from the image. Scaling by 1/div makes
     * the whole view fit width/div by height/div pixels. Exceptions and OutOfMemoryError are
     * caught so the caller can retry at half size.
     */
    private Bitmap drawViewToBitmap(int width, int height, int div) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width / div, height / div, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / div, 1f / div);
            View infoIv = mRootView.findViewById(R.id.iv_iou_repay_day_about);
            infoIv.setVisibility(View.INVISIBLE);
            mRootView.draw(canvas);
            infoIv.setVisibility(View.VISIBLE);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
