/*
 * Inflates the credit-card detail layout once and binds its text views through ButterKnife.
 * bindData fills those views from one IouData record. getRootView hands the inflated tree to a
 * host to place it. Once that tree has been laid out, captureBitmap renders it into a Bitmap, and
 * falls back to half resolution when a full-size bitmap cannot be made. The help icon beside the
 * repay day opens an explanatory dialog, and it is hidden only while a snapshot is drawn.
 */
package com.hm.iou.jietiao.business.detailv2.card;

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
import com.hm.iou.tools.NameMaskUtils;
import com.hm.iou.tools.StatusBarUtils;
import com.hm.iou.uikit.dialog.CommonDialog;

public class CardDetailHeaderViewHelper {


    @BindView(R.id.tv_iou_modify_time)
    TextView mTvModifyTime;

    @BindView(R.id.tv_iou_card_name)
    TextView mTvCardName;
    @BindView(R.id.tv_iou_bank_name)
    TextView mTvBankName;
    @BindView(R.id.tv_iou_card_remark)
    TextView mTvRemark;

    @BindView(R.id.tv_iou_latest_repay_day)
    TextView mTvLatestRepayDay;

    @BindView(R.id.tv_iou_bill_day)
    TextView mTvBillDay;

    @BindView(R.id.tv_iou_repay_day)
    TextView mTvRepayDay;

    @BindView(R.id.tv_iou_annual_fee_day)
    TextView mTvAnnualFeeDay;

    @BindView(R.id.tv_iou_change_card_day)
    TextView mTvChangeCardDay;

    @BindView(R.id.tv_iou_card_limit)
    TextView mTvCreditLimit;

    @BindView(R.id.tv_iou_card_no)
    TextView mTvCardNo;

    @BindView(R.id.tv_iou_card_email)
    TextView mTvEmail;

    /**
     * Kept after inflation for the status-bar height lookup in bindData and for building the help
     * dialog.
     */
    private Context mContext;

    private View mRootView;

    public CardDetailHeaderViewHelper(Context context) {
        mContext = context;
        // Inflated with a null parent, so the XML root's layout params are not resolved against
        // any container; whoever adds getRootView to a hierarchy supplies them.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.jietiao_layout_card_detail, null);
        // Binding has to follow inflation because every bound field and the help-icon listener are
        // looked up inside mRootView.
        ButterKnife.bind(this, mRootView);
    }

    public View getRootView() {
        return mRootView;
    }


    /**
     * Returns null while the view is unmeasured, for example before it has been attached and laid
     * out. Otherwise it tries a full-size ARGB_8888 bitmap first. If that fails, it tries one at
     * half each side, so a 1080x1920 view gives 540x960, a quarter of the memory. Null can still
     * come back when both attempts fail.
     */
    public Bitmap captureBitmap() {
        int width = mRootView.getWidth();
        int height = mRootView.getHeight();
        if (width == 0 || height == 0) {
            return null;
        }
        LogUtil.log("Width: %d, height: %d", width, height);
        Bitmap bitmap = drawViewToBitmap(width, height, 1);
        if (bitmap != null) {
            return bitmap;
        }
        // Retry at half size
        bitmap = drawViewToBitmap(width, height, 2);
        return bitmap;
    }

