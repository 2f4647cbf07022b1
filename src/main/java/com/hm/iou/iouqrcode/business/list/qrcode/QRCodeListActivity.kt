/*
 * Shows the user's QR code records in a paged list with pull-to-refresh, and turns taps on a row
 * into navigation or presenter operations. QRCodeListPresenter supplies the data. init() runs at
 * the end of setup and again from the error retry, and refresh() and loadMore() are wired to the
 * refresh layout and the adapter. The presenter answers through the QRCodeListView callbacks
 * below, such as showList, addList, the loadMore* methods, markCodeCompleted and removeCode.
 * mAdapter is the one list state that all these callbacks read or change. The more-button opens a
 * bottom sheet whose two actions depend on whether the row's status is "发布中".
 */
package com.hm.iou.iouqrcode.business.list.qrcode

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.utils.H5Launcher
import com.hm.iou.logger.LogUtil
import com.hm.iou.iouqrcode.IouQrCodeRouter
import com.hm.iou.iouqrcode.QRCodeConfig
import com.hm.iou.iouqrcode.bean.QRCodeRecordBean
import com.hm.iou.iouqrcode.business.list.qrcode.adapter.QRCodeItem
import com.hm.iou.iouqrcode.business.list.qrcode.adapter.QRCodeListAdapter
import com.hm.iou.professional.R
import com.hm.iou.scancode.QRCodeEncoder
import com.hm.iou.sharedata.dict.OperateQRCodeEnum
import com.hm.iou.uikit.HMBottomBarView
import com.hm.iou.uikit.HMLoadMoreView
import com.hm.iou.uikit.dialog.BottomViewDialog
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.iouqrcode_activity_qrcode_list.*

class QRCodeListActivity : BaseActivity<QRCodeListPresenter>(), QRCodeListView {

    override fun initPresenter(): QRCodeListPresenter {
        return QRCodeListPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_qrcode_list
    }

    // Built when the activity is constructed, before initEventAndData runs, so every listener and
    // view callback below works on this same instance.
    private val mAdapter: QRCodeListAdapter = QRCodeListAdapter()

    override fun initEventAndData(savedInstanceState: Bundle?) {
        tv_about_qr_code.setOnClickListener {
            H5Launcher.openUrl(mContext, QRCodeConfig.aboutUrl())
        }
        rl_history.setOnClickListener {
            IouQrCodeRouter.openHistory(mContext)
        }
        bottomBar.setOnTitleClickListener(object : HMBottomBarView.OnTitleClickListener {
            override fun onClickTitle() {
                mPresenter.onCreateClick()
            }

        })

        //创建空布局
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.iouqrcode_activity_qrcode_list_empty_case, null, false)
        val url = getString(R.string.base_official_website_url)
        val density = mContext.resources.displayMetrics.density
        // The empty state shows a QR code of the official website URL, sized at 96 dp in pixels;
        // for example, at density 3.0 the bitmap is 288×288 px.
        val imgCode = QRCodeEncoder.createQRCode(url, (96F * density).toInt(), (96F * density).toInt(), null)
        emptyView.findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(imgCode)
        emptyView.findViewById<Button>(R.id.btn_create_qr_code).setOnClickListener {
            mPresenter.onCreateClick()
        }

