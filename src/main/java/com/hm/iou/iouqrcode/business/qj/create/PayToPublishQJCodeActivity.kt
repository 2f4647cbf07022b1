/*
 * Lets the user pick a publishing package for a qj code application and sends the choice to the
 * payment page. The application id lives in a preference-backed property, restored from saved
 * state when present, and keys both the package load through PublishQJCodePresenter and the
 * payment route. The presenter feeds packages and loading states back through the view callbacks.
 * Selecting a row enables the pay button, and a long press hands the package to the presenter. An
 * OK result from payment opens PublishSuccessActivity and closes this page.
 */
package com.hm.iou.iouqrcode.business.qj.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.utils.H5Launcher
import com.hm.iou.iouqrcode.bean.PublishQJCodePackageBean
import com.hm.iou.logger.LogUtil
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.tools.ext.PreferenceDelegate
import com.hm.iou.uikit.HMLoadingView
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.CommonDialog
import com.hm.iou.user.UserManager

/**
 * 创建钱金码-发布套餐选择页
 */

class PayToPublishQJCodeActivity : BaseActivity<PublishQJCodePresenter>(), PublishQJCodeView, View.OnClickListener {

    companion object {
        /**
         * Request code shared by navigateToPay and onActivityResult; only results carrying it are
         * handled.
         */
        private const val REQ_CODE_FOR_PAY_PUBLISH = 100
        private const val KEY_QJ_CODE_ID = "qj_code_id"
    }

    /**
     * Reads and writes go through PreferenceDelegate under KEY_QJ_CODE_ID with a null default.
     * While it is null no packages are loaded and the payment route receives an empty id.
     */
    private var mQJCodeApplyId: String? by PreferenceDelegate<String?>(KEY_QJ_CODE_ID, null)

    private val packageAdapter = PayToPublishPackageAdapter()

    override fun initEventAndData(savedInstanceState: Bundle?) {
        // A saved bundle overwrites the delegated value before anything below reads it; an entry
        // that isn't a String becomes null through the safe cast.
        if (savedInstanceState != null) {
            mQJCodeApplyId = savedInstanceState.get(KEY_QJ_CODE_ID) as? String
        }

        //id
        val userId = UserManager.getInstance(mContext).userInfo.showId
        val idString = "ID：$userId"
        val headerTipString = String.format("系统提示：平台在未签署合同之前，不会公布用户的手机号，有意向用户只能通过您的条管家 %S 添加您为好友之后才能与您协商利息，平台不干涉双方的沟通内容。", idString)
        val spannableString = SpannableString(headerTipString)
        // The red span runs from where idString starts in the formatted tip to that start plus its
        // length.
        val indexStart = headerTipString.indexOf(idString)
        val indexEnd = indexStart + idString.length
        // The Long literal is narrowed with toInt, keeping the low 32 bits; the FF alpha byte
        // lands in the sign bit, giving a fully opaque ARGB colour int.
        val idColor = ForegroundColorSpan(0xFFEF5050.toInt())
        spannableString.setSpan(idColor, indexStart, indexEnd, 0)
        findViewById<TextView>(R.id.tv_header_tip).text = spannableString

        findViewById<HMTopBarView>(R.id.topBar).setOnMenuClickListener(object : HMTopBarView.OnMenuClickListener {
            override fun onClickImageMenu() {
            }

            override fun onClickTextMenu() {
                // Here the positive button (再想想) does nothing, while the negative one (退出) routes
                // to the main page and finishes this activity.
                val dialog = CommonDialog.CommonDialogBuilder(mContext)
                        .setTitle("确认要暂时离开， 退回首页吗？")
                        .setNegativeButton("退出")
                        .setPositiveButton("再想想")
                        .setDialogClickListener(object : CommonDialog.DialogClickListener {
                            override fun onPosClick() {
                            }

                            override fun onNegClick() {
                                Router.getInstance().build("hmiou://m.54jietiao.com/main/index").navigation(mContext)
                                this@PayToPublishQJCodeActivity.finish()
                            }

                        }).create()
                dialog.show()
            }

        })

        //套餐列表
        packageAdapter.setOnItemClickListener { _, _, position ->
            packageAdapter.setSelectedPosition(position)
            // Any tap yields a selection, so pay is enabled unconditionally here; showPackages is
            // the other place that sets this state.
            findViewById<Button>(R.id.btn_pay).isEnabled = true
        }
        packageAdapter.setOnItemLongClickListener { _, _, position ->
            val item = packageAdapter.getItem(position)
            (item as? PublishQJCodePackageBean)?.let {
                // Only PublishQJCodePackageBean items reach the presenter; other items are dropped
                // by the safe cast.
                mPresenter.onPackageLongClick(it)
            }
            // Returning true consumes the long press, so a normal click is not also delivered.
            true
        }

        findViewById<RecyclerView>(R.id.rv_package).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = packageAdapter
        }

