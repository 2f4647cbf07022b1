/*
 * Lets the user choose between monthly instalments and one-off repayment, and returns the choice
 * as the "return_type" extra. The choice lives in a PreferenceDelegate-backed property that
 * defaults to Full. On start, the label and confirm button are set from that property; the
 * top-aligned action sheet picker then updates them. Confirming logs the enum's name before
 * returning the enum itself.
 */
package com.hm.iou.create.business.elecborrow.view.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.utils.EventTracker
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.professional.R
import com.hm.iou.sharedata.dict.ReturnWayEnumV2
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.tools.ext.ViewClickHelper
import com.hm.iou.uikit.dialog.ActionSheetDialog
import kotlinx.android.synthetic.main.ioucreate_activity_elec_borrow_create_or_modic_ex_input_return_type.*
import org.json.JSONObject
import java.util.ArrayList

class InputReturnTypeActivity : BaseActivity<BasePresenter<BaseView>>() {

    /**
     * Because the default is Full, a first visit with nothing stored shows one-off repayment with
     * the button enabled.
     */
    private var returnType: ReturnWayEnumV2? by PreferenceDelegate<ReturnWayEnumV2?>("return_type", ReturnWayEnumV2.Full)

    private fun showReturnTypePicker() {
        val list = ArrayList<String>()
        list.add("【按月分期】归还")
        list.add("【一次性】归还")
        val builder = ActionSheetDialog.ActionSheetBuilder(this@InputReturnTypeActivity)
        builder.setItems(list)
        builder.setShowSelectedMark(false)
        builder.setTitle("归还方式")
        builder.setGravity(Gravity.TOP)
        builder.setTheme(R.style.UikitAlertDialogStyle_FromTop)
        builder.setOnItemSelectListener(object : ActionSheetDialog.OnItemSelectListener {
            override fun onItemSelected(position: Int, text: String) {
                // Position 0 maps to OneMonth and any other position maps to Full, so the order of
                // the list above must match these branches.
                if (position == 0) {
                    returnType = ReturnWayEnumV2.OneMonth
                    tv_return_type.text = text
                } else {
                    returnType = ReturnWayEnumV2.Full
                    tv_return_type.text = text
                }

                btn_ok.isEnabled = true
            }
        })
        builder.create().show()
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // The button starts enabled and is disabled only in the else branch, when the stored value
        // is neither OneMonth nor Full. In that case the value is cleared to null until the picker
        // sets one.
        btn_ok.isEnabled = true
        when(returnType) {
            ReturnWayEnumV2.OneMonth -> {
                tv_return_type.text = "【按月分期】归还"
            }
            ReturnWayEnumV2.Full -> {
                tv_return_type.text = "【一次性】归还"
            }
            else -> {
                returnType = null
                btn_ok.isEnabled = false
            }
        }
        ViewClickHelper.setClickListener(tv_return_type) {
            showReturnTypePicker()
        }
        ViewClickHelper.setClickListener(btn_ok) {
            // A null choice makes the click do nothing. Otherwise the enum's name is logged, and a
            // tracking failure is only printed before the enum is returned as the result.
            if (returnType != null) {
                try {
                    val json = JSONObject()
                    json.put("returnType", returnType!!.getName())
                    EventTracker.trackEvent("borrow_intention_return_type_confirm", json.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val intent = Intent()
                intent.putExtra("return_type", returnType)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun initPresenter(): BasePresenter<BaseView>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_activity_elec_borrow_create_or_modic_ex_input_return_type
    }

    companion object
}
