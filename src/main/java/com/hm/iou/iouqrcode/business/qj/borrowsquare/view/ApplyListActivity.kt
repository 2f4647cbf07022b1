/*
 * Shows a paged list of borrow applications in a pull-to-refresh layout, with the presenter
 * driving all loading. Pull-to-refresh calls refreshData, and reaching the list end calls
 * loadMoreData. The presenter then answers through the ApplyListView callbacks below, which
 * replace the list, finish the refresh or load-more state, or swap in the empty view. Tapping a
 * row or the create buttons navigates through IouQrCodeRouter.
 */
package com.hm.iou.iouqrcode.business.qj.borrowsquare.view

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewStub
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hm.iou.base.BaseActivity
import com.hm.iou.iouqrcode.IouQrCodeRouter
import com.hm.iou.iouqrcode.business.qj.borrowsquare.presenter.ApplyListPresenter
import com.hm.iou.iouqrcode.contract.borrowsquare.applylist.ApplyListView
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.ViewClickHelper
import com.hm.iou.uikit.HMBottomBarView
import com.hm.iou.uikit.HMLoadMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.iouqrcode_activity_borrow_apply_list.*

class ApplyListActivity : BaseActivity<ApplyListPresenter>(), ApplyListView {

    /**
     * 数据为空时展示的布局
     */
    private var emptyView: View? = null

    // Created in initEventAndData; the safe calls make any earlier presenter callback a no-op.
    private var adapter: BorrowItemAdapter? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        bottomBar.setOnTitleClickListener(object : HMBottomBarView.OnTitleClickListener {
            override fun onClickTitle() {
                IouQrCodeRouter.navigateToCreate(this@ApplyListActivity)
            }
        })

        rv_apply_list.layoutManager = LinearLayoutManager(this)

        adapter = BorrowItemAdapter(this)
        adapter?.setLoadMoreView(HMLoadMoreView())
        adapter?.bindToRecyclerView(rv_apply_list)
        rv_apply_list.adapter = adapter

        smartrl_apply_list.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mPresenter.refreshData()
            }
        })
        // Passing rv_apply_list lets the adapter fire this when the end of that list comes into
        // view.
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                mPresenter.loadMoreData()
            }
        }, rv_apply_list)

        // The nullable cast means a position with no item is ignored instead of crashing.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as BorrowItem?
            item?.let {
                IouQrCodeRouter.openBorrowDetail(this@ApplyListActivity, it.id)
            }
        }

        // The first load is issued only after the adapter and both listeners are in place, so the
        // presenter's replies find them ready.
        mPresenter.refreshData()
    }

    override fun initPresenter(): ApplyListPresenter {
        return ApplyListPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_borrow_apply_list
    }

    override fun clearList() {
        // Null makes the adapter show an empty data set.
        adapter?.setNewData(null)
    }

    override fun showEmptyView(show: Boolean) {
        if (show) {
            // A ViewStub can be inflated only once and then leaves the hierarchy, so the inflated
            // view is cached here and later calls only toggle visibility.
            if (emptyView == null) {
                emptyView = findViewById<ViewStub>(R.id.vs_apply_empty).inflate()
                emptyView?.let {
                    it.findViewById<View>(R.id.btn_list_create)?.let {
                        ViewClickHelper.setClickListener(it) {
                            IouQrCodeRouter.navigateToCreate(this)
                        }
                    }
                }
            }
            // The empty view and the refresh layout are never visible together.
            emptyView?.visibility = View.VISIBLE
            smartrl_apply_list.visibility = View.GONE
        } else {
            // Before the first inflation emptyView is null, so only the list is shown.
            emptyView?.visibility = View.GONE
            smartrl_apply_list.visibility = View.VISIBLE
        }
    }

    override fun showLoadMoreEnd() {
        adapter?.loadMoreEnd()
    }

    override fun showLoadMoreFail() {
        adapter?.loadMoreFail()
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            (iv_loading.drawable as AnimationDrawable).let {
                iv_loading.visibility = View.VISIBLE
                it.start()
            }
        } else {
            (iv_loading.drawable as AnimationDrawable).let {
                it.stop()
                iv_loading.visibility = View.GONE
            }
        }
    }

    override fun setListData(list: List<BorrowItem>?) {
        adapter?.setNewData(list)
    }

    override fun finishLoadMore() {
        adapter?.loadMoreComplete()
    }

    override fun finishRefresh() {
        smartrl_apply_list.finishRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the loading animation in case it is still running when the screen is destroyed.
        showLoading(false)
    }

    override fun onResume() {
        super.onResume()
        // The presenter is told on every resume, including the first one right after creation.
        mPresenter.onActivityResume()
    }
}
