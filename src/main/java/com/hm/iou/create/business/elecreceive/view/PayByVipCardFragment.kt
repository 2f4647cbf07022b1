/*
 * Shows one VIP card's details above a list of its consumption records, and lets the user refresh
 * the records or continue to the sign-password page. newInstance stores the card in the arguments.
 * initViews reads it back, preferring a saved state when there is one, builds everything in
 * setupViews and then asks the presenter for records. The presenter hands the records back through
 * showRecordList into the adapter. Card fields fill a header view that is built once, so a refresh
 * changes only the record rows. The top bar's back action asks for confirmation first, while
 * iv_back closes at once.
 */
package com.hm.iou.create.business.elecreceive.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hm.iou.base.BaseFragment
import com.hm.iou.create.CreateRouter
import com.hm.iou.create.bean.ElecReceiveVipCardConsumerBean
import com.hm.iou.create.bean.ElecReceiveVipCardInfo
import com.hm.iou.create.mvp.elecreceive.ElecReceivePayByVipCardView
import com.hm.iou.create.elecreceive.ElecReceivePayPresenter
import com.hm.iou.professional.R
import com.hm.iou.router.Router
import com.hm.iou.tools.ext.BundleUtils
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.CommonDialog
import kotlinx.android.synthetic.main.ioucreate_fragment_elec_receive_pay_by_vip_card.*
import java.text.SimpleDateFormat

class PayByVipCardFragment : BaseFragment<ElecReceivePayPresenter>(), ElecReceivePayByVipCardView {

