/*
 * Shows the bank street's first-visit panel, which has a number text and an open button. Tapping
 * open makes the fragment hide the panels it tracks and then show the bank list, which replaces
 * this panel. This helper works without a presenter of its own.
 */
package com.hm.iou.game.business.bankstreet.index;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.game.base.MvpPresenter;
import com.hm.iou.game.base.MvpViewHelper;
import com.hm.iou.professional.R;

public class FirstOpenBankStreetViewHelper extends MvpViewHelper<MvpPresenter, BankStreetIndexFragment> {

    @BindView(R.id.tv_number)
    TextView mTvNumber;

    public FirstOpenBankStreetViewHelper(BankStreetIndexFragment fragment) {
        super(fragment.getContext(), fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_layout_first_open_bank_street;
    }


    @Override
    protected void initViews() {
    }

    @Override
    protected MvpPresenter createPresenter() {
        // No presenter is used, so this panel has no presenter logic.
        return null;
    }

    public void setNumberText(String text) {
        // A null or empty text is ignored, which keeps whatever number was shown before.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mTvNumber.setText(text);
    }

    @OnClick({R.id.iv_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_open:
                // Hiding runs before showBankList so that this panel is invisible when the list
                // appears.
                mFragment.hideAllHelpers();
                mFragment.showBankList();
                break;
            default:
                break;
        }
    }
}
