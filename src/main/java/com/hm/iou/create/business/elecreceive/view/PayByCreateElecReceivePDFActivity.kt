/*
 * Hosts one payment fragment, then hands the sign password page's result to the presenter to make
 * the PDF. The pay area and the PDF progress panel swap visibility: progress shows while the PDF
 * is made, and the pay area returns on error. The view callbacks only copy presenter updates into
 * the panel.
 */
package com.hm.iou.create.business.elecreceive.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.create.bean.ElecReceiveVipCardInfo
import com.hm.iou.create.bean.PayByCreateElecReceivePDFParamBean
import com.hm.iou.create.business.elecreceive.ElecReceiveView
import com.hm.iou.create.elecreceive.ElecReceivePdfPresenter
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.user.UserManager
import kotlinx.android.synthetic.main.ioucreate_activity_create_pdf_v2.*
import kotlinx.android.synthetic.main.ioucreate_activity_elec_receive_pay.*

/**
 * Signs an electronic receipt: the signing fee is paid per count, or the user's VIP card
 * ("vip_card_info") signs it; the sign password page (request 100) then has the receipt's PDF made.
 */
class PayByCreateElecReceivePDFActivity : BaseActivity<ElecReceivePdfPresenter>(), ElecReceiveView {

    override fun getLayoutId() = R.layout.ioucreate_activity_elec_receive_pay

    override fun initPresenter() = ElecReceivePdfPresenter(this, this)

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // On re-creation the fragment manager brings back the fragment already added, so a second
        // one is not put in.
        if (savedInstanceState != null) return
        val card = intent.getSerializableExtra("vip_card_info") as? ElecReceiveVipCardInfo
        // A passed VIP card decides the fragment; without one, the signer-count fragment gets
        // iou_info, or null when that extra is absent or of another type.
        val fragment = if (card != null) PayByVipCardFragment.newInstance(card)
        else ElecReceivePayBySignerNumFragment.newInstance(intent.getSerializableExtra("iou_info") as? PayByCreateElecReceivePDFParamBean)
        supportFragmentManager.beginTransaction().replace(R.id.fl_pay_content, fragment).commit()
    }

    /**
     * The fragments start the pay page (102), a VIP card's payment (101) and the sign password page
     * (100) from this activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 || requestCode == 102) {
            // Forwarded whatever the result code, so the fragment sees cancelled results too.
            supportFragmentManager.findFragmentById(R.id.fl_pay_content)?.onActivityResult(requestCode, resultCode, data)
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            // Only an OK result with data starts the PDF; a cancelled password page leaves the pay
            // area showing.
            fl_pay_content.visibility = View.GONE
            ll_pdf.visibility = View.VISIBLE
            // The logged-in user's mobile goes with the returned pwd, and sign_id fills the third
            // argument.
            mPresenter.createElecReceivePdf(UserManager.getInstance(this).userInfo.mobile,
                    data.getStringExtra("pwd"), data.getStringExtra("sign_id"))
        }
    }

    override fun showPdfProgress(step: Int) {
        // step is a percentage: 40 sets the bar to 40 and the label to 40%.
        pb_pdf_progress.progress = step
        tv_pdf_progress.text = "$step%"
    }

    override fun showPdfTitle(title: String) {
        tv_pdf_progress_title.text = title
    }

    override fun showPdfDesc(desc: String) {
        tv_pdf_progress_desc.text = desc
    }

    override fun showPdfImage(iconResId: Int) {
        iv_pdf_anim.setImageResource(iconResId)
    }

    override fun onPdfCreated(mobile: String?) {
        toastMessage("收条已生成")
        // Leaves for the main index route and closes this screen.
        Router.getInstance().build("hmiou://m.54jietiao.com/main/index").navigation(this)
        finish()
    }

    override fun showCreatePdfError(errorCode: String?, errorMessage: String?) {
        toastErrorMessage(errorMessage)
        // Swapping back to the pay area lets the user pay or sign again after the toast.
        ll_pdf.visibility = View.GONE
        fl_pay_content.visibility = View.VISIBLE
    }
}
