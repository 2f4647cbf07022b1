/*
 * Lets the user pick an overdue interest rate from a fixed list of seven OverdueRateEnum values
 * and hands the choice back to the caller as an activity result. Two delegate-backed properties
 * hold the current and the starting rate. The picker writes only the current one, and
 * onBackPressed compares the two to decide whether to ask about saving. rateOptions must be filled
 * before showRateDialog first runs, since the sheet's labels and the mapping from position back to
 * rate both come from it.
 */
package com.hm.iou.iouqrcode.business.create.input

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.professional.R
import com.hm.iou.sharedata.dict.OverdueRateEnum
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.dialog.ActionSheetDialog
import com.hm.iou.uikit.dialog.CommonDialog

/**
 * 逾期利率
 */
class InputOverdueInterestActivity<T : BasePresenter<BaseView>> : BaseActivity<T>(), View.OnClickListener {

    companion object {
        /**
         * Used for both delegate properties and the result extra, so the caller reads the rate
         * under the same name.
         */
        private val KEY_TYPE = "type"
    }

    /**
     * Both properties start from the value under the key "type"; each keeps its own copy, so
     * writing one leaves the other as it was.
     */
    private var mOverdueRate by PreferenceDelegate<OverdueRateEnum?>(KEY_TYPE, null)
    private var mOriginalOverdueRate by PreferenceDelegate<OverdueRateEnum?>(KEY_TYPE, null)

    /**
     * Built on the first showRateDialog call and reused after that, so its labels and starting
     * selection are fixed at that moment.
     */
    private var dialog: Dialog? = null
    /**
     * The order here is the order shown in the sheet and what a picked position maps back to;
     * Default sits fourth, between Seven and Six.
     */
    private val rateOptions = ArrayList<OverdueRateEnum>()

    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_create_qrcode_input_overdue_interest_rate
    }

    override fun initPresenter(): T? {
        return null
    }

    override fun initEventAndData(bundle: Bundle?) {
        rateOptions.add(OverdueRateEnum.Nine)
        rateOptions.add(OverdueRateEnum.Eight)
        rateOptions.add(OverdueRateEnum.Seven)
        rateOptions.add(OverdueRateEnum.Default)
        rateOptions.add(OverdueRateEnum.Six)
        rateOptions.add(OverdueRateEnum.Five)
        rateOptions.add(OverdueRateEnum.Four)

        findViewById<TextView>(R.id.tv_overdue_interest_rate).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_warn).setOnClickListener(this)
        findViewById<Button>(R.id.btn_ok).setOnClickListener(this)

        // Only when nothing is stored yet: the default is written and the picker opens at once.
        // Both properties are set here, so leaving without a choice counts as unchanged.
        if (mOverdueRate == null) {
            mOverdueRate = OverdueRateEnum.Default
            mOriginalOverdueRate = OverdueRateEnum.Default
            showRateDialog()
        }

        // Shows the stored or just-written rate; the elvis fallback leaves the label empty if the
        // rate is still null.
        findViewById<TextView>(R.id.tv_overdue_interest_rate).text = mOverdueRate?.desc ?: ""
    }

    override fun onBackPressed() {
        //判断数据是否有修改
        if (mOverdueRate == mOriginalOverdueRate) {
            super.onBackPressed()
        } else {
            CommonDialog.CommonDialogBuilder(mContext).apply {
                setTitle("温馨提醒")
                setMessage("退出前，是否保存并确认已修改过的信息？")
                setPositiveButton("保存")
                setNegativeButton("直接退出")
                setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onPosClick() {
                        // Saving goes through the confirm button's state: while it is disabled an
                        // error toast is shown and the screen stays open.
                        if (!findViewById<Button>(R.id.btn_ok).isEnabled) {
                            toastErrorMessage(R.string.iouqrcode_input_data_check_warn_tip)
                        } else {
                            returnResultAndFinish()
                        }
                    }

                    override fun onNegClick() {
                        finish()
                    }

                })
            }.create().show()
        }
    }

    /**
     * Returns the current rate under KEY_TYPE with RESULT_OK.
     */
    private fun returnResultAndFinish() {
        val data = Intent().apply {
            putExtra(KEY_TYPE, mOverdueRate)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onClick(v: View) {
        // The clicked view is compared with a fresh lookup of each of the three views registered
        // in initEventAndData.
        if (v == findViewById<TextView>(R.id.tv_overdue_interest_rate)) {
            //选择逾期利率
            showRateDialog()
        } else if (v == findViewById<ImageView>(R.id.iv_warn)) {
            CommonDialog.CommonDialogBuilder(this).apply {
                setTitle("逾期利息")
                setMessage("亲戚≤1分利息=日利率万3.3\n熟人≤2分利息=日利率万6.6\n陌路≤3分利息=日利率万10\n\n举例：如果逾期日利率万6.5，剩余的本金加利息假如还有1万没还清，每日多增加6.5元的逾期费，逾期100日就是新增650元的逾期费。")
                setPositiveButton("知道了")
            }.create().show()
        } else if (v == findViewById<Button>(R.id.btn_ok)) {
            returnResultAndFinish()
        }
    }

    /**
     * 选择逾期利率
     */
    private fun showRateDialog() {
        if (dialog == null) {
            val optionList = ArrayList<String>()
            rateOptions.forEach { e ->
                optionList.add(e.desc)
            }
            // Preselects the current rate, e.g. Default gives index 3; a rate not in the list, or
            // null, gives -1, which falls back to the first item, Nine.
            var selectIndex = rateOptions.indexOf(mOverdueRate)
            if (selectIndex < 0) {
                selectIndex = 0
            }

            dialog = ActionSheetDialog.ActionSheetBuilder(this).apply {
                setItems(optionList)
                setShowSelectedMark(false)
                setSelectedIndex(selectIndex)
                setOnItemSelectListener(object : ActionSheetDialog.OnItemSelectListener {
                    override fun onItemSelected(position: Int, item: String?) {
                        // position indexes rateOptions directly, which holds because optionList
                        // was built from it in the same order.
                        mOverdueRate = rateOptions[position]
                        val tvRate = findViewById<TextView>(R.id.tv_overdue_interest_rate)
                        tvRate.text = mOverdueRate?.desc ?: ""
                    }
                })
            }.create()
        }
        dialog?.show()
    }
}
