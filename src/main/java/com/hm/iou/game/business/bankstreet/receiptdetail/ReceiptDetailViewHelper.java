/*
 * Shows the detail card for one receipt inside the bank-street fragment and lets the player open
 * its settlement evidence or close the card. The fragment passes an item to showReceipt, which
 * stores it, switches the title image and the settled flag or repayment button by status, and
 * fills the message and the borrower, lender and time labels from string templates. A later tap on
 * the repayment button reads that stored item and hands its amount, interest and number back to
 * the fragment, so showReceipt must run before that button is used. createPresenter returns null,
 * so this view builds no presenter.
 */
package com.hm.iou.game.business.bankstreet.receiptdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.game.business.bankstreet.index.BankStreetIndexFragment;
import com.hm.iou.game.business.bankstreet.receiptlist.d.ReceiptItem;
import com.hm.iou.game.dict.ReceiptStatusType;
import com.hm.iou.game.base.MvpPresenter;
import com.hm.iou.game.base.MvpViewHelper;
import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;
import com.hm.iou.tools.MoneyUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReceiptDetailViewHelper extends MvpViewHelper<MvpPresenter, BankStreetIndexFragment>
    implements ReceiptDetailView{

    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_borrowerName)
    TextView mTvBorrowerName;
    @BindView(R.id.tv_lenderName)
    TextView mTvLenderName;
    @BindView(R.id.tv_receiptTime)
    TextView mTvReceiptTime;
    @BindView(R.id.iv_backMoney)
    HMGameImageView mIvBackMoney;
    @BindView(R.id.iv_haveBackMoneyFlag)
    ImageView mIvHaveBackMoneyFlag;

    /**
     * Item last given to showReceipt; the repayment button's handler reads it.
     */
    ReceiptItem receipt;

    /**
     * Groups whole numbers by thousands with commas and no decimals, e.g. 50000 becomes "50,000".
     */
    DecimalFormat numFormat = new DecimalFormat("#,###");


    public ReceiptDetailViewHelper(BankStreetIndexFragment indexFragment) {
        super(indexFragment.getContext(), indexFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_layout_bank_street_receipt_detail;
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected MvpPresenter createPresenter() {
        return null;
    }

    private void showBackMoneyEvidence() {
        // 显示结欠凭证
        mFragment.setBackMoneyVisible(true);
        // Passes the stored item's amount unscaled, unlike the message text, which multiplies it
        // by 10000, and the interest owed.
        mFragment.showBackMoneyDetail(receipt.getAmount(), receipt.getInterest(), receipt.getNo());
    }

    public void showReceipt(ReceiptItem receiptItem) {
        receipt = receiptItem;
        // Settled items show the evidence title and the settled flag and hide the repayment
        // button; any other status shows the plain detail title and the button. INVISIBLE keeps
        // each view's space in the layout.
        if (ReceiptStatusType.HAVE_BACK_MONEY.equals(receiptItem.getStatus())) {
            //已结欠
            mIvTitle.setImageResource(R.mipmap.game_bank_street_title_btn_back_evidence);
            mIvHaveBackMoneyFlag.setVisibility(View.VISIBLE);
            mIvBackMoney.setVisibility(View.INVISIBLE);
        } else {
            mIvTitle.setImageResource(R.mipmap.game_bank_street_title_btn_receipt_detail);
            mIvHaveBackMoneyFlag.setVisibility(View.INVISIBLE);
            mIvBackMoney.setVisibility(View.VISIBLE);
        }

        // The stored amount is scaled by 10000 for display, e.g. 5 gives 50000, shown as "50,000"
        // and passed as "50000" for the Chinese capital form.
        int amount = receiptItem.getAmount() * 10000;
        String start = receiptItem.getStartDate();
        String end = receiptItem.getEndDate();
        //累计天数，解析失败时按 1 天计
        int calcDay = 1;
        try {
            // Start and end hold only month and day, e.g. "03月01日", so a fixed year is prefixed to
            // match the pattern below.
            String year = "2019年";
            String startDate = year + start;
            String endDate = year + end;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            Date sd = sdf.parse(startDate);
            Date ed = sdf.parse(endDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sd);
            int ds = calendar.get(Calendar.DAY_OF_YEAR);
            calendar.setTime(ed);
            int de = calendar.get(Calendar.DAY_OF_YEAR);

            // Days between the dates, taken as a difference of day-of-year: 03月01日 is day 60 and
            // 03月11日 is day 70, giving 10. Both dates share the fixed year.
            calcDay = de - ds;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String lenderName = receiptItem.getLenderName();
        String borrowerName = receiptItem.getBorrowerName();
        String remark = receiptItem.getRemark();
        String msgTemplate = mContext.getString(R.string.game_bank_street_receipt_detail_msg);
        // Template arguments in order: borrower, remark, lender, grouped amount, amount in Chinese
        // capitals, start, end and day count.
        String msg = String.format(msgTemplate, borrowerName, remark, lenderName,
            numFormat.format(amount), MoneyUtils.toChineseCapital(String.valueOf(amount)), start, end, String.valueOf(calcDay));
        mTvMsg.setText(msg);

        String borrowerNameTemplate = mContext.getString(R.string.game_bank_street_receipt_detail_borrower);
        String lenderNameTemplate = mContext.getString(R.string.game_bank_street_receipt_detail_lender);
        String receiptTimeTemplate = mContext.getString(R.string.game_bank_street_receipt_detail_receipt_time);

        String borrowerNameText = String.format(borrowerNameTemplate, borrowerName);
        String lenderNameText = String.format(lenderNameTemplate, lenderName);
        String receiptTimeText = String.format(receiptTimeTemplate, start);

        mTvBorrowerName.setText(borrowerNameText);
        mTvLenderName.setText(lenderNameText);
        mTvReceiptTime.setText(receiptTimeText);

    }

    /**
     * Switches to the settled look without refilling any text or replacing the stored item.
     */
    public void showHaveBackMoney() {
        //已结欠
        mIvTitle.setImageResource(R.mipmap.game_bank_street_title_btn_back_evidence);
        mIvHaveBackMoneyFlag.setVisibility(View.VISIBLE);
        mIvBackMoney.setVisibility(View.INVISIBLE);
    }


    /**
     * The binding class routes both ids here.
     */
    @OnClick({R.id.iv_backMoney, R.id.iv_close})
    public void onClick(View v) {

        int id = v.getId();
        if (R.id.iv_backMoney == id) {
            showBackMoneyEvidence();
        } else if (R.id.iv_close == id) {
            mFragment.setReceiptDetailVisible(false);
        }
    }


}
