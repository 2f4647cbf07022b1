/*
 * Rent contract detail screen: BaseDetailActivity does the shared layout, delete and reminders,
 * and this class adds the shared IouDetailPresenter and its own header helper. mIouId goes to the
 * presenter's loadIou; when the record exists the presenter calls showIou, which fills the header.
 */
package com.hm.iou.jietiao.business.detailv2.zfcontract;

import android.view.View;

import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.business.detailv2.base.IouDetailPresenter;
import com.hm.iou.jietiao.business.detailv2.base.IouDetailView;
import com.hm.iou.jietiao.business.detailv2.base.BaseDetailActivity;

/** Detail of a rent (租房) contract. */
public class ZfContractDetailActivity extends BaseDetailActivity<IouDetailPresenter> implements IouDetailView {

    private ZfContractDetailHeaderViewHelper mHeader;

    @Override
    protected IouDetailPresenter initPresenter() {
        return new IouDetailPresenter(this, this);
    }

    @Override
    protected View getHeaderView() {
        // Created before loadIou runs, so showIou never meets a null header.
        mHeader = new ZfContractDetailHeaderViewHelper(this);
        return mHeader.getRootView();
    }

    @Override
    protected void loadIou() {
        mPresenter.loadIou(mIouId);
    }

    @Override
    public void showIou(IouData data) {
        mHeader.fillData(data);
    }
}
