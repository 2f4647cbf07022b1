/*
 * Screen listing history QR codes in a view/presenter pair: the activity forwards pull-to-refresh,
 * load-more, bottom-bar and row clicks to HistoryListPresenter, which calls back showList,
 * appendList, markCompleted, removeItem and the loading methods to update one shared
 * QRCodeListAdapter. initEventAndData attaches every listener and the adapter before calling
 * mPresenter.init(), so the first results land in a ready list. The row "more" sheet either hands
 * the bean to the republish route or asks the presenter to remove it from history by row position,
 * after which the presenter can call removeItem.
 */
package com.hm.iou.iouqrcode.business.list.qrcode.history

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hm.iou.base.BaseActivity
import com.hm.iou.iouqrcode.IouQrCodeRouter
import com.hm.iou.iouqrcode.bean.QRCodeRecordBean
import com.hm.iou.iouqrcode.business.list.qrcode.adapter.QRCodeItem
import com.hm.iou.iouqrcode.business.list.qrcode.adapter.QRCodeListAdapter
import com.hm.iou.iouqrcode.event.QRCodeListRefreshEvent
import com.hm.iou.professional.R
import com.hm.iou.sharedata.dict.OperateQRCodeEnum
import com.hm.iou.uikit.HMBottomBarView
import com.hm.iou.uikit.HMLoadMoreView
import com.hm.iou.uikit.HMLoadingView
import com.hm.iou.uikit.dialog.BottomViewDialog
import com.hm.iou.uikit.dialog.CommonDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus

/**
 * 历史二维码列表
 */
class HistoryListActivity : BaseActivity<HistoryListPresenter>(), HistoryListView {

