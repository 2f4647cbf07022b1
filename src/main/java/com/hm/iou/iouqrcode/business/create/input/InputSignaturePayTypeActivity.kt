/*
 * Lets the user choose one of two SignaturePayTypeEnum values and returns it to the caller as an
 * activity result. The current and starting values come from two delegate-backed properties on the
 * same key, and only the current one changes when an item is picked. The confirm button is enabled
 * once a value exists, whether loaded at start or picked from the action sheet. Back press asks
 * about saving only when the two values differ.
 */
package com.hm.iou.iouqrcode.business.create.input

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.iouqrcode.dict.SignaturePayTypeEnum
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.dialog.ActionSheetDialog
import com.hm.iou.uikit.dialog.CommonDialog

/**
 * 描述：N签收款的方式
 */
class InputSignaturePayTypeActivity<T : BasePresenter<BaseView>> : BaseActivity<T>() {

    companion object {

        //签收款的方式
        private val KEY_SIGNATURE_PAY_TYPE = "signature_pay_type"
    }

    /**
     * Both properties start from the value under the same key; each keeps its own copy.
     */
    private var mSignaturePayType by PreferenceDelegate<SignaturePayTypeEnum?>(KEY_SIGNATURE_PAY_TYPE, null)
    private var mOriginSignaturePayType by PreferenceDelegate<SignaturePayTypeEnum?>(KEY_SIGNATURE_PAY_TYPE, null)

    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_create_qrcode_input_signature_pay_type
    }

    override fun initPresenter(): T? {
        return null
    }

    override fun initEventAndData(bundle: Bundle?) {
        findViewById<TextView>(R.id.tv_signature_pay_type).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showPayTypeDialog()
            }
        })
        findViewById<Button>(R.id.btn_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                returnResultAndFinish()
            }
        })

        // With nothing stored, the sheet opens at once and the button keeps its layout state;
        // otherwise the stored value's label is shown and confirming is allowed straight away.
        if (mSignaturePayType == null) {
            //弹出选择签收款的方式
            showPayTypeDialog()
        } else {
            findViewById<TextView>(R.id.tv_signature_pay_type).text = mSignaturePayType?.des
            findViewById<Button>(R.id.btn_ok).isEnabled = true
        }
    }

    override fun onBackPressed() {
        //判断数据是否有修改
        if (mSignaturePayType == mOriginSignaturePayType) {
            super.onBackPressed()
        } else {
            CommonDialog.CommonDialogBuilder(mContext).apply {
                setTitle("温馨提醒")
                setMessage("退出前，是否保存并确认已修改过的信息？")
                setPositiveButton("保存")
                setNegativeButton("直接退出")
                setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onPosClick() {
                        // Saves without a button check: the two values can only differ after a
                        // pick, and every pick sets a non-null value.
                        returnResultAndFinish()
                    }

                    override fun onNegClick() {
                        finish()
                    }

                })
            }.create().show()

        }
    }

    /**
     * A new sheet is built on each call with no preselected item; the option order must match the
     * when branches below, index 0 then 1.
     */
    private fun showPayTypeDialog() {
        val optionList = ArrayList<String>()
        optionList.add(SignaturePayTypeEnum.OnlyPayMySelf.des)
        optionList.add(SignaturePayTypeEnum.PayByMySelf.des)
        ActionSheetDialog.ActionSheetBuilder(mContext).apply {
            setItems(optionList)
            setOnItemSelectListener(object : ActionSheetDialog.OnItemSelectListener {
                override fun onItemSelected(position: Int, item: String?) {
                    // The label takes the sheet's own item text, which equals the chosen enum's
                    // des because the list was built from those.
                    findViewById<TextView>(R.id.tv_signature_pay_type).text = item
                    when (position) {
                        0 -> {
                            mSignaturePayType = SignaturePayTypeEnum.OnlyPayMySelf
                            findViewById<Button>(R.id.btn_ok).isEnabled = true
                        }
                        1 -> {
                            mSignaturePayType = SignaturePayTypeEnum.PayByMySelf
                            findViewById<Button>(R.id.btn_ok).isEnabled = true
                        }
                    }
                }
            })
        }.create().show()
    }

    /**
     * Returns mSignaturePayType with RESULT_OK, under the same key the delegates use.
     */
    private fun returnResultAndFinish() {
        val data = Intent().apply {
            putExtra(KEY_SIGNATURE_PAY_TYPE, mSignaturePayType)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

}