    companion object {
        /**
         * Stores the card under "vip_card_info", the same key that initViews and
         * onSaveInstanceState read and write, so all three must change together.
         */
        fun newInstance(info: ElecReceiveVipCardInfo): PayByVipCardFragment {
            val fragment = PayByVipCardFragment()
            val bundle = Bundle().also {
                it.putSerializable("vip_card_info", info)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null when neither the arguments nor a saved state hold a card, and setupViews then
     * leaves the header unfilled.
     */
    private var vipCardInfo: ElecReceiveVipCardInfo? = null

    private val adapter = VipCardRecordAdapter()

    /**
     * Draws one consumption record per row: an index cell and a text line that joins the
     * reformatted consume date with the record content.
     */
    class VipCardRecordAdapter : BaseQuickAdapter<ElecReceiveVipCardConsumerBean, BaseViewHolder>(R.layout.ioucreate_layout_elec_receive_pay_by_vip_card_adapter) {

        private val parseFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        // The parsed date is shown with dots and without seconds.
        private val displayFormat = SimpleDateFormat("yyyy.MM.dd HH:mm")

        override fun convert(helper: BaseViewHolder?, item: ElecReceiveVipCardConsumerBean?) {
            item ?: return
            // A null order shows a single space; any other value goes through toInt before it is
            // shown as text.
            val index = if (item.order == null) " " else item.order.toInt().toString()
            helper?.setText(R.id.tv_index, index)
            // A missing consume date becomes an empty string, which fails to parse, so that row's
            // tv_record is not set.
            try {
                val date = parseFormat.parse(item.consumeDate ?: "")
                // The run of spaces separates the date from the content inside one TextView.
                val display = displayFormat.format(date) + "       " + item.content
                helper?.setText(R.id.tv_record, display)
            } catch (ex : Exception) {

            }

        }

    }

    private fun setupViews() {
        // The top bar's back action does not close directly. It warns that without a signature the
        // receipt cannot be generated. Only the negative button leaves, by routing to the main
        // page and finishing the host activity. The positive button has an empty handler.
        topBar.setOnBackClickListener(object : HMTopBarView.OnBackClickListener {
            override fun onBackClick() {
                val builder = CommonDialog.CommonDialogBuilder(mContext)
                builder.setTheme(3)
                builder.setTitle("温馨提醒")
                builder.setMessage("签章将为该份吕约收条提供法律保障，无签章该吕约收条无法生成，是否放弃该保障？")
                builder.setPositiveButton("继续签署")
                builder.setNegativeButton("放弃")
                builder.setDialogClickListener(object : CommonDialog.DialogClickListener {
                    override fun onNegClick() {
                        //返回主页
                        Router.getInstance().build("hmiou://m.54jietiao.com/main/index").navigation(mContext)
                        mContext.finish()
                    }

                    override fun onPosClick() {

                    }
                })
                builder.create().show()
            }
        })

        //设置头部Header
        val headerView = LayoutInflater.from(mContext).inflate(R.layout.ioucreate_layout_elec_receive_pay_by_vip_card_header, null)
        vipCardInfo?.let { vipCardInfo ->
            headerView.findViewById<RelativeLayout>(R.id.rl_vip_card_info).run {
                // A null card name is mapped to an empty string, which falls to the quarter-card
                // default in getCardBackgroundRes.
                setBackgroundResource(getCardBackgroundRes(vipCardInfo.content ?: ""))
            }
            headerView.findViewById<TextView>(R.id.tv_card_name).run {
                text = vipCardInfo.content
            }
            headerView.findViewById<TextView>(R.id.tv_card_money).run {
                text = vipCardInfo.actualPriceY
            }
            headerView.findViewById<TextView>(R.id.tv_card_limit).run {
                // Fills in the total number of copies allowed and the minimum price per copy.
                text = String.format("使用条件：最多签%s份（最低%s元/份）", vipCardInfo.allCount, vipCardInfo.yuanPer)
            }
            // Begin and end times are shown as dates only. If either time fails to parse, the
            // whole time-range line is left unset.
            try {
                val parseFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val displayFormat = SimpleDateFormat("yyyy.MM.dd")
                val begin = displayFormat.format(parseFormat.parse(vipCardInfo.beginTime))
                val end = displayFormat.format(parseFormat.parse(vipCardInfo.endTime))
                headerView.findViewById<TextView>(R.id.tv_card_time_range).run {
                    text = String.format("使用期限：%s - %s（%d天）", begin, end, vipCardInfo.outOfDay)
                }
            } catch (ex: Exception) {

            }

            // Zero uses reads "none"; otherwise, for example, usedCount 2 with allCount 10 reads
            // (2/10).
            if (vipCardInfo.usedCount == 0) {
                headerView.findViewById<TextView>(R.id.tv_record_title).run {
                    text = "使用记录：暂无"
                }
            } else {
                headerView.findViewById<TextView>(R.id.tv_record_title).run {
                    text = String.format("使用记录（%d/%d）：", vipCardInfo.usedCount, vipCardInfo.allCount)
                }
            }
        }

        // The header is added once here, and later setNewData calls replace only the record rows
        // beneath it.
        adapter.addHeaderView(headerView)
        //设置列表
        rv_vip_card.layoutManager = LinearLayoutManager(mContext)
        rv_vip_card.adapter = adapter

        // This back button skips the confirmation dialog that the top bar shows.
        iv_back.setOnClickListener {
            mContext.finish()
        }

        // Reloads only the records; the header built from vipCardInfo is not rebuilt.
        btn_refresh.setOnClickListener {
            mPresenter.refreshData()
        }

        btn_pay.setOnClickListener {
            // The request code 100 is passed to the sign password page and is not handled anywhere in this
            // fragment.
            CreateRouter.toSignPwdPage(mContext, 100)
        }
    }

    /**
     * Called with the loaded records and replaces the previous rows wholesale.
     */
    override fun showRecordList(recordList: List<ElecReceiveVipCardConsumerBean>) {
        adapter.setNewData(recordList)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key that initViews reads, so the card survives recreation.
        BundleUtils.putValue(outState, "vip_card_info", vipCardInfo)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The arguments give the first value. A saved state, when present, overrides it, and the
        // safe cast sets it back to null if that entry is missing or is not a card.
        vipCardInfo = arguments?.getSerializable("vip_card_info") as ElecReceiveVipCardInfo?
        savedInstanceState?.let {
            vipCardInfo = it.get("vip_card_info") as? ElecReceiveVipCardInfo
        }
        // Views and the header are built before the first data request is made.
        setupViews()
        mPresenter.refreshData()
    }

    override fun getLayoutId(): Int {
        return R.layout.ioucreate_fragment_elec_receive_pay_by_vip_card
    }

    override fun createPresenter(): ElecReceivePayPresenter {
        return ElecReceivePayPresenter(mContext, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Maps the year, half-year and quarter card names to backgrounds; any other name gets the
     * quarter background.
     */
    private fun getCardBackgroundRes(text: String): Int {
        return when (text) {
            "年卡" -> R.drawable.uikit_bg_vip_card_year
            "半年卡" -> R.drawable.uikit_bg_vip_card_half_year
            "季卡" -> R.drawable.uikit_bg_vip_card_quarter
            else -> R.drawable.uikit_bg_vip_card_quarter
        }
    }
}
