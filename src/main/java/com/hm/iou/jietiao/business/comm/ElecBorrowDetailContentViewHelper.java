/*
 * Builds the detail view of an electronic loan note. The constructor inflates a fixed layout and
 * binds each labelled view through ButterKnife, and fillData copies one IouData record into those
 * views as formatted text. Callers construct the helper, call fillData, then attach the view from
 * getRootView, because fillData needs the bindings made in the constructor. Amounts go through
 * MoneyFormatter and dates through DateUtils. Empty overdue-rate and court fields fall back to
 * fixed wording, and the share URL becomes a QR code image.
 */
package com.hm.iou.jietiao.business.comm;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hm.iou.database.table.IouData;
import com.hm.iou.professional.R;
import com.hm.iou.scancode.QRCodeEncoder;
import com.hm.iou.tools.MoneyUtils;

/**
 * 电子借条内容视图的帮助类
 *
 */

public class ElecBorrowDetailContentViewHelper {

    /**
     * Inflated without a parent, so it is attached nowhere until the caller adds it, and the
     * inflater does not apply the layout root's own layout attributes in that case.
     */
    private View rootView;

    /**
     * The bound fields are package-private rather than private because the matching _ViewBinding
     * class in this package assigns them directly.
     */
    @BindView(R.id.tv_iou_justice_id)
    TextView mTvJusticeIdTop;         //借条id
    @BindView(R.id.tv_iou_amount)
    TextView mTvBorrowAmount;         //借条本金
    @BindView(R.id.tv_iou_borrow_time)
    TextView mTvBorrowTimeRange;         //借款时限
    @BindView(R.id.tv_iou_interest)
    TextView mTvInterest;             //利息
    @BindView(R.id.tv_iou_overdue_rate)
    TextView mTvOverdueRate;          //逾期利息
    @BindView(R.id.tv_iou_todo)
    TextView mTvTodo;                 //借款用途
    @BindView(R.id.tv_iou_amount_return)
    TextView mTvReturnAmount;         //应还金额
    @BindView(R.id.tv_iou_college)
    TextView mTvCollege;              //法院
    @BindView(R.id.tv_iou_upper_amount)
    TextView mTvReturnAmountUpper;    //应还金额（大写）

    @BindView(R.id.tv_iou_borrow_name)
    TextView mTvBorrowName;           //出借人
    @BindView(R.id.tv_iou_borrow_type)
    TextView mTvBorrowToolName;       //出借工具
    @BindView(R.id.tv_iou_borrow_account)
    TextView mTvBorrowAccount;        //出借帐号

    @BindView(R.id.tv_iou_justice_name)
    TextView mTvJusticeName;          //数据内容摘要生成单位名称
    @BindView(R.id.tv_iou_loaner_name)
    TextView mTvLoanerName;           //借入人姓名
    @BindView(R.id.tv_iou_loaner_type)
    TextView mTvLoanerToolName;       //借入工具
    @BindView(R.id.tv_iou_loaner_account)
    TextView mTvLoanerAccount;           //借入帐号
    @BindView(R.id.tv_iou_deadline)
    TextView mTvDeadLine;             //内容形成时间 借入款项最终期限
    @BindView(R.id.tv_iou_userid)
    TextView mTvUserId;               //借入人ID
    @BindView(R.id.tv_iou_justice_name2)
    TextView mTvJusticeNameBottom;    //司法鉴定机构名称
    @BindView(R.id.tv_iou_justice_voucher)
    TextView mTvVoucherNo;            //司法鉴定凭证号
    @BindView(R.id.tv_iou_justice_time)
    TextView mTvVoucherTime;          //件接收时间
    @BindView(R.id.tv_iou_justice_id_bottom)
    TextView mTvJusticeIdBottom;      //凭证id

    @BindView(R.id.iv_iou_qrcode)
    ImageView mIvQrcode;