        //监听点击事件
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.btn_rule).setOnClickListener(this)
        findViewById<Button>(R.id.btn_pay).setOnClickListener(this)

        //加载套餐
        mQJCodeApplyId?.let {
            // Packages load only when an id is present.
            mPresenter.loadPackages(it)
        }
    }

    override fun initPresenter(): PublishQJCodePresenter {
        return PublishQJCodePresenter(this, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_FOR_PAY_PUBLISH) {
            // Only an OK result leads on; this page then finishes, so going back from the success
            // page skips package selection.
            if (resultCode == Activity.RESULT_OK) {
                LogUtil.log("创建成功")
                val intent = Intent(mContext, PublishSuccessActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_qj_code_pay_to_publish
    }

    override fun onClick(v: View?) {
        // Views are matched by identity against findViewById results, so each branch fires only
        // for the exact view registered above.
        when (v) {
            findViewById<ImageView>(R.id.iv_back) -> onBackPressed()
            findViewById<Button>(R.id.btn_rule) -> H5Launcher.openUrl(mContext, "https://h5.example/appTopic/articleDetail.html?articleId=37")
            findViewById<Button>(R.id.btn_pay) -> {
                // Without a selection the pay click does nothing.
                val currentSelectItem = packageAdapter.getSelectedItem()
                currentSelectItem?.let {
                    // The normal path: inner is false, so the price comes from the package and
                    // inner_user is sent empty.
                    navigateToPay(it,false,"")
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        if (outState != null) {
            // Saved so initEventAndData can restore the id when the activity is recreated.
            BundleUtils.putValue(outState, KEY_QJ_CODE_ID, mQJCodeApplyId)
        }
    }

    override fun showPackages(packageList: List<PublishPackageItem>) {
        packageAdapter.setNewData(packageList)
        // Re-evaluated after every new list, since the adapter's selection decides whether pay is
        // allowed; a list with no selected item disables the button.
        findViewById<Button>(R.id.btn_pay).isEnabled = (packageAdapter.getSelectedItem() != null)
    }

    override fun showLoadErrorWithRetry(msg: String) {
        findViewById<HMLoadingView>(R.id.loading).visibility = View.VISIBLE
        findViewById<HMLoadingView>(R.id.loading).showDataFail(msg, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Retry reloads with the same stored id, and does nothing when it is null.
                mQJCodeApplyId?.let {
                    mPresenter.loadPackages(it)
                }
            }
        })
    }

    override fun showLoading() {
        findViewById<HMLoadingView>(R.id.loading).visibility = View.VISIBLE
        findViewById<HMLoadingView>(R.id.loading).showLoading()
    }

    override fun showLoadingBlank() {
        findViewById<HMLoadingView>(R.id.loading).visibility = View.VISIBLE
        findViewById<HMLoadingView>(R.id.loading).showLoading("")
    }

    override fun hideLoading() {
        // Stops the animation first, then removes the view from layout.
        findViewById<HMLoadingView>(R.id.loading).stopLoadingAnim()
        findViewById<HMLoadingView>(R.id.loading).visibility = View.GONE
    }

    /**
     * When inner is true, innerPrice replaces the package's own price string and inner_user is
     * sent as "1". The route is opened with REQ_CODE_FOR_PAY_PUBLISH, so its result comes back
     * through onActivityResult.
     */
    override fun navigateToPay(currentSelectItem: PublishQJCodePackageBean,inner: Boolean,innerPrice:String) {
        // A missing application id is sent as an empty string rather than stopping navigation.
        val qjCodeApplyId = mQJCodeApplyId ?: ""
        // Passed to the route as its string form.
        val publishType = currentSelectItem.publishType
        val packageTitle = currentSelectItem.title
        val packageMoney = if(inner) innerPrice else currentSelectItem.getPriceStr()
        val packageSubTitle = currentSelectItem.packageSubTitle
        val packageSubContent = currentSelectItem.packageSubContent
        //跳转到支付页面
        Router.getInstance().build("hmiou://m.54jietiao.com/pay/pay_publish_qj_code")
                .withString("qj_code_apply_id", qjCodeApplyId)
                .withString("qj_code_apply_publish_type", publishType.toString())
                .withString("package_title", packageTitle)
                .withString("package_money", packageMoney)
                .withString("package_sub_title", packageSubTitle)
                .withString("package_content", packageSubContent)
                .withString("inner_user",if(inner) "1" else "")
                .navigation(mContext, REQ_CODE_FOR_PAY_PUBLISH)
    }

}
