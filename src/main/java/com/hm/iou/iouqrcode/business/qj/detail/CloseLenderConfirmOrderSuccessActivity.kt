/*
 * Success page shown after a lender confirmation order is closed. On setup it posts a PageEvent on
 * the default EventBus, carrying QrCodeManager.getCurrentData() with the title "关闭页面". Its two
 * buttons navigate to the square home or the main index and then finish this activity. It has no
 * presenter, and because the back key is blocked, those buttons are the only way out.
 */
package com.hm.iou.iouqrcode.business.qj.detail

import android.os.Bundle
import android.widget.Button
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.event.bean.PageEvent
import com.hm.iou.iouqrcode.common.QrCodeManager
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import org.greenrobot.eventbus.EventBus

/**
 * 描述：关闭出借确认订单成功页
 */
class CloseLenderConfirmOrderSuccessActivity<P : BasePresenter<BaseView>> : BaseActivity<P>() {

    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_close_lender_confirm_order_success
    }

    /**
     * No presenter is created, so the type parameter P is never used for an instance.
     */
    override fun initPresenter(): P? {
        return null
    }

    override fun initEventAndData(bundle: Bundle?) {
        findViewById<Button>(R.id.btn_to_qj_square).setOnClickListener {
            Router.getInstance().build("hmiou://m.54jietiao.com/ioucode/qjcode_square_home").navigation(mContext)
            finish()
        }
        findViewById<Button>(R.id.btn_to_home).setOnClickListener {
            Router.getInstance().build("hmiou://m.54jietiao.com/main/index").navigation(mContext)
            finish()
        }

        // The event is posted every time initEventAndData runs.
        val pageEvent = PageEvent()
        pageEvent.payload = QrCodeManager.getCurrentData()
        pageEvent.title = "关闭页面"
        EventBus.getDefault().post(pageEvent)
    }

    /**
     * Leaving this override empty, without calling super, means the back key does nothing.
     */
    override fun onBackPressed() {
        //屏蔽返回按钮
    }
}
