/*
 * Mortgage contract detail screen built on BaseDetailActivity: it uses the shared
 * IouDetailPresenter, supplies its own header helper, and loads by handing mIouId to the
 * presenter. The presenter calls showIou with the found record, which goes straight into the
 * header; a missing record closes the page before showIou is reached.
 */
package com.hm.iou.jietiao.business.detailv2.fdcontract;

import android.view.View;

import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.business.detailv2.base.IouDetailPresenter;
import com.hm.iou.jietiao.business.detailv2.base.IouDetailView;
import com.hm.iou.jietiao.business.detailv2.base.BaseDetailActivity;

/** Detail of a mortgage (房贷) contract. */
public class FdContractDetailActivity extends BaseDetailActivity<IouDetailPresenter> implements IouDetailView {

    private FdContractDetailHeaderViewHelper mHeader;

    @Override
    protected IouDetailPresenter initPresenter() {
        return new IouDetailPresenter(this, this);
    }

    @Override
    protected View getHeaderView() {
        // Created when the base class asks for the header, which is before loadIou, so showIou
        // always finds mHeader set.
        mHeader = new FdContractDetailHeaderViewHelper(this);
        return mHeader.getView();
    }

    @Override
    protected void loadIou() {
        mPresenter.loadIou(mIouId);
    }

    @Override
    public void showIou(IouData data) {
        mHeader.bindData(data);
    }
}