    public ElecBorrowDetailContentViewHelper(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.jietiao_layout_elec_borrow_detail, null);
        // Fills every @BindView field, and binding throws if any of their ids is missing from the
        // layout. The returned Unbinder is dropped, so the views stay referenced for the helper's
        // whole life.
        ButterKnife.bind(this, rootView);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * iouData must be non-null because it is dereferenced at once. Each call overwrites every text
     * view, so the same helper can be refilled with another record.
     */
    public void fillData(IouData iouData) {
        mTvJusticeIdTop.setText("合同编号:" + iouData.getJusticeId());
        //借款金额
        mTvBorrowAmount.setText(MoneyFormatter.formatMoney(iouData.getAmount()));
        //借款时限
        mTvBorrowTimeRange.setText(DateUtils.formatDate(iouData.getTransDeadLine(), "yyyy.MM.dd") + "-" +
                DateUtils.formatDate(iouData.getScheduleReturnDate(), "yyyy.MM.dd"));
        //利息
        if (iouData.getInterest() <= 0) {
            // Zero and negative interest both take this branch and show the interest-free label
            // instead of a number. For example, amount 1000 with interest 0 shows that label, and
            // the return amount is formatted from 1000.
            mTvInterest.setText("免息");
        } else {
            mTvInterest.setText(MoneyFormatter.formatMoney(iouData.getInterest()) + "元");
        }
        //借款用途
        mTvTodo.setText(iouData.getTodo());
        //应还金额
        mTvReturnAmount.setText(MoneyFormatter.formatMoney(iouData.getAmount() + iouData.getInterest()));
        // The uppercase amount is the one shown above, jiao and fen included: 1000.0 + 50.75 gives "1050.75".
        String money = MoneyFormatter.formatMoney(iouData.getAmount() + iouData.getInterest()).replace(",", "");
        //应还金额大写
        mTvReturnAmountUpper.setText("大写：" + MoneyUtils.toChineseCapital(money) + " (圆)");

        //出借人
        mTvBorrowName.setText(String.format("%s (身份证尾号%s)", iouData.getBorrowerName(), iouData.getIdCardNum()));
        // The lender row takes its tool and account from getRecvWayName and getBorrowerAccount,
        // while the borrower row below uses getRemitWayName and getLoanerAccount.
        mTvBorrowToolName.setText(iouData.getRecvWayName());
        mTvBorrowAccount.setText(iouData.getBorrowerAccount());

        //数据内容摘要生成单位名称
        mTvJusticeName.setText(String.format("%s", iouData.getJusticeOrgn()));
        //借入人
        mTvLoanerName.setText(iouData.getLoanerName());
        mTvLoanerToolName.setText(iouData.getRemitWayName());
        mTvLoanerAccount.setText(iouData.getLoanerAccount());
        //截止时间
        mTvDeadLine.setText(DateUtils.formatDate(iouData.getTransDeadLine(), "yyyy.MM.dd") + " 24点前");
        //借入人ID
        mTvUserId.setText("ID-" + iouData.getJusticeShowId());
        //司法鉴定机构名称
        mTvJusticeNameBottom.setText(iouData.getJusticeOrgn());
        //司法鉴定凭证号
        mTvVoucherNo.setText(iouData.getSceneEvId());
        //件接收时间
        mTvVoucherTime.setText(DateUtils.formatDate(iouData.getJusticeTime(), "yyyy.MM.dd HH:mm"));

        //逾期利息
        String fieldOne = iouData.getFieldOne();
        // TextUtils.isEmpty is true for both null and "", so either one shows the fixed
        // negotiate-per-regulations wording.
        if (TextUtils.isEmpty(fieldOne)) {
            fieldOne = "按照国家规定协商";
        }
        mTvOverdueRate.setText(fieldOne);

        //法院
        String fieldTwo = iouData.getFieldTwo();
        if (TextUtils.isEmpty(fieldTwo)) {
            // The court follows the same fallback: a null or empty fieldTwo shows a fixed court
            // name.
            fieldTwo = "杭州互联网法院";
        }
        mTvCollege.setText(fieldTwo);

        //凭证id
        mTvJusticeIdBottom.setText("合同编号:" + iouData.getJusticeId());

        String qrCodeUrl = iouData.getShareUrl();
        try {
            // Any exception from the encoder is caught and its stack trace printed. The image view
            // then keeps whatever bitmap it held before, and the texts already filled still show.
            Bitmap bitmap = QRCodeEncoder.createQRCode(qrCodeUrl, 300, 300, null);
            mIvQrcode.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
