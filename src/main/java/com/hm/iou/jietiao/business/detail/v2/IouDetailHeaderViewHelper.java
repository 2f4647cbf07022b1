/*
 * Builds the top section of the loan note detail screen. The constructor inflates one layout and
 * binds its views through ButterKnife, getRootView hands that view to the caller, and bindData
 * fills it from one IouData record. bindData writes amounts, dates, both parties' details and
 * contract numbers, and chooses the text for interest, overdue rate and return way. It shows or
 * hides the lender rows and the QR code block based on the record's contents. Every visibility
 * branch sets both outcomes, so calling bindData again with another record leaves no stale rows
 * shown.
 */
package com.hm.iou.jietiao.business.detail.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.business.comm.DateUtils;
import com.hm.iou.jietiao.business.comm.MoneyFormatter;
import com.hm.iou.professional.R;
import com.hm.iou.scancode.QRCodeEncoder;
import com.hm.iou.sharedata.dict.IOUStatusEnum;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.tools.DensityUtils;
import com.hm.iou.tools.MoneyUtils;
import com.hm.iou.tools.StatusBarUtils;

/**
 * 借条详情RecyclerView的HeaderView帮助类
 * 实际上是借条详情页面的顶部的部分
 */
public class IouDetailHeaderViewHelper {

    private View mRootView;
    private Context mContext;
    @BindView(R.id.tv_iou_justice_id)
    TextView mTvJusticeIdTop;//合同编号的顶部
    @BindView(R.id.tv_iou_amount)
    TextView mTvBorrowAmount;//借款金额
    @BindView(R.id.tv_iou_borrow_time)
    TextView mTvBorrowTimeRange;//借款时间范围
    @BindView(R.id.tv_iou_interest)
    TextView mTvInterest;//利息
    @BindView(R.id.tv_iou_overdue_rate)
    TextView mTvOverdueRate;//逾期利率
    @BindView(R.id.tv_iou_todo)
    TextView mTvTodo;//备注
    @BindView(R.id.tv_iou_amount_return)
    TextView mTvReturnAmount;//还款总金额
    @BindView(R.id.tv_iou_college)
    TextView mTvCollege;
    @BindView(R.id.ll_iou_college)
    LinearLayout mLlCollege;
    @BindView(R.id.tv_iou_return_way)
    TextView mTvReturnWay;//还款方式
    @BindView(R.id.tv_iou_upper_amount)
    TextView mTvReturnAmountUpper;//还款总金额大写
    @BindView(R.id.tv_iou_borrow_name)
    TextView mTvBorrowName;//借款人姓名
    @BindView(R.id.tv_iou_borrow_mobile)
    TextView mTvBorrowMobile;//借款人联系号码
    @BindView(R.id.tv_iou_borrow_email)
    TextView mTvBorrowEmail;//借款人邮箱
    @BindView(R.id.tv_iou_borrow_type)
    TextView mTvBorrowToolName;//借款方式
    @BindView(R.id.tv_iou_borrow_account)
    TextView mTvBorrowAccount;//借款方账号
    @BindView(R.id.tv_iou_justice_name)
    TextView mTvJusticeName;//签章服务提供方
    @BindView(R.id.tv_iou_loaner_name)
    TextView mTvLoanerName;//出借人姓名
    @BindView(R.id.tv_iou_loaner_mobile)
    TextView mTvLoanerMobile;//出借人联系号码
    @BindView(R.id.ll_iou_loaner_mobile)
    LinearLayout mLlLoanerMobile;
    @BindView(R.id.tv_iou_loaner_email)
    TextView mTvLoanerEmail;//出借人邮箱
    @BindView(R.id.ll_iou_loaner_email)
    LinearLayout mLlLoanerEmail;
    @BindView(R.id.tv_iou_loaner_type)
    TextView mTvLoanerToolName;//出借方方式
    @BindView(R.id.ll_iou_loaner_type)
    LinearLayout mLlLoanerType;
    @BindView(R.id.tv_iou_loaner_account)
    TextView mTvLoanerAccount;//出借方账号
    @BindView(R.id.ll_iou_loaner_account)
    LinearLayout mLlLoanerAccount;
    @BindView(R.id.tv_iou_deadline)
    TextView mTvDeadLine;//所选商品交易期限
    @BindView(R.id.tv_iou_justice_id_bottom)
    TextView mTvJusticeIdBottom;//合同编号的底部
    @BindView(R.id.tv_iou_must_read)
    TextView mTvMustRead;//详情必读

