/*
 * Shows the page after a successful publish. On creation it posts an EventBus message keyed
 * "close". Its two buttons route either to the square home or to the main index, then finish this
 * page. Back presses are swallowed.
 */
package com.hm.iou.iouqrcode.business.qj.create

import android.os.Bundle
import android.view.View
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView
import com.hm.iou.event.bean.EventMessage
import com.hm.iou.iouqrcode.data.QJCodeCache
import com.hm.iou.iouqrcode.util.IouQrCodeUtils
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import kotlinx.android.synthetic.main.iouqrcode_activity_qjcode_publish_success.*
import org.greenrobot.eventbus.EventBus

/**
 * 发布成功页
 */
class PublishSuccessActivity<T : BasePresenter<BaseView>> : BaseActivity<T>() {

    override fun initEventAndData(savedInstanceState: Bundle?) {
        IouQrCodeUtils.statusBar.init(this, true)
        btn_to_qj_square.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Posts the cached QJ code id as the event key before navigating, so subscribers
                // keyed on that id can react.
                EventBus.getDefault().post(EventMessage().apply {
                    key = QJCodeCache.getQJCodeId()
                })
                Router.getInstance().build("hmiou://m.54jietiao.com/ioucode/qjcode_square_home").navigation(mContext)
                // Finishing removes this page so it is not left beneath the square.
                finish()
            }
        })
        btn_to_home.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Router.getInstance().build("hmiou://m.54jietiao.com/main/index").navigation(mContext)
                finish()
            }
        })

        // Runs on every creation of this page, including recreation after a configuration change,
        // for subscribers listening for the "close" key.
        EventBus.getDefault().post(EventMessage().apply {
            key = "close"
            value = "关闭页面"
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_qjcode_publish_success
    }

    override fun initPresenter(): T? {
        return null
    }

    /**
     * The empty override keeps the default back handling from closing the page.
     */
    override fun onBackPressed() {
        //不允许返回
    }
}
