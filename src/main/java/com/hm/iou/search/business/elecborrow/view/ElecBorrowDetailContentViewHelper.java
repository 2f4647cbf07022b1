/*
 * Inflates the electronic IOU detail layout and fills its eight text cells from an IOUBriefMoney
 * record. The constructor inflates the layout, then has ButterKnife fill the annotated TextView
 * fields from it, so bindData works only after construction. getRootView hands the inflated tree
 * to a caller, which attaches it to a parent before or after binding.
 */
package com.hm.iou.search.business.elecborrow.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hm.iou.professional.R;
import com.hm.iou.search.bean.IOUBriefMoney;

/**
 * 电子借条详情内容
 */

public class ElecBorrowDetailContentViewHelper {

    /**
     * ButterKnife.bind in the constructor fills each of these fields, and they stay null until
     * then; the bind fails if the layout lacks one of the ids.
     */
    @BindView(R.id.tv_tableBorrowMoney)
    TextView mTvTableBorrowMoney;
    @BindView(R.id.tv_tableBorrowerName)
    TextView mTvTableBorrowerName;
    @BindView(R.id.tv_tableBorrowerAccountTypeName)
    TextView mTvTableBorrowerAccountTypeName;
    @BindView(R.id.tv_tableBorrowerAccount)
    TextView mTvTableBorrowerAccount;
    @BindView(R.id.tv_tableLenderName)
    TextView mTvTableLenderName;
    @BindView(R.id.tv_tableLenderAccountTypeName)
    TextView mTvTableLenderAccountTypeName;
    @BindView(R.id.tv_tableLenderAccount)
    TextView mTvTableLenderAccount;
    @BindView(R.id.tv_tableBorrowTimeEnd)
    TextView mTvTableBorrowTimeEnd;

    private View rootView;

    public ElecBorrowDetailContentViewHelper(Context context) {
        // No parent is passed, so layout_ attributes on the layout's root take effect only once
        // addView gives the view a parent.
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.iousearch_include_elec_borrow_detail, null);
        ButterKnife.bind(this, rootView);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * data must be non-null. Each value is read into a local and then written to its cell, and a
     * null string shows as empty text in a TextView.
     */
    public void bindData(IOUBriefMoney data) {
        //借款金额
        String amount = data.getAmount() + "";
        //借款姓名（借款人姓名）
        String borrowerName = data.getBorrowerName();
        //借款人收款渠道
        String recvWayName = data.getRecvWayName();
        //借款人收款渠道账号
        String borrowerAccount = data.getBorrowerAccount();
        //出借人姓名（贷款人姓名）
        String loanerName = data.getLoanerName();
        //出借人汇款渠道
        String remitWayName = data.getRemitWayName();
        //出借人汇款渠道账号
        String remitWayAccount = data.getLoanerAccount();
        //还款时间
        String repayTime = data.getScheduleReturnDate();

        // The amount becomes text by string concatenation, which is String.valueOf of whatever
        // getAmount returns. A null reference would therefore show as the text null, unlike the
        // other cells.
        mTvTableBorrowMoney.setText(amount);
        mTvTableBorrowerName.setText(borrowerName);
        mTvTableBorrowerAccountTypeName.setText(recvWayName);
        mTvTableBorrowerAccount.setText(borrowerAccount);
        mTvTableLenderName.setText(loanerName);
        mTvTableLenderAccountTypeName.setText(remitWayName);
        // The lender account cell shows getLoanerAccount, held in the local named remitWayAccount.
        mTvTableLenderAccount.setText(remitWayAccount);
        // The repay time is shown exactly as getScheduleReturnDate returns it, with no formatting
        // here.
        mTvTableBorrowTimeEnd.setText(repayTime);
    }
}
