/*
 * Paper borrow detail screen: BaseDetailActivity supplies layout, delete and reminders, while this
 * class plugs in the shared IouDetailPresenter and its own header helper. Loading passes mIouId to
 * the presenter, which reads the database and calls showIou only when the record exists.
 */
package com.hm.iou.jietiao.business.detailv2.paperborrow;

import android.view.View;

import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.business.detailv2.base.IouDetailPresenter;
import com.hm.iou.jietiao.business.detailv2.base.IouDetailView;
import com.hm.iou.jietiao.business.detailv2.base.BaseDetailActivity;

/** Detail of a paper borrow IOU. */
public class PaperBorrowDetailActivity extends BaseDetailActivity<IouDetailPresenter> implements IouDetailView {

    private PaperBorrowDetailHeaderViewHelper mHeader;

    @Override
    protected IouDetailPresenter initPresenter() {
        return new IouDetailPresenter(this, this);
    }

    @Override
    protected View getHeaderView() {
        // Built during initEventAndData before loadIou, so the header is ready when the presenter
        // calls showIou.
        mHeader = new PaperBorrowDetailHeaderViewHelper(this);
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
