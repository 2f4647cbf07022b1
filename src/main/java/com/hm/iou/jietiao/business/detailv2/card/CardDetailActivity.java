/*
 * Credit-card detail screen: gives BaseDetailActivity its presenter and header helper, passes the
 * stored id to the presenter's loadIou, and lets the presenter push the loaded record into the
 * header through bindData.
 */
package com.hm.iou.jietiao.business.detailv2.card;

import android.view.View;

import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.business.detailv2.base.BaseDetailActivity;

/** Detail of a credit-card debt. */
public class CardDetailActivity extends BaseDetailActivity<CardDetailPresenter> implements CardDetailView {

    private CardDetailHeaderViewHelper mHeader;

    @Override
    protected CardDetailPresenter initPresenter() {
        return new CardDetailPresenter(this, this);
    }

    @Override
    protected View getHeaderView() {
        // Created here because the base class asks for the header before loadIou, so mHeader
        // exists when bindData runs.
        mHeader = new CardDetailHeaderViewHelper(this);
        return mHeader.getRootView();
    }

    @Override
    protected void loadIou() {
        mPresenter.loadIou(mIouId);
    }

    @Override
    public void bindData(IouData data) {
        mHeader.bindData(data);
    }
}
