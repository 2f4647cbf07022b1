/*
 * Shows a list of contacts recorded from earlier contracts, lets the user flip the sort order or
 * delete an entry, and returns the picked contact's name and ID number to the calling screen.
 * initEventAndData wires the clicks and starts loading through SelectContactsHistoryPresenter. The
 * presenter reports back through showHistory, showError, showSaveHint and hideLoading. The
 * sortByLetter flag is shared state passed on every sort and delete request.
 */
package com.hm.iou.create.business.comm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hm.iou.base.BaseActivity
import com.hm.iou.create.bean.ContractsHistoryItemBean
import com.hm.iou.professional.R
import kotlinx.android.synthetic.main.ioucreate_activity_select_contracts_history_list.*

class SelectContactsHistoryActivity : BaseActivity<SelectContactsHistoryPresenter>(), ContactsHistoryView {

    // Starts false. Each tap on the sort row flips it before sortHistory is called, and
    // deleteHistory gets the same value, so a delete is handled under the order currently shown.
    private var sortByLetter = false

    private val adapter: ContactHistoryAdapter = ContactHistoryAdapter()

    // The slide-to-top exit is set after super.finish so it replaces the default transition. It
    // pairs with the open-from-top animation in initEventAndData.
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.uikit_activity_to_top)
    }

    override fun initEventAndData(bundle: Bundle?) {
        overridePendingTransition(R.anim.uikit_activity_open_from_top, 0)

        findViewById<LinearLayout>(R.id.ll_sort).setOnClickListener {
            sortByLetter = !sortByLetter
            if (sortByLetter) {
                tv_sort.text = "按【字母】排序"
            } else {
                tv_sort.text = "按【收录】排序"
            }
            mPresenter.sortHistory(sortByLetter)
        }

        view_close.setOnClickListener { finish() }

        // Only rl_content and btn_delete reach this listener, because convert registers just those
        // two ids. A null historyId is sent to deleteHistory as an empty string.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            if (view.id == R.id.rl_content) {
                item?.let {
                    setResultAndFinish(item.name, item.idCardNum)
                }
            } else if (view.id == R.id.btn_delete && item != null) {
                //删除历史联系人
                mPresenter.deleteHistory(item.historyId ?: "", sortByLetter)
            }
        }
        rv_history.layoutManager = LinearLayoutManager(this)
        rv_history.adapter = adapter

        // The spinner is shown before the first load; the presenter's callbacks later replace it.
        loading_view.showLoading()
        mPresenter.loadData()

    }

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_select_contracts_history_list
    }

    override fun showLoading() {
        loading_view.visibility = View.VISIBLE
        loading_view.showLoading()
    }

    override fun hideLoading() {
        loading_view.stopLoadingAnim()
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        loading_view.visibility = View.INVISIBLE
    }

    override fun showSaveHint() {
        loading_view.visibility = View.VISIBLE
        loading_view.showDataEmpty("合同保存到草稿或者提交签署后，\n系统会自动提取关联用户的信息，\n方便下次调取。")
    }

    override fun initPresenter(): SelectContactsHistoryPresenter {
        return SelectContactsHistoryPresenter(this, this)
    }

    override fun showError(msg: String) {
        loading_view.visibility = View.VISIBLE
        // The retry button in the failure state runs the whole load again.
        loading_view.showDataFail(msg, View.OnClickListener {
            mPresenter.loadData()
        })
    }

    override fun showHistory(list: ArrayList<ContractsHistoryItemBean>) {
        adapter.setNewData(list)
    }


    /**
     * 将选中联系人的姓名和身份证号返回给上一页面，然后关闭页面
     */
    private fun setResultAndFinish(name: String, idcard: String) {
        // The caller gets RESULT_OK with the extras "name" and "idcard" and must read those same
        // keys.
        val intent = Intent()
        intent.putExtra("name", name)
        intent.putExtra("idcard", idcard)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    class ContactHistoryAdapter : BaseQuickAdapter<ContractsHistoryItemBean, BaseViewHolder>(
            R.layout.ioucreate_layout_select_contract_history_list_item) {
        override fun convert(helper: BaseViewHolder, item: ContractsHistoryItemBean) {
            helper.setText(R.id.tv_name, item.name)
            // "***" is put in front of idCardNum as it is stored. real is compared with true, so a
            // null value shows the unverified icon.
            helper.setText(R.id.tv_idcard, "***" + item.idCardNum)
            if (item.real == true) {
                helper.setImageResource(R.id.iv_idcard, R.mipmap.ioucreate_ic_have_authention)
            } else {
                helper.setImageResource(R.id.iv_idcard, R.mipmap.ioucreate_ic_have_not_authention)
            }
            // These registrations feed the child-click listener set in initEventAndData.
            helper.addOnClickListener(R.id.rl_content)
            helper.addOnClickListener(R.id.btn_delete)
        }
    }


}
