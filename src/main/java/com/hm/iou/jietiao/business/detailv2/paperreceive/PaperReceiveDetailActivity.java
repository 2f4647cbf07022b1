/*
 * Paper receipt detail screen on BaseDetailActivity with its own presenter: loading passes mIouId
 * to loadIouData, and the presenter hands the record back through showIouDetail, which fills the
 * header helper.
 */
package com.hm.iou.jietiao.business.detailv2.paperreceive;

import android.view.View;

import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.business.detailv2.base.BaseDetailActivity;

/** Detail of a paper receipt. */
public class PaperReceiveDetailActivity extends BaseDetailActivity<PaperReceiveDetailPresenter> implements PaperReceiveDetailView {

    private PaperReceiveDetailHeaderViewHelper mHeader;

    @Override
    protected PaperReceiveDetailPresenter initPresenter() {
        return new PaperReceiveDetailPresenter(this, this);
    }

    @Override
    protected View getHeaderView() {
        // Made before loadIou runs, so showIouDetail finds the header set.
        mHeader = new PaperReceiveDetailHeaderViewHelper(this);
        return mHeader.getRootView();
    }

    @Override
    protected void loadIou() {
        mPresenter.loadIouData(mIouId);
    }

    @Override
    public void showIouDetail(IouData data) {
        mHeader.fillData(data);
    }
}
