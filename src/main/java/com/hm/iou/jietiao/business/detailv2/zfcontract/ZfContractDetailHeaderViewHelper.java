/*
 * Builds the header view for a Zf contract detail screen, fills it from an IOU record and can
 * render it into a bitmap. The constructor inflates the layout and binds the fields and the click
 * handler, so fillData and captureBitmap depend on construction having finished. fillData writes
 * the per-payment amount, next payment date, both names, end date, payment mode, monthly amount
 * and memo. captureBitmap tries a full-size bitmap, then half size; while drawing, it hides the
 * info icon. Tapping that icon opens an explanatory dialog.
 */
package com.hm.iou.jietiao.business.detailv2.zfcontract;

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

public class ZfContractDetailHeaderViewHelper {

    @BindView(R.id.tv_iou_modify_time)
    TextView mTvIouModifyTime;
    @BindView(R.id.tv_iou_every_time_pay_money)
    TextView mTvIouEveryTimePayMoney;
    @BindView(R.id.tv_iou_recent_pay_time)
    TextView mTvIouRecentPayTime;
    @BindView(R.id.tv_iou_landlord_name)
    TextView mTvIouLandlordName;
    @BindView(R.id.tv_iou_zf_contract_borrower)
    TextView mTvIouZfContractBorrower;
    @BindView(R.id.tv_iou_zf_contract_end_time)
    TextView mTvIouZfContractEndTime;
    @BindView(R.id.tv_iou_pay_way)
    TextView mTvIouPayWay;
    @BindView(R.id.tv_iou_every_month_pay_money)
    TextView mTvIouEveryMonthPayMoney;
    @BindView(R.id.tv_iou_remark)
    TextView mTvIouRemark;

    private Context mContext;

    private View mRootView;

    public ZfContractDetailHeaderViewHelper(Context context) {
        mContext = context;
        // Inflated with no parent, so the root gets no layout params until the caller adds it to a
        // container through getRootView.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.jietiao_layout_zf_contract_detail, null);
        ButterKnife.bind(this, mRootView);
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * 获取借条的长截图
     */
    public Bitmap captureBitmap() {
        // Width and height stay zero until layout has run, so calling this before the view is on
        // screen returns null.
        int w = mRootView.getWidth();
        int h = mRootView.getHeight();
        if (w == 0 || h == 0) {
            return null;
        }
        LogUtil.log("Width: %d, height: %d", w, h);
        // drawToBitmap returns null only when creating the bitmap throws. The half-size retry
        // needs a quarter of the memory, for example 540x3000 instead of 1080x6000.
        Bitmap bitmap = drawToBitmap(w, h, 1);
        if (bitmap != null) {
            return bitmap;
        }
        return drawToBitmap(w, h, 2);
    }

    public void fillData(IouData iouData) {
        //让内容Layout往下移
        View contentView = mRootView.findViewById(R.id.ll_iou_detail_content);
        // The cast requires the content view's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        int statusHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // The margin changes only when a positive status bar height is reported.
        if (statusHeight > 0) {
            layoutParams.topMargin = statusHeight;
            contentView.setLayoutParams(layoutParams);
        }
        mTvIouModifyTime.setText(DateUtils.formatDateTime(iouData.getLastModifyTime()));
        mTvIouEveryTimePayMoney.setText(MoneyFormatter.formatMoney(iouData.getExAmount()));
        // The displayed date is worked out by IouListUtils from the whole record, not from a
        // single field.
        mTvIouRecentPayTime.setText(IouListUtils.getDisplayDate(iouData));
        mTvIouLandlordName.setText(iouData.getLoanerName());
        mTvIouZfContractBorrower.setText(iouData.getBorrowerName());
        mTvIouZfContractEndTime.setText(DateUtils.formatDate(iouData.getEndAlertDate()));
        // getName is called on the lookup result without a null check, so the record's return mode
        // has to map to an entry.
        ReturnWayEnumV2 returnWayEnum = ReturnWayEnumV2.getInstance(iouData.getReturnMode());
        mTvIouPayWay.setText(returnWayEnum.getName());
        // The unit suffix is appended directly to the monthly amount, while the per-payment amount
        // above is shown without it.
        mTvIouEveryMonthPayMoney.setText(MoneyFormatter.formatMoney(iouData.getAmountPerMonth()) + "元");
        // A null or empty memo shows the placeholder "无".
        mTvIouRemark.setText(TextUtils.isEmpty(iouData.getMemo()) ? "无" : iouData.getMemo());
    }

    private Bitmap drawToBitmap(int w, int h, int scaleFactor) {
        Bitmap bitmap = null;
        try {
            // Integer division drops the remainder; with scaleFactor 2, a height of 6001 gives
            // 3000, and the canvas scale shrinks the drawing to match.
            bitmap = Bitmap.createBitmap(w / scaleFactor, h / scaleFactor, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / scaleFactor, 1f / scaleFactor);
            View aboutBtn = mRootView.findViewById(R.id.iv_iou_recent_pay_time_about);
            // The info icon is hidden only for the draw, so it does not appear in the picture.
            // INVISIBLE keeps its space, so the layout does not shift, and it is made visible
            // again right after drawing.
            aboutBtn.setVisibility(View.INVISIBLE);
            mRootView.draw(canvas);
            aboutBtn.setVisibility(View.VISIBLE);
        } catch (Exception | OutOfMemoryError ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    @OnClick(R.id.iv_iou_recent_pay_time_about)
    void onClick(View view) {
        // The id check keeps the dialog tied to the info icon even though the handler is bound to
        // a single view.
        if (view.getId() == R.id.iv_iou_recent_pay_time_about) {
            // A new dialog is built on every tap with a title, a message and a single confirm
            // button.
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
            builder.setTitle(R.string.jietiao_intelligent_time);
            builder.setMessage(R.string.jietiao_intelligent_time_desc);
            builder.setPositiveButton(R.string.jietiao_i_known);
            builder.create().show();
        }
    }
}
