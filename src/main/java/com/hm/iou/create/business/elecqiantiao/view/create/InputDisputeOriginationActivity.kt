/*
 * Offers two fixed ways to settle disputes. Tapping one opens a dialog with that choice's name as
 * its title and its warning as its message, and only the positive button returns the choice. The
 * incoming choice is only displayed; it is not preselected or compared.
 */
package com.hm.iou.create.business.elecqiantiao.view.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.create.bean.ElecQiantiaoDisputeOriginationBean
import com.hm.iou.professional.R
import com.hm.iou.uikit.dialog.CommonDialog

/** Where disputes are settled ("dispute_origination"); the pick is confirmed through its warning. */
class InputDisputeOriginationActivity : BaseActivity<BasePresenter<*>>() {

    override fun getLayoutId() = R.layout.ioucreate_activity_elec_qiantiao_create_input_dispute_origination

    override fun initPresenter(): BasePresenter<*>? = null

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // A missing extra, or one of another type, casts to null and leaves the current label
        // empty.
        val current = intent.getSerializableExtra("dispute_origination") as? ElecQiantiaoDisputeOriginationBean
        val tvCourt = findViewById<TextView>(R.id.tv_dispute_court)
        val tvArbitration = findViewById<TextView>(R.id.tv_dispute_arbitration)
        tvCourt.text = COURT.name
        tvArbitration.text = ARBITRATION.name
        findViewById<TextView>(R.id.tv_dispute_current).text = current?.name ?: ""
        tvCourt.setOnClickListener { confirm(COURT) }
        tvArbitration.setOnClickListener { confirm(ARBITRATION) }
    }

    private fun confirm(bean: ElecQiantiaoDisputeOriginationBean) {
        CommonDialog.CommonDialogBuilder(mContext)
                .setTitle(bean.name ?: "")
                .setMessage(bean.alert ?: "")
                .setPositiveButton("确定")
                .setNegativeButton("取消")
                .setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onPosClick() {
                        // The returned bean is the shared companion constant, so the caller always
                        // gets one of the two fixed values, even when it matches the current one.
                        setResult(Activity.RESULT_OK, Intent().putExtra("dispute_origination", bean))
                        finish()
                    }

                    // Cancel returns nothing and leaves this screen open for another pick.
                    override fun onNegClick() {}
                })
                .create().show()
    }

    companion object {
        /**
         * Fixed choices with ids 1 and 2; name fills the labels and dialog titles, and alert fills
         * the dialog message.
         */
        val COURT = ElecQiantiaoDisputeOriginationBean("1", "债权人所在地法院", "发生纠纷时，由债权人所在地人民法院管辖。")
        val ARBITRATION = ElecQiantiaoDisputeOriginationBean("2", "仲裁委员会", "发生纠纷时，提交仲裁委员会仲裁，仲裁裁决为终局裁决。")
    }
}
