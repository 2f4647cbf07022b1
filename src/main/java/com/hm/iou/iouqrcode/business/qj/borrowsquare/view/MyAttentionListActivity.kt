/*
 * Shows the user's followed borrow items in a pull-to-refresh list and lets them clear all of
 * them. The activity is the AttentionListView for MyAttentionListPresenter. It asks the presenter
 * for data on start, on pull, on error retry and on every resume, and the presenter's callbacks
 * drive the loading view, the adapter's data and the bottom bar title. Tapping a row opens that
 * item's detail page by its id.
 */
package com.hm.iou.iouqrcode.business.qj.borrowsquare.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hm.iou.base.BaseActivity
import com.hm.iou.iouqrcode.IouQrCodeRouter
import com.hm.iou.iouqrcode.business.qj.borrowsquare.presenter.MyAttentionListPresenter
import com.hm.iou.iouqrcode.contract.borrow.attention.AttentionListView
import com.hm.iou.professional.R
import com.hm.iou.uikit.HMBottomBarView
import com.hm.iou.uikit.dialog.CommonDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.iouqrcode_activity_attention_list.*

class MyAttentionListActivity : BaseActivity<MyAttentionListPresenter>(), AttentionListView {

    private var adapter: BorrowItemAdapter? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // The same RecyclerView is reached both by findViewById and by the synthetic rv_apply_list
        // property; it gets a vertical layout manager before the adapter is attached.
        val recyclerView = findViewById<RecyclerView>(R.id.rv_apply_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = BorrowItemAdapter(this)
        rv_apply_list.adapter = adapter

        // A pull reloads through the same loadAttentionList used for the first load; finishRefresh
        // is the callback that ends the pull animation.
        smartrl_apply_list.setOnRefreshListener(
            object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    mPresenter.loadAttentionList()
                }
            }
        )
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // The cast allows null, and a null item opens nothing; otherwise only the item's
                // id is handed to the detail page.
                val item: BorrowItem? = adapter.getItem(position) as BorrowItem?
                if (item != null) {
                    IouQrCodeRouter.openBorrowDetail(this@MyAttentionListActivity, item.id)
                }
            }
        })
        bottomBar_attention.setOnTitleClickListener(object : HMBottomBarView.OnTitleClickListener{
            override fun onClickTitle() {
                // Clearing asks for confirmation first: only the positive 清空 button calls the
                // presenter, and the negative handler does nothing.
                val dialog = CommonDialog.CommonDialogBuilder(this@MyAttentionListActivity)
                    .setTitle("清空所有关注")
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveButton("清空")
                    .setNegativeButton("再想想")
                    .setDialogClickListener(object : CommonDialog.DialogClickListener{
                        override fun onPosClick() {
                            mPresenter.cancelAllAttention()
                        }

                        override fun onNegClick() {
                        }

                    }).create()
                dialog.show()
            }

        })
        // First load; onResume separately calls refreshAttentionList each time the screen comes
        // back to the foreground.
        mPresenter.loadAttentionList()
    }

    override fun initPresenter(): MyAttentionListPresenter {
        return MyAttentionListPresenter(this, this)
    }

    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            loading_view.showLoading()
        } else {
            loading_view.visibility = View.GONE
        }
    }

    override fun showLoadError() {
        // The retry click repeats the full loadAttentionList.
        loading_view.showDataFail("数据加载失败，请重试", View.OnClickListener {
            mPresenter.loadAttentionList()
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_attention_list
    }

    override fun onResume() {
        super.onResume()
        mPresenter.refreshAttentionList()
    }

    override fun updateLoadingBar(isShow: Boolean) {
        if (isShow) {
            // While this message shows, the bottom bar title that opens the clear dialog is
            // hidden, so clearing can't be started; hiding the loader restores the title.
            loading_view.showLoading("收藏夹最多保存50个")
            bottomBar_attention.setTitleVisible(false)
        } else {
            loading_view.visibility = View.GONE
            bottomBar_attention.setTitleVisible(true)
        }
    }

    override fun showAttentionList(dataList: List<BorrowItem>) {
        adapter?.setNewData(dataList)
    }

    override fun finishRefresh() {
        smartrl_apply_list.finishRefresh()
    }

    override fun clearAttentionList() {
        // Passing null to setNewData leaves the adapter with an empty list.
        adapter?.setNewData(null)
    }
}