    /**
     * Makes a bitmap of width/scale by height/scale and scales the canvas by 1/scale so the whole
     * view fits. Integer division drops remainders, so 1081 at scale 2 becomes 540. Any exception
     * or OutOfMemoryError is caught and printed, and the method returns whatever bitmap exists at
     * that point, which is null if allocation itself failed.
     */
    private Bitmap drawViewToBitmap(int width, int height, int scale) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width / scale, height / scale, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / scale, 1f / scale);
            // Hide the help icon while drawing the snapshot
            View viewHelpCenter = mRootView.findViewById(R.id.iv_iou_repay_day_about);
            viewHelpCenter.setVisibility(View.INVISIBLE);
            mRootView.draw(canvas);
            // Visibility is restored right after drawing, so the on-screen view looks unchanged
            // after a snapshot.
            viewHelpCenter.setVisibility(View.VISIBLE);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * The binding wires only the repay-day help icon to this handler, so the id check matches that
     * single view.
     */
    @OnClick(R.id.iv_iou_repay_day_about)
    void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.iv_iou_repay_day_about) {
            CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(mContext);
            dialogBuilder.setTitle(R.string.jietiao_intelligent_time);
            // The message is a literal rather than a string resource. It explains that the shown
            // latest repay day is computed from the user's entered day and the current Beijing
            // time and is never earlier than today.
            dialogBuilder.setMessage("影响“动态-最近还款日”的因素包含：用户提交的“最近还款日”+“当前北京时间”，通过算法测算最终展示的“动态-最近还款日”，该时间一定“大于或等于今天的时间”。");
            dialogBuilder.setPositiveButton(R.string.jietiao_i_known);
            CommonDialog dialog = dialogBuilder.create();
            dialog.show();
        }
    }

    /**
     * Fills every text view from one record, and empty optional fields show the placeholder 无
     * instead of blank text. It also sets the content's top margin to the status-bar height on
     * each call, so calling it twice sets the same margin rather than adding to it.
     */
    public void bindData(IouData iouData) {
        // The content container must sit inside a LinearLayout, since its params are cast to
        // LinearLayout.LayoutParams; any other parent type throws ClassCastException here.
        View rlIouDetailContent = mRootView.findViewById(R.id.ll_iou_detail_content);
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rlIouDetailContent.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        // When the lookup returns 0 or less, the margin from the XML is kept.
        if (statusBarHeight > 0) {
            layoutParams1.topMargin = statusBarHeight;
            rlIouDetailContent.setLayoutParams(layoutParams1);
        }

        mTvModifyTime.setText(DateUtils.formatDateTime(iouData.getLastModifyTime()));

        // The same starred string feeds both the card-name line and the card-number field, so a
        // value of 1234 shows as ****1234 and as 信用卡（****1234）.
        String cardNoWithStar = String.format("****%s", iouData.getBorrowerName());

        mTvCardName.setText(String.format("信用卡（%s）", cardNoWithStar));
        mTvBankName.setText(iouData.getLoanerName());
        mTvLatestRepayDay.setText(IouListUtils.getDisplayDate(iouData));
        mTvBillDay.setText(String.format("每月%s日", iouData.getFieldThree()));
        // %d needs getReturnDatePerMonth to return an integral number; a value of 5 gives 每月5日,
        // while a String would throw IllegalFormatConversionException.
        mTvRepayDay.setText(String.format("每月%d日", iouData.getReturnDatePerMonth()));
        if (TextUtils.isEmpty(iouData.getFieldTwo())) {
            mTvChangeCardDay.setText("无");
        } else {
            mTvChangeCardDay.setText(DateUtils.formatDate(iouData.getFieldTwo()));
        }
        // The value goes through NameMaskUtils.mask before the empty check, so the placeholder is
        // chosen from the masked result; every '-' in a non-empty result is then replaced by '.'.
        String annualFeeDay = NameMaskUtils.mask(iouData.getFieldOne());
        if (TextUtils.isEmpty(annualFeeDay)) {
            mTvAnnualFeeDay.setText("无");
        } else {
            mTvAnnualFeeDay.setText(annualFeeDay.replace("-", "."));
        }

        mTvCreditLimit.setText(MoneyFormatter.formatMoney(iouData.getAmount()));
        mTvCardNo.setText(cardNoWithStar);
        mTvEmail.setText(TextUtils.isEmpty(iouData.getBorrowerEmail()) ? "无" : iouData.getBorrowerEmail());
        mTvRemark.setText(!TextUtils.isEmpty(iouData.getMemo()) ? iouData.getMemo() : "无");


    }
}
