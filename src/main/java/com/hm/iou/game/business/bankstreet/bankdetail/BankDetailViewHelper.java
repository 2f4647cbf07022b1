/*
 * Drives the bank-detail panel that sits inside the bank street fragment. The fragment calls
 * showQuota with one bank's quota, which fills the two text views, switches the borrow button
 * between its normal and grey images, and stores the borrow id. A tap on the borrow button hands
 * that stored id to the presenter. The close button asks the fragment to hide the panel. showQuota
 * has to run before a borrow tap, or the presenter receives no id.
 */
package com.hm.iou.game.business.bankstreet.bankdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.game.business.bankstreet.index.BankStreetIndexFragment;
import com.hm.iou.game.base.MvpViewHelper;
import com.hm.iou.game.dialog.DialogBuilder;
import com.hm.iou.game.widget.HMGameImageView;
import com.hm.iou.professional.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class BankDetailViewHelper extends MvpViewHelper<BankDetailPresenter, BankStreetIndexFragment> implements BankDetailView {

    @BindView(R.id.tv_totalNum)
    TextView mTvTotalNum;
    @BindView(R.id.tv_totalNumDesc)
    TextView mTvTotalNumDesc;
    @BindView(R.id.iv_toBorrowMoney)
    HMGameImageView mIvToBorrowMoney;

    /**
     * Written only by showQuota when the quota is non-zero. It stays null until then, and a later
     * zero quota leaves the earlier id in place.
     */
    private String mBorrowId;

    public BankDetailViewHelper(BankStreetIndexFragment fragment) {
        super(fragment.getContext(), fragment);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected BankDetailPresenter createPresenter() {
        return new BankDetailPresenter(this, mFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_layout_bank_street_detail;
    }

    public void showQuota(int quotaNum, String bankName, String borrowId) {
        // The status images are registered on every call, before the branch below picks the grey
        // or the normal state.
        mIvToBorrowMoney.setStatusImages(R.mipmap.game_bank_street_btn_borrow_money, R.mipmap.game_bank_street_btn_borrow_money_gray, "很抱歉，您暂时没有额度！");
        if (quotaNum == 0) {
            mTvTotalNum.setText("暂无额度");
            mTvTotalNumDesc.setText("总额度：0");
            mIvToBorrowMoney.setGrayStatus(true);
        } else {
            mBorrowId = borrowId;
            // "#,###" groups digits in threes with the default locale's separator and drops any
            // fraction, so 50000 prints as "50,000" in an English locale.
            NumberFormat numberFormat = new DecimalFormat("#,###");
            //额度以万为单位
            quotaNum = quotaNum * 10000;
            String quotaStr = numberFormat.format(quotaNum);
            mTvTotalNum.setText(quotaStr);
            mTvTotalNumDesc.setText("总额度：" + quotaStr);
            mIvToBorrowMoney.setGrayStatus(false);
        }
    }

    @OnClick({R.id.iv_toBorrowMoney, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toBorrowMoney:
                // Passes the id that showQuota last stored.
                mPresenter.borrowMoney(mBorrowId);
                break;
            case R.id.iv_close:
                mFragment.setBankDetailVisible(false);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a dialog whose only content is a fixed message string read from resources.
     */
    public void showMustBackMoneyDialog() {
        String replayContent = mContext.getString(R.string.game_bank_street_borrow_must_back_money);
        DialogBuilder.Builder builder = new DialogBuilder.Builder(mContext);
        builder.setMessage(replayContent);
        builder.show();
    }
}