    public IouDetailHeaderViewHelper(Context context) {
        this.mContext = context;
        // Inflated with a null parent, so the root's own layout params are not resolved here; bind
        // must follow inflation because it searches this root for the annotated ids.
        mRootView = LayoutInflater.from(context).inflate(R.layout.jietiao_layout_elec_borrow_detail_v2, null);
        ButterKnife.bind(this, mRootView);
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * Expects a non-null record and a root created by the constructor; amount and interest are
     * used as numbers, while text fields are passed straight to setText.
     */
    public void bindData(IouData iou) {
        View llDetailContent = mRootView.findViewById(R.id.ll_iou_detail_content);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llDetailContent.getLayoutParams();
        // Pushes the content below the status bar by its height; when the height comes back as 0
        // or less, the layout params are left untouched.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);
        if (statusBarHeight > 0) {
            lp.topMargin = statusBarHeight;
            llDetailContent.setLayoutParams(lp);
        }

        mTvJusticeIdTop.setText("合同编号:" + iou.getJusticeId());

        mTvBorrowAmount.setText(MoneyFormatter.formatMoney(iou.getAmount()));
        // The range runs from the transaction deadline to the scheduled return date, both
        // formatted as yyyy.MM.dd and joined with a hyphen.
        mTvBorrowTimeRange.setText(DateUtils.formatDate(iou.getTransDeadLine(), "yyyy.MM.dd") + "-" + DateUtils.formatDate(iou.getScheduleReturnDate(), "yyyy.MM.dd"));
        // Zero or negative interest shows the interest-free label instead of an amount, e.g. 0
        // gives 免息 while 50 gives the formatted amount followed by 元.
        if (iou.getInterest() <= 0) {
            mTvInterest.setText("免息");
        } else {
            mTvInterest.setText(MoneyFormatter.formatMoney(iou.getInterest()) + "元");
        }
        mTvTodo.setText(iou.getTodo());//备注
        String overdueRate = iou.getFieldOne();//逾期利率
        // fieldOne holds the overdue rate; null or empty falls back to the fixed negotiation text.
        if (TextUtils.isEmpty(overdueRate)) {
            overdueRate = "按照国家规定协商";
        }
        mTvOverdueRate.setText(overdueRate);

        mTvCollege.setText(iou.getFieldTwo());

        // With no return mode, the stored description is shown as is; otherwise the two known
        // modes get fixed wording and any other mode takes its name from ReturnWayEnumV2.
        if (TextUtils.isEmpty(iou.getReturnMode())) {
            mTvReturnWay.setText(iou.getReturnWayDesc());//还款方式
        } else {
            String returnMode;
            if (ReturnWayEnumV2.OneMonth.getType().equals(iou.getReturnMode())) {
                //按月分期
                returnMode = "约定【按月分期】还清";
            } else if (ReturnWayEnumV2.Full.getType().equals(iou.getReturnMode())) {
                //全额还清
                returnMode = "约定【到期日前】还清";
            } else {
                returnMode = ReturnWayEnumV2.getInstance(iou.getReturnMode()).getName();
            }
            mTvReturnWay.setText(returnMode);
        }

        // Total repayment is principal plus interest, e.g. amount 1000 and interest 50 give a
        // total formatted from 1050.
        mTvReturnAmount.setText(MoneyFormatter.formatMoney(iou.getAmount() + iou.getInterest()));//还款总金额
        // The Chinese capital amount is built from the total above, jiao and fen included.
        String upAmount = MoneyFormatter.formatMoney(iou.getAmount() + iou.getInterest()).replace(",", "");
        // Commas are stripped from the formatted total before conversion, so a string such as
        // "1,050.00" reaches the capital converter as "1050.00".
        mTvReturnAmountUpper.setText("大写：" + MoneyUtils.toChineseCapital(upAmount) + " (圆)");

        mTvBorrowName.setText(String.format("%s (身份证尾号%s)", iou.getBorrowerName(), iou.getIdCardNum()));
        mTvBorrowMobile.setText(iou.getBorrowerMobile());
        mTvBorrowEmail.setText(iou.getBorrowerEmail());
        mTvBorrowToolName.setText(iou.getRecvWayName());
        mTvBorrowAccount.setText(iou.getBorrowerAccount());
        mTvJusticeName.setText(iou.getJusticeOrgn());//签章服务提供方

        //出借人信息
        mTvLoanerName.setText(String.format("%s (身份证尾号%s)", iou.getLoanerName(), iou.getLoanerIDCardwith()));
        mTvLoanerMobile.setText(iou.getOthersMobile());
        mTvLoanerEmail.setText(iou.getLoanerEmail());
        mTvLoanerToolName.setText(iou.getRemitWayName());
        mTvLoanerAccount.setText(iou.getLoanerAccount());

        //所选商品交易期限
        mTvDeadLine.setText(DateUtils.formatDate(iou.getTransDeadLine(), "yyyy.MM.dd") + " 24点前");

        //出借人账号为空时，隐藏出借人相关选项
        if (TextUtils.isEmpty(iou.getLoanerAccount())) {
            // An empty lender account hides the college row as well as the four lender rows; the
            // other branch shows them again, so a re-bind with a filled account restores them.
            mLlCollege.setVisibility(View.GONE);
            mLlLoanerMobile.setVisibility(View.GONE);
            mLlLoanerEmail.setVisibility(View.GONE);
            mLlLoanerType.setVisibility(View.GONE);
            mLlLoanerAccount.setVisibility(View.GONE);
        } else {
            mLlCollege.setVisibility(View.VISIBLE);
            mLlLoanerMobile.setVisibility(View.VISIBLE);
            mLlLoanerEmail.setVisibility(View.VISIBLE);
            mLlLoanerType.setVisibility(View.VISIBLE);
            mLlLoanerAccount.setVisibility(View.VISIBLE);
        }

        mTvJusticeIdBottom.setText("合同编号:" + iou.getJusticeId());//合同编号的底部

        // The notice template is filled with fieldTwo, so the length of that value shifts every
        // character after its placeholder.
        String pattern = mContext.getString(R.string.jietiao_borrow_must_read_v2);//注意事项
        String content = String.format(pattern, iou.getFieldTwo());
        SpannableString spannableString = new SpannableString(content);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The underline covers the fixed character range 24 to 117 of the formatted text, with no
        // span flags. The text must be at least 117 characters long or setSpan throws, and a
        // fieldTwo placed before that range changes which words end up underlined.
        spannableString.setSpan(underlineSpan, 24, 117, 0);
        mTvMustRead.setText(spannableString);

        String shareUrl = iou.getShareUrl();
        // The QR block appears only when a share URL exists and the status is Finish, JustComplete
        // or Offical; any other status, or an empty URL, hides both the tip and the code.
        if (!TextUtils.isEmpty(shareUrl) &&
                (iou.getIouStatus() == IOUStatusEnum.Finish.getValue()
                || iou.getIouStatus() == IOUStatusEnum.JustComplete.getValue()
                || iou.getIouStatus() == IOUStatusEnum.Offical.getValue())) {
            mRootView.findViewById(R.id.ll_iou_qrcode_tip).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.rl_iou_qrcode).setVisibility(View.VISIBLE);
            ImageView ivQrCode = (ImageView) mRootView.findViewById(R.id.iv_iou_qrcode);
            // The code is drawn as a square bitmap 90dp on each side, converted to pixels for this
            // device's density.
            int qrCodeSize = DensityUtils.dip2px(mContext, 90.0F);
            Bitmap qrcodeBm = QRCodeEncoder.createQRCode(shareUrl, qrCodeSize, qrCodeSize, null);
            ivQrCode.setImageBitmap(qrcodeBm);
        } else {
            //无分享链接或状态不符时，隐藏二维码
            mRootView.findViewById(R.id.ll_iou_qrcode_tip).setVisibility(View.GONE);
            mRootView.findViewById(R.id.rl_iou_qrcode).setVisibility(View.GONE);
        }

    }
}
