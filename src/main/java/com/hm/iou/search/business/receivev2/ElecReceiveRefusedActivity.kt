/*
 * Shows the refused result of receiving an electronic IOU: the lender (brokerage) and borrower
 * (sender) names and masked mobiles from an ElecReceiveResBean, plus an OK button that closes the
 * screen. initEventAndData takes the bean from the incoming bundle, stores it in mReceiveInfo and
 * then fills the views from it. onSaveInstanceState writes the same bean back under the same key.
 */
package com.hm.iou.search.business.receivev2

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.professional.R
import com.hm.iou.search.bean.ElecReceiveResBean
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.tools.ext.ViewClickHelper

/**
 * 电子借条接收不通过
 */
class ElecReceiveRefusedActivity : BaseActivity<BasePresenter<BaseView>>(), BaseView {

    companion object {
        const val EXTRA_RECEIVE_RESULT = "receive_info"
    }

    /**
     * mReceiveInfo reads and writes through this delegate under EXTRA_RECEIVE_RESULT, with null as
     * its default.
     */
    private val receiveInfoDelegate = PreferenceDelegate<ElecReceiveResBean?>(EXTRA_RECEIVE_RESULT, null)
    private var mReceiveInfo by receiveInfoDelegate

    override fun getLayoutId(): Int {
        return R.layout.iousearch_activity_elec_receive_refused
    }

    override fun initPresenter(): BasePresenter<BaseView>? = null

    override fun initEventAndData(bundle: Bundle?) {
        // With a null bundle the assignment is skipped, so mReceiveInfo keeps whatever the
        // delegate already yields.
        bundle?.let {
            // The safe cast gives null when the entry is missing or of another type, and every
            // view update below is then skipped.
            mReceiveInfo = it[EXTRA_RECEIVE_RESULT] as? ElecReceiveResBean
        }

        ViewClickHelper.setClickListener(findViewById<Button>(R.id.btn_receive_ok)) {
            finish()
        }

        mReceiveInfo?.let {
            findViewById<TextView>(R.id.tv_receive_title).text = it.content.toString()

            val loaner = it.brokerageName
            val loanerMobile = it.brokerageMobile
            val loanerIdCard = it.brokerageIDCard
            // For example, name "张三" with ID tail "1234" shows as "张三 （身份证尾号1234）"; a null or
            // empty ID tail shows the name alone.
            val loanerName = if (loanerIdCard.isNullOrEmpty()) {
                loaner
            } else {
                "${loaner} （身份证尾号${loanerIdCard}）"
            }
            findViewById<TextView>(R.id.tv_receive_loaner_name).text = loanerName
            // A null or empty mobile shows "无"; otherwise the stored digits get a "***" prefix, so
            // "5678" shows as "***5678".
            findViewById<TextView>(R.id.tv_receive_loaner_mobile).text = if(loanerMobile.isNullOrEmpty()) "无" else "***$loanerMobile"

            // The sender fields fill the borrower rows, built with the same name and mobile rules
            // as the lender rows.
            val borrower = it.senderName
            val borrowerMobile = it.senderMobile
            val borrowerIdCard = it.senderIDCard
            val borrowerName = if (borrowerIdCard.isNullOrEmpty()) {
                borrower
            } else {
                "${borrower} （身份证尾号${borrowerIdCard}）"
            }

            findViewById<TextView>(R.id.tv_receive_borrower_name).text = borrowerName
            findViewById<TextView>(R.id.tv_receive_borrower_mobile).text = if(borrowerMobile.isNullOrEmpty()) "无" else "***$borrowerMobile"
        }
    }

    override fun onSaveInstanceState(bundle: Bundle?) {
        super.onSaveInstanceState(bundle)
        // The bean is saved under the key that initEventAndData reads from its bundle.
        bundle?.let {
            BundleUtils.putValue(it, EXTRA_RECEIVE_RESULT, mReceiveInfo)
        }
    }
}