        // The adapter shows this view while its data list is empty, and its button starts the same
        // presenter.onCreateClick() flow as the bottom bar title.
        mAdapter.setEmptyView(emptyView)
        //items里面的内部控件的点击事件
        mAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val id = view.id
            if (id == R.id.iv_more) {
                //更多按钮
                val bean = mAdapter.getItem(position)
                // A missing item or a null id ends the click handler without opening any dialog.
                val codeId = bean?.iQRCodeId ?: return@OnItemChildClickListener
                LogUtil.log("更多按钮被点击了..." + bean.iQRCodeStatus)
                val status = bean.iQRCodeStatus
                // Only a status exactly equal to "发布中" gets the stop/share sheet; any other
                // status, including null, gets the republish/save-as-history sheet.
                if ("发布中" == status) {
                    //停止发布和分享
                    showStopDialog(codeId, position)
                } else {
                    //再次发布和存为历史
                    showRepublishDialog(bean as QRCodeRecordBean, position)
                }
            } else if (id == R.id.ll_content) {
                //跳转到详情页面
                val codeId = mAdapter.getItem(position)?.iQRCodeId
                // Detail navigation is skipped silently when the item or its id is null; the
                // contract-list branch below does the same.
                if (codeId != null) {
                    IouQrCodeRouter.openDetail(mContext, codeId)
                }
            } else if (id == R.id.tv_remind_num) {
                //跳转到该码签署的合同列表
                val codeId = mAdapter.getItem(position)?.iQRCodeId
                if (codeId != null) {
                    IouQrCodeRouter.openContracts(mContext, codeId)
                }
            }
        }
        mAdapter.setLoadMoreView(HMLoadMoreView())

        rv_qr_code.layoutManager = LinearLayoutManager(this)
        rv_qr_code.adapter = mAdapter
        // Pull-to-refresh asks the presenter to reload; the spinner keeps going until the
        // presenter calls finishRefresh().
        smartrl_list.setOnRefreshListener {
            mPresenter.refresh()
        }
        // Passing rv_qr_code ties load-more to that RecyclerView's scrolling; each page must be
        // closed with loadMoreComplete, loadMoreEnd or loadMoreFail from the presenter.
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                mPresenter.loadMore()
            }
        }, rv_qr_code)

        // Called last, once the adapter, listeners and empty view are in place, so presenter
        // callbacks always find a ready list.
        mPresenter.init()
    }

    // Only the sign of badge matters: a positive count shows the dot, while zero or a negative
    // count hides it with INVISIBLE, which keeps its layout space.
    override fun setHistoryBadge(badge: Int) {
        tv_history.text = "历史"
        if (badge > 0) {
            dt_message.visibility = View.VISIBLE
        } else {
            dt_message.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the presenter's onResume logic also runs when the user comes
        // back from pages opened here, such as detail or history.
        mPresenter?.onResume()
    }

    /**
     * 重新发布的弹框
     */
    private fun showRepublishDialog(bean: QRCodeRecordBean, position: Int) {
        // Declared before it is created so the click lambdas can capture it; they read it only
        // when clicked, and by then it has been assigned below.
        var dialog: BottomViewDialog? = null
        val view = LayoutInflater.from(mContext).inflate(R.layout.iouqrcode_dialog_qrcode_list_bottom, null)
        view.findViewById<ImageView>(R.id.iv_action_01).setImageResource(R.mipmap.iouqrcode_ic_publish)
        view.findViewById<TextView>(R.id.tv_action_01).text = "再次发布"
        view.findViewById<LinearLayout>(R.id.ll_action_01).setOnClickListener {
            // Republishing passes the whole bean to the router, not just its id.
            IouQrCodeRouter.republish(mContext, bean)
            dialog?.dismiss()
        }
        view.findViewById<ImageView>(R.id.iv_action_02).setImageResource(R.mipmap.iouqrcode_ic_save_history)
        view.findViewById<TextView>(R.id.tv_action_02).text = "存为历史"
        view.findViewById<LinearLayout>(R.id.ll_action_02).setOnClickListener {
            val codeId = bean.iQRCodeId
            // The list is not changed here; any visible change comes from a later presenter
            // callback.
            mPresenter.operate(codeId ?: "", OperateQRCodeEnum.SaveHistory)
            dialog?.dismiss()
        }
        val builder = BottomViewDialog.BottomViewBuilder(mContext)
        builder.setContentView2(view)
        dialog = builder.create()
        dialog?.show()
    }

    /**
     * 停止发布的弹框
     */
    private fun showStopDialog(codeId: String, position: Int) {
        var dialog: BottomViewDialog? = null
        val view = LayoutInflater.from(mContext).inflate(R.layout.iouqrcode_dialog_qrcode_list_bottom, null)
        view.findViewById<ImageView>(R.id.iv_action_01).setImageResource(R.mipmap.iouqrcode_ic_stop_publish)
        view.findViewById<TextView>(R.id.tv_action_01).text = "停止发布"
        view.findViewById<LinearLayout>(R.id.ll_action_01).setOnClickListener {

            // The bottom sheet closes first, then a confirmation dialog opens; only the positive
            // button calls the presenter, and cancel does nothing.
            dialog?.dismiss()

            val builder = CommonDialog.CommonDialogBuilder(mContext)
            builder.setTitle("是否停止发布该条出借信息")
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveButton("确定")
                    .setNegativeButton("取消")
                    .setDialogClickListener(object : CommonDialog.DialogClickListener {
                        override fun onPosClick() {
                            //操作停止发布
                            mPresenter.operate(codeId, OperateQRCodeEnum.Stop)
                        }

                        override fun onNegClick() {
                        }

                    })
            val moreDialog = builder.create()
            moreDialog.show()
        }
        view.findViewById<ImageView>(R.id.iv_action_02).setImageResource(R.mipmap.iouqrcode_ic_share)
        view.findViewById<TextView>(R.id.tv_action_02).text = "分享"
        view.findViewById<LinearLayout>(R.id.ll_action_02).setOnClickListener {
            // Sharing opens this code's detail page rather than a share sheet.
            IouQrCodeRouter.openDetail(mContext, codeId)
            dialog?.dismiss()
        }
        val builder = BottomViewDialog.BottomViewBuilder(mContext)
        builder.setContentView2(view)
        dialog = builder.create()
        dialog?.show()
    }

    // Sets the matching item's status to "已完成" in place, then redraws the whole list; an unknown
    // id changes no data but still redraws. Afterwards the row's more-button opens the republish
    // sheet, because its status no longer equals "发布中".
    override fun markCodeCompleted(codeId: String) {
        val bean = mAdapter.findItemById(codeId)
        if (bean != null) {
            bean.iQRCodeStatus = "已完成"
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun removeCode(codeId: String) {
        mAdapter.removeItemById(codeId)
    }

    // Null or empty pages are ignored, so an empty load-more result adds nothing.
    override fun addList(newData: List<QRCodeItem>?) {
        if (newData != null && newData.isNotEmpty()) {
            mAdapter.addData(newData)
        }
    }

    // Replaces all items rather than appending as addList does; a null or empty list makes the
    // adapter show the empty view.
    override fun showList(newData: List<QRCodeItem>?) {
        mAdapter.setNewData(newData)
    }

    override fun finishRefresh() {
        smartrl_list.finishRefresh();
    }

    override fun hideLoading() {
        loadingView.stopLoadingAnim()
        // stopLoadingAnim() is followed by GONE, so the hidden loading view no longer takes up layout space.
        loadingView.visibility = View.GONE
    }

    override fun showLoading() {
        loadingView.visibility = View.VISIBLE
        loadingView.showLoading()
    }

    // The loading view stays visible in its failure state, and its retry runs init() again,
    // repeating the first load.
    override fun showError(msg: String?) {
        loadingView.visibility = View.VISIBLE
        loadingView.showDataFail(msg, View.OnClickListener {
            mPresenter.init()
        })
    }

    override fun loadMoreComplete() {
        mAdapter.loadMoreComplete()
    }

    override fun loadMoreEnd() {
        mAdapter.loadMoreEnd()
    }

    override fun loadMoreFail() {
        mAdapter.loadMoreFail()
    }

    // errMsg becomes the dialog title, and the only button just closes the dialog.
    override fun showErrorDialog(errMsg: String?) {
        val builder = CommonDialog.CommonDialogBuilder(mContext)
        builder.setTitle(errMsg).setNegativeButton("知道了")
        builder.create().show()
    }
}