    /**
     * Created with the activity; every list callback below changes this one instance.
     */
    private val adapter = QRCodeListAdapter()

    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_qrcode_list_history
    }

    override fun initEventAndData(bundle: Bundle?) {

        findViewById<HMBottomBarView>(R.id.bottomBar).setOnTitleClickListener(object : HMBottomBarView.OnTitleClickListener{
            override fun onClickTitle() {
                mPresenter.onClickBottomTitle()
            }

        })

        // The adapter shows this view in place of rows whenever its data is empty.
        val emptyView = HMLoadingView(mContext)
        emptyView.showDataEmpty("")
        adapter.setLoadMoreView(HMLoadMoreView())
        adapter.setEmptyView(emptyView)
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
                when (view.id) {
                    R.id.iv_more -> {
                        // Only items with an id open the sheet, and the item is cast to
                        // QRCodeRecordBean because republishing takes that type.
                        adapter.getItem(i)?.let {
                            if (it.iQRCodeId != null) {
                                showMoreDialog(it as QRCodeRecordBean, i)
                            }
                        }
                    }
                    R.id.ll_content -> {
                        // Posts QRCodeListRefreshEvent on the default EventBus, then opens the
                        // detail screen for the id; rows without an id do nothing.
                        adapter.getItem(i)?.iQRCodeId?.let {
                            EventBus.getDefault().post(QRCodeListRefreshEvent())
                            IouQrCodeRouter.openDetail(mContext, it)
                        }
                    }
                }
            }

        }

        findViewById<RecyclerView>(R.id.rv_qr_code).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_qr_code).adapter = adapter

        // Pull-to-refresh goes to refreshList; the spinner keeps running until the presenter calls
        // finishRefresh.
        findViewById<SmartRefreshLayout>(R.id.smartrl_list).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                mPresenter.refreshList()
            }
        })

        // Load-more is tied to the RecyclerView; each request should end with
        // showLoadMoreComplete, showLoadMoreEnd or showLoadMoreFail so the footer leaves its
        // loading state.
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                mPresenter.loadMore()
            }

        }, findViewById<RecyclerView>(R.id.rv_qr_code))

        mPresenter.init()
    }

    /**
     * Replaces the whole list; the cast drops the out-projection so the adapter, typed on
     * QRCodeItem, accepts it.
     */
    override fun showList(list: MutableList<out QRCodeItem>?) {
        adapter.setNewData(list as MutableList<QRCodeItem>?)
    }

    override fun appendList(list: MutableList<out QRCodeItem>?) {
        // A null or empty page is ignored, so nothing is added or notified.
        if (list != null && list.isNotEmpty()) {
            adapter.addData(list)
        }
    }

    override fun markCompleted(position: Int) {
        // Sets the status text in place instead of reloading, then redraws every row so the new
        // status shows.
        adapter.getItem(position)?.iQRCodeStatus = "已完成"
        adapter.notifyDataSetChanged()
    }

    override fun removeItem(position: Int) {
        // Removes by adapter position, so the position must match the row's current index.
        adapter.remove(position)
    }

    /**
     * One-button message dialog with no action beyond closing.
     */
    override fun showTipDialog(msg: String?) {
        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setMessage(msg)
        builder.setPositiveButton("知道了")
        builder.create().show()
    }

    override fun showLoadMoreEnd() {
        adapter.loadMoreEnd()
    }

    override fun showLoadMoreFail() {
        adapter.loadMoreFail()
    }

    override fun showLoadMoreComplete() {
        adapter.loadMoreComplete()
    }

    override fun initPresenter(): HistoryListPresenter {
        return HistoryListPresenter(this, this)
    }

    override fun showLoading() {
        findViewById<HMLoadingView>(R.id.loadingView).visibility = View.VISIBLE
        findViewById<HMLoadingView>(R.id.loadingView).showLoading()
    }

    override fun hideLoading() {
        findViewById<HMLoadingView>(R.id.loadingView).stopLoadingAnim()
        findViewById<HMLoadingView>(R.id.loadingView).visibility = View.GONE
    }

    /**
     * The retry click runs init again, restarting the first load.
     */
    override fun showLoadError(msg: String) {
        findViewById<HMLoadingView>(R.id.loadingView).visibility = View.VISIBLE
        findViewById<HMLoadingView>(R.id.loadingView).showDataFail(msg, object : View.OnClickListener {
            override fun onClick(v: View) {
                mPresenter.init()
            }

        })
    }

    override fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.smartrl_list).finishRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Asks the presenter to react each time the screen comes back to the front.
        mPresenter?.onViewResume()
    }

    private fun showMoreDialog(bean: QRCodeRecordBean, pos: Int) {
        // Declared before the click listeners so they can dismiss the dialog; it is only assigned
        // at create, after the listeners are built.
        var dialog: BottomViewDialog? = null
        val view = LayoutInflater.from(mContext).inflate(R.layout.iouqrcode_dialog_qrcode_list_bottom, null)
        view.findViewById<ImageView>(R.id.iv_action_01).setImageResource(R.mipmap.iouqrcode_ic_publish)
        view.findViewById<TextView>(R.id.tv_action_01).text = "再次发布"
        view.findViewById<LinearLayout>(R.id.ll_action_01).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                IouQrCodeRouter.republish(mContext, bean)
                dialog?.dismiss()
            }
        })

        view.findViewById<ImageView>(R.id.iv_action_02).setImageResource(R.mipmap.iouqrcode_ic_remove_history)
        view.findViewById<TextView>(R.id.tv_action_02).text = "移出历史"
        view.findViewById<LinearLayout>(R.id.ll_action_02).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                bean.iQRCodeId?.let {
                    // Passes the position captured when the sheet opened, along with the id and
                    // the remove-history operation.
                    mPresenter.operateQRCode(it, pos, OperateQRCodeEnum.RemoveHistory)
                }
                dialog?.dismiss()
            }
        })

        val builder = BottomViewDialog.BottomViewBuilder(mContext)
        builder.setContentView2(view)
        dialog = builder.create()
        dialog?.show()
    }
}
