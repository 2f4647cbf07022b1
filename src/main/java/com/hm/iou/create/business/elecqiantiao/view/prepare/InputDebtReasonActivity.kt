/*
 * Lets the user type what a debt is for, returns that text to the calling screen, and keeps each
 * edit in a property delegated to PreferenceDelegate under the debt_reason key. On startup the
 * stored text is put back into the edit box; if it is null or empty, a legal warning dialog is
 * shown instead. A text watcher saves every change and updates the word counter and button style.
 * submitReason enforces a five-character minimum before finishing with RESULT_OK, and the back
 * button asks whether to save when the current text differs from the original.
 */
package com.hm.iou.create.business.elecqiantiao.view.prepare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.comm.SimpleTextWatcher
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.professional.R
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.CommonDialog

/**
 * 描述：电子欠条填写欠款用途页面
 */
class InputDebtReasonActivity<T : BasePresenter<BaseView>> : BaseActivity<T>() {

    /**
     * Both delegates are built with the same key and a null default; mDebtReason is written on
     * every edit, while mOriginDebtReason is only read, for the back-press comparison.
     */
    private val debtReasonDelegate = PreferenceDelegate<String?>(KEY_DEBT_REASON, null)
    private val originDebtReasonDelegate = PreferenceDelegate<String?>(KEY_DEBT_REASON, null)

    private var mDebtReason: String? by debtReasonDelegate
    private var mOriginDebtReason: String? by originDebtReasonDelegate
    private var debtReasonDialog: CommonDialog? = null

    override fun getLayoutId(): Int = R.layout.ioucreate_activity_elec_qiantiao_create_prepare_input_debt_reason

    override fun initPresenter(): T? = null

    /**
     * Only the button's background and text colour change here; its enabled state is left alone,
     * so clicks still reach submitReason.
     */
    private fun updateOkButton(enable: Boolean) {
        if (enable) {
            findViewById<Button>(R.id.btn_ok).setBackgroundResource(R.drawable.uikit_shape_common_btn_normal)
            findViewById<Button>(R.id.btn_ok).setTextColor(resources.getColor(R.color.uikit_text_main_content))
        } else {
            findViewById<Button>(R.id.btn_ok).setBackgroundResource(R.drawable.uikit_selector_btn_minor_small)
            findViewById<Button>(R.id.btn_ok).setTextColor(resources.getColor(R.color.uikit_text_auxiliary))
        }
    }

    private fun refreshWordCount() {
        // Counts characters of the stored text, treating null as 0; for example, 3 characters show
        // "3/50" and keep the minor style, while 5 or more switch to the normal style.
        val wordCount: Int = getDebtReason()?.length ?: 0
        findViewById<TextView>(R.id.tv_word_count).text = wordCount.toString().plus("/50")
        // 文案满5个字时，按钮显示为可用样式
        updateOkButton(wordCount >= 5)
    }

    private fun submitReason() {
        val wordCount: Int = getDebtReason()?.length ?: 0
        // Uses the same threshold as refreshWordCount, so a button styled as inactive still
        // rejects short input here with a toast.
        if (wordCount < 5) {
            toastErrorMessage("最少输入5个字")
            return
        }
        val intent = Intent()
        // The caller reads the result from this extra under the same debt_reason key.
        intent.putExtra(KEY_DEBT_REASON, getDebtReason())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showDebtReasonWarning() {
        // The dialog is built once and cached, so later taps on the top bar's text menu reopen the
        // same dialog.
        if (debtReasonDialog == null) {
            debtReasonDialog = CommonDialog.CommonDialogBuilder(mContext).apply {
                setTitle("欠款用途")
                setMessage("【重要信息】请真实填写，欠款的真实合法用途，资金用途如用于赌博、嫖娼、贩毒、走私等违法活动，该欠条将无效，还将承担刑事责任。")
                setPositiveButton("明确知晓")
                setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onPosClick() {
                        // 确认后让编辑框获取焦点，弹出软键盘
                        findViewById<EditText>(R.id.et_debt_reason).requestFocus()
                        showSoftKeyboard()
                    }

                    override fun onNegClick() {
                    }
                })
            }.create()
        }
        debtReasonDialog?.show()
    }

    override fun initEventAndData(savedInstanceState: Bundle?) {
        findViewById<HMTopBarView>(R.id.topBar).setOnMenuClickListener(object : HMTopBarView.OnMenuClickListener {
            override fun onClickTextMenu() {
                showDebtReasonWarning()
            }

            override fun onClickImageMenu() {
            }
        })
        findViewById<Button>(R.id.btn_ok).setOnClickListener {
            submitReason()
        }
        findViewById<EditText>(R.id.et_debt_reason).addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Every change goes through the delegate so that getDebtReason, the counter and
                // the back-press check all see the current text.
                setDebtReason(s.toString())
                refreshWordCount()
            }
        })
        findViewById<EditText>(R.id.et_debt_reason).requestFocus()
        if (getDebtReason().isNullOrEmpty()) {
            showDebtReasonWarning()
        } else {
            // This runs after the watcher is attached, so setting the restored text also fires
            // onTextChanged, which updates the counter and button style.
            findViewById<EditText>(R.id.et_debt_reason).setText(getDebtReason())
            // Places the cursor after the last character.
            findViewById<EditText>(R.id.et_debt_reason).setSelection(findViewById<EditText>(R.id.et_debt_reason).length())
        }
    }

    override fun onBackPressed() {
        // Equal values, including both being null, leave without a prompt.
        if (getDebtReason() == getOriginDebtReason()) {
            super.onBackPressed()
        } else {
            // 欠款原因有修改
            CommonDialog.CommonDialogBuilder(mContext).apply {
                setTitle("温馨提醒")
                setMessage("退出前，是否保存并确认已修改过的信息？")
                setPositiveButton("保存")
                setNegativeButton("直接退出")
                setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onPosClick() {
                        val okBtn = findViewById<Button>(R.id.btn_ok)
                        // Even when this check passes, submitReason still applies the
                        // five-character rule, so Save never returns shorter text.
                        if (!okBtn.isEnabled) {
                            toastErrorMessage(R.string.ioucreate_input_data_check_warn_tip)
                            return
                        }
                        submitReason()
                    }

                    override fun onNegClick() {
                        // Finishes without calling setResult, so the caller gets no debt_reason
                        // extra.
                        finish()
                    }
                })
            }.create().show()
        }
    }

    private fun setDebtReason(debtReason: String?) {
        mDebtReason = debtReason
    }

    private fun getDebtReason(): String? {
        return mDebtReason
    }

    private fun getOriginDebtReason(): String? {
        return mOriginDebtReason
    }

    companion object {
        private const val KEY_DEBT_REASON = "debt_reason"
    }
}
