/*
 * Shows a paged list of contract items for one QR code id and opens a borrow detail page when a
 * child view in a row is tapped. The id is taken from the bundle passed to initEventAndData and
 * stored through a PreferenceDelegate property. It is also written back in onSaveInstanceState.
 * The activity forwards refresh, load-more and retry actions to ContractListPresenter. The
 * presenter's callbacks then fill or extend the adapter, switch loadingView between loading, empty
 * and error states, or end the refresh and load-more indicators.
 */
package com.hm.iou.iouqrcode.business.list.contract

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.iouqrcode.business.list.qrcode.ReceiveContractAdapter
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.HMLoadMoreView
import kotlinx.android.synthetic.main.iouqrcode_activity_receive_contract_list.*

class ReceiveContractListActivity : BaseActivity<ContractListPresenter>(), ContractListView {

    companion object

    private var mAdapter: ReceiveContractAdapter? = null

    // Backed by PreferenceDelegate under key "qr_code_id" with an empty default, the same key used
    // for the bundle read and the saved state.
    private var mQRCodeId: String? by PreferenceDelegate("qr_code_id", "")

    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_receive_contract_list
    }

    override fun initPresenter(): ContractListPresenter {
        return ContractListPresenter(this, this)
    }

    override fun initEventAndData(bundle: Bundle?) {
        if (bundle != null) {
            // The as? cast assigns null when the entry is missing or not a String.
            mQRCodeId = bundle.get("qr_code_id") as? String
        }

        mAdapter = ReceiveContractAdapter(mContext)
        mAdapter?.setLoadMoreView(HMLoadMoreView())
        // Any child view click on a row opens the borrow detail for that row's iou id.
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter?.getItem(position)
            if (item != null) {
                val builder = Router.getInstance().build("hmiou://m.54jietiao.com/iou/elec_borrow_detail_v2")
                builder.withString("iou_id", item.iouId)
                builder.navigation(mContext)
            }
        }
        rv_receive_contract.layoutManager = LinearLayoutManager(this)
        rv_receive_contract.adapter = mAdapter

        smart_list.setOnRefreshListener {
            mPresenter.refreshList()
        }

        // Binds paging to rv_receive_contract, so this must follow the adapter assignment above;
        // each loadMore should end in appendList plus one of the three load-more callbacks below.
        mAdapter?.setOnLoadMoreListener({
            mPresenter.loadMore()
        }, rv_receive_contract)

        // A null id is sent as an empty string, and the error retry does the same.
        mPresenter.loadFirstPage(mQRCodeId ?: "")
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onViewResume()
    }

    override fun showList(list: List<ContractItem>?) {
        mAdapter?.setNewData(list)
    }

    override fun showError(s: String?) {
        loadingView.visibility = View.VISIBLE
        loadingView.showDataFail(s, View.OnClickListener {
            mPresenter.loadFirstPage(mQRCodeId ?: "")
        })
    }

    override fun showLoading() {
        loadingView.visibility = View.VISIBLE
        loadingView.showLoading()
    }

    override fun showEmpty() {
        loadingView.visibility = View.VISIBLE
        loadingView.showDataEmpty("")
    }

    override fun hideLoading() {
        loadingView.stopLoadingAnim()
        loadingView.visibility = View.GONE
    }

    override fun finishRefresh() {
        smart_list.finishRefresh()
    }

    override fun onLoadMoreComplete() {
        mAdapter?.loadMoreComplete()
    }

    override fun onLoadMoreFail() {
        mAdapter?.loadMoreFail()
    }

    override fun onLoadMoreEnd() {
        mAdapter?.loadMoreEnd()
    }

    override fun appendList(list: List<ContractItem>?) {
        // Null or empty pages leave the adapter untouched; the end of the list is reported only
        // through onLoadMoreEnd.
        if (list != null && list.isNotEmpty()) {
            mAdapter?.addData(list)
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (outState != null) {
            // Written under the key initEventAndData reads, so a bundle built from this state
            // brings the id back.
            BundleUtils.putValue(outState, "qr_code_id", mQRCodeId)
        }
    }

}
