/*
 * Builds the header of a contract detail screen: it inflates one layout, fills its text views from
 * an IouData record, and can render that layout into a Bitmap. The constructor inflates and binds
 * the views, so getView, bindData and createScreenshot all work on the same root. bindData must
 * receive a non-null record, and createScreenshot yields an image only once the root has been laid
 * out with a non-zero size.
 */
package com.hm.iou.jietiao.business.detailv2.fdcontract;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hm.iou.database.table.IouData;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.jietiao.business.comm.DateUtils;
import com.hm.iou.jietiao.business.comm.IouListUtils;
import com.hm.iou.jietiao.business.comm.MoneyFormatter;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.tools.StatusBarUtils;
import com.hm.iou.uikit.dialog.CommonDialog;

/**
 * 描述：房贷借据详情上部分
 */

public class FdContractDetailHeaderViewHelper {
    @BindView(R.id.tv_iou_modify_time)
    TextView mTvIouModifyTime;
    @BindView(R.id.tv_iou_every_time_back_money)
    TextView mTtvIouEveryTimeBackMoney;
    @BindView(R.id.tv_iou_recent_back_time)
    TextView mTvIouRecentBackTime;
    @BindView(R.id.tv_iou_platform_name)
    TextView mTvIouPlatformName;
    @BindView(R.id.tv_iou_fd_contract_borrower)
    TextView mTvIouFdContractBorrower;
    @BindView(R.id.tv_iou_fd_contract_end_time)
    TextView mTvIouFdContractEndTime;
    @BindView(R.id.tv_iou_back_way)
    TextView mTvIouBackWay;
    @BindView(R.id.tv_iou_total_money)
    TextView mTvIouTotalMoney;
    @BindView(R.id.tv_iou_remark)
    TextView mTvIouRemark;

    private View mRootView;
    private Context mContext;


    public FdContractDetailHeaderViewHelper(Context context) {
        mContext = context;

        // The layout is inflated with no parent, so the root has no layout params from a
        // container. ButterKnife.bind then fills the annotated TextView fields from this root, so
        // those fields can be used only after the constructor returns.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.jietiao_layout_fd_contract_detail, null);
        ButterKnife.bind(this, mRootView);

    }


    public View getView() {
        return mRootView;
    }


    /**
     * Returns null while the root is unmeasured, meaning either side is zero. Otherwise it tries a
     * full-size bitmap first and a half-size one if that fails. For a 1080 x 2400 view, ARGB_8888
     * needs about 10.4 MB at full size and about 2.6 MB at 540 x 1200. The result is still null if
     * both attempts fail.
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

    @OnClick(R.id.iv_iou_recent_back_time_about)
    void onClick(View view) {
        if (view.getId() == R.id.iv_iou_recent_back_time_about) { //智能时间图标
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
            builder.setTitle(R.string.jietiao_intelligent_time);
            builder.setMessage(R.string.jietiao_intelligent_time_desc);
            builder.setPositiveButton(R.string.jietiao_i_known);
            CommonDialog dialog = builder.create();
            dialog.show();
        }
    }

    public void bindData(IouData iouData) {
        // This cast requires the content block's parent to be a LinearLayout. The top margin
        // becomes the status bar height so the text starts below the status bar; a height of zero
        // or less leaves the margin unchanged.
        View contentView = mRootView.findViewById(R.id.ll_iou_detail_content);
        LinearLayout.LayoutParams contentLp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        if (statusBarHeight > 0) {
            //estimate status bar height
            contentLp.topMargin = statusBarHeight;
            contentView.setLayoutParams(contentLp);
        }
        mTvIouModifyTime.setText(DateUtils.formatDateTime(iouData.getLastModifyTime()));
        mTvIouRecentBackTime.setText(IouListUtils.getDisplayDate(iouData));
        mTtvIouEveryTimeBackMoney.setText(MoneyFormatter.formatMoney(iouData.getExAmount()));
        mTvIouPlatformName.setText(iouData.getLoanerName());
        mTvIouFdContractBorrower.setText(iouData.getBorrowerName());
        mTvIouFdContractEndTime.setText(DateUtils.formatDate(iouData.getEndAlertDate()));
        ReturnWayEnumV2 returnWayEnumV2 = ReturnWayEnumV2.getInstance(iouData.getReturnMode());
        mTvIouBackWay.setText(returnWayEnumV2.getName());
        double totalMoney = iouData.getAmount();
        // The total gets the 元 unit appended, while the per-period amount above is shown without
        // it.
        mTvIouTotalMoney.setText(MoneyFormatter.formatMoney(totalMoney) + "元");
        mTvIouRemark.setText(TextUtils.isEmpty(iouData.getMemo()) ? "无" : iouData.getMemo());
    }

    /**
     * Scales drawing by 1/div so the whole view fits a bitmap of width/div by height/div. This
     * uses integer division, so a width of 1081 at div 2 gives 540. The info icon is hidden during
     * the draw so it stays out of the image. Exceptions and OutOfMemoryError are both caught, so a
     * failed allocation returns null and the caller can retry at half size.
     */
    private Bitmap drawViewToBitmap(int width, int height, int div) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width / div, height / div, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / div, 1f / div);
            View infoIv = mRootView.findViewById(R.id.iv_iou_recent_back_time_about);
            infoIv.setVisibility(View.INVISIBLE);
            mRootView.draw(canvas);
            infoIv.setVisibility(View.VISIBLE);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }

        return bitmap;
    }

}
