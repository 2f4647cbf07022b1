/*
 * Runs the borrow-square home screen: a two-page switcher that slides in a set of up to three top
 * cards at a time, a scrolling list of borrow items with a lazily built footer, and a top bar
 * whose text menu opens a report dialog. `initEventAndData` wires every view first and only then
 * calls `mPresenter.init()`. After that the presenter drives the screen through the
 * `BorrowSquareIndexView` callbacks: loading state, top cards, list appends and clears, and footer
 * text. Every callback reaches the list through `adapter`, so the adapter must exist before the
 * presenter starts. Most view lookups go through `findViewCached`, which keeps each found view in
 * `viewCache`.
 */
package com.hm.iou.iouqrcode.business.qj.borrowsquare.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.utils.H5Launcher
import com.hm.iou.logger.LogUtil
import com.hm.iou.iouqrcode.IouQrCodeRouter
import com.hm.iou.iouqrcode.business.qj.borrowsquare.presenter.BorrowSquareIndexPresenter
import com.hm.iou.iouqrcode.contract.square.view.BorrowSquareIndexView
import com.hm.iou.professional.R
import com.hm.iou.tools.ImageLoader
import com.hm.iou.tools.ext.ViewClickHelper
import com.hm.iou.uikit.HMLoadingView
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.CommonDialog

/**
 * 不求人广场首页
 */
class BorrowSquareIndexActivity : BaseActivity<BorrowSquareIndexPresenter>(), BorrowSquareIndexView {

    /**
     * Header label above the list; it stays invisible until the first call to `appendBorrowItems`.
     */
    private var listHeaderView: View? = null
    /**
     * Created on first use by `ensureFooterView` and reused afterwards, so the adapter gets at
     * most one footer.
     */
    private var footerView: View? = null
    /**
     * Built in `initAdapter`; the list, footer and clear callbacks do nothing while it is null.
     */
    private var adapter: BorrowItemAdapter? = null

    /**
     * The setup order matters: `initAdapter` must run before `mPresenter.init()`, because
     * presenter callbacks such as `setFooterTime` attach the footer to the adapter.
     */
    override fun initEventAndData(savedInstanceState: Bundle?) {
        initClickEvents()
        hideListHeader()
        initTopViewSwitcher()
        initAdapter()

        mPresenter.init()
    }

    /**
     * The activity is passed twice, once as the context and once as the view the presenter reports
     * back to.
     */
    override fun initPresenter() = BorrowSquareIndexPresenter(this, this)

    private fun initClickEvents() {
        // The left button of the top bar opens an in-app route through `H5Launcher` instead of
        // finishing the activity.
        findViewCached<HMTopBarView>(R.id.topBar).setOnLeftClickListener { H5Launcher.openUrl(this, "hmiou://m.square-app.example/main/index") }
        findViewCached<HMTopBarView>(R.id.topBar).setOnMenuClickListener(object : HMTopBarView.OnMenuClickListener {

            override fun onClickTextMenu() {
                showReportDialog()
            }

            override fun onClickImageMenu() {
            }

        })
        ViewClickHelper.setClickListener(findViewCached<Button>(R.id.btn_my_publish)) {
            IouQrCodeRouter.openMyPublish(this)
        }

        ViewClickHelper.setClickListener(findViewCached<Button>(R.id.btn_my_attention)) {
            IouQrCodeRouter.openMyAttention(this)
        }
    }

    /**
     * Uses a plain `findViewById` rather than the cache, and keeps the result in `listHeaderView`
     * for `appendBorrowItems`.
     */
    private fun hideListHeader() {
        listHeaderView = findViewById<View>(R.id.tv_square_list_header)
        // Set to `INVISIBLE` rather than `GONE`, so the header keeps its space and the list does
        // not shift when it appears.
        listHeaderView?.visibility = View.INVISIBLE
    }

    private fun initTopViewSwitcher() {
        // `ViewSwitcher.setFactory` calls `makeView` for both pages. Each page therefore gets its
        // own three card layouts and click listeners, and `showTopItems` fills whichever page is
        // hidden.
        findViewCached<ViewSwitcher>(R.id.vs_square_top).setFactory(object : ViewSwitcher.ViewFactory {
            override fun makeView(): View {
                val rootView =
                    LayoutInflater.from(this@BorrowSquareIndexActivity).inflate(R.layout.iouqrcode_item_square_scroll, null, false)
                // each top card keeps its bound data in the view tag
                ViewClickHelper.setClickListener(rootView.findViewById<View>(R.id.rl_square_borrow)) {
                    (it.tag as? BorrowSquareCard)?.let { card ->
                        IouQrCodeRouter.openBorrowDetail(this@BorrowSquareIndexActivity, card.getId())
                    }
                }
                // The same handler runs for the second and third card slots. A slot whose tag is
                // null, because `bindTopItem` got no card for it, ignores taps.
                ViewClickHelper.setClickListener(rootView.findViewById<View>(R.id.rl_square_borrow2)) {
                    (it.tag as? BorrowSquareCard)?.let { card ->
                        IouQrCodeRouter.openBorrowDetail(this@BorrowSquareIndexActivity, card.getId())
                    }
                }
                ViewClickHelper.setClickListener(rootView.findViewById<View>(R.id.rl_square_borrow3)) {
                    (it.tag as? BorrowSquareCard)?.let { card ->
                        IouQrCodeRouter.openBorrowDetail(this@BorrowSquareIndexActivity, card.getId())
                    }
                }
                return rootView
            }
        })
        // With these animations the new page slides in from the bottom while the old one leaves
        // through the top on each `showNext`.
        findViewCached<ViewSwitcher>(R.id.vs_square_top).inAnimation = AnimationUtils.loadAnimation(this, R.anim.iouqrcode_slide_in_from_bottom)
        findViewCached<ViewSwitcher>(R.id.vs_square_top).outAnimation = AnimationUtils.loadAnimation(this, R.anim.iouqrcode_slide_out_to_top)
        // Hidden until the first `showTopItems` call, so an empty switcher never shows.
        findViewCached<ViewSwitcher>(R.id.vs_square_top).visibility = View.INVISIBLE
    }

    /**
     * The dialog body is inflated separately so that its announcement link can have its own click
     * handler next to the dialog buttons.
     */
    private fun showReportDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.iouqrcode_dialog_borrow_square_report, null, false)
        ViewClickHelper.setClickListener(view.findViewById<TextView>(R.id.tv_dialog_report_announce)) {
            H5Launcher.openUrl(this, "hmiou://m.square-app.example/webview/fullscreen?showtitlebar=false&url=https%3A%2F%2Fh5.square-app.example%2FappTopic%2FpreventCheat.html")
        }

        // Only the positive button does anything (it opens the report help page). The negative
        // handler is empty, so that button only closes the dialog.
        CommonDialog.CommonDialogBuilder(this)
            .setTitle("举报")
            .setContentView(view)
            .setPositiveButton("我要举报")
            .setNegativeButton("退出")
            .setDialogClickListener(object : CommonDialog.DialogClickListener {
                override fun onPosClick() {
                    H5Launcher.openHelpPage(this@BorrowSquareIndexActivity, "Square", "Report")
                }

                override fun onNegClick() {
                }

            })
            .create()
            .show()
    }

    /**
     * Items are opened by their `id`; an item whose id is null opens nothing.
     */
    private fun initAdapter() {
        adapter = BorrowItemAdapter(this)
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { quickAdapter, view, position ->
            val item = adapter?.getItem(position)
            item?.id?.let {
                IouQrCodeRouter.openBorrowDetail(mContext, it)
            }
        }
        findViewCached<RecyclerView>(R.id.rv_iou_list).layoutManager = LinearLayoutManager(this)
        findViewCached<RecyclerView>(R.id.rv_iou_list).adapter = adapter
        // The safe cast to `BorrowItem` means a tap on a position whose data is not a `BorrowItem`
        // does nothing.
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                (quickAdapter.getItem(position) as? BorrowItem)?.let {
                    IouQrCodeRouter.openBorrowDetail(this@BorrowSquareIndexActivity, it.id)
                }
            }
        })
    }


    /**
     * Hiding sets `GONE` on the whole loading view, while showing only calls `showLoading()`, so
     * once the view is gone, showing again depends on `showLoading` making it visible.
     */
    override fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            findViewCached<HMLoadingView>(R.id.loading_view).showLoading()
        } else {
            findViewCached<HMLoadingView>(R.id.loading_view).visibility = View.GONE
        }
    }

    /**
     * Each call fills the hidden page of the switcher and then swaps it in. Repeated calls
     * therefore alternate between the two pages, and each change is animated.
     */
    override fun showTopItems(
        first: BorrowSquareCard?,
        second: BorrowSquareCard?,
        third: BorrowSquareCard?
    ) {
        if (findViewCached<ViewSwitcher>(R.id.vs_square_top).visibility != View.VISIBLE) {
            findViewCached<ViewSwitcher>(R.id.vs_square_top).visibility = View.VISIBLE
        }

        // `getNextView` is the page not on screen right now, so binding it does not disturb what
        // the user sees until `showNext`.
        val nextView = findViewCached<ViewSwitcher>(R.id.vs_square_top).getNextView()
        val rlSquareBorrow1 = nextView.findViewById<RelativeLayout>(R.id.rl_square_borrow)
        val ivSquareAvatar1 = nextView.findViewById<ImageView>(R.id.iv_square_avatar1)
        val ivSquareAvatar2 = nextView.findViewById<ImageView>(R.id.iv_square_avatar2)
        val ivSquareStatus1 = nextView.findViewById<TextView>(R.id.iv_square_status)
        val ivSquareContent1 = nextView.findViewById<TextView>(R.id.iv_square_content)
        val tvSquareCheck1 = nextView.findViewById<TextView>(R.id.tv_square_check)

        val rlSquareBorrow2 = nextView.findViewById<RelativeLayout>(R.id.rl_square_borrow2)
        val ivSquareAvatar3 = nextView.findViewById<ImageView>(R.id.iv_square_avatar12)
        val ivSquareAvatar4 = nextView.findViewById<ImageView>(R.id.iv_square_avatar22)
        val ivSquareStatus2 = nextView.findViewById<TextView>(R.id.iv_square_status2)
        val ivSquareContent2 = nextView.findViewById<TextView>(R.id.iv_square_content2)
        val tvSquareCheck2 = nextView.findViewById<TextView>(R.id.tv_square_check2)

        val rlSquareBorrow3 = nextView.findViewById<RelativeLayout>(R.id.rl_square_borrow3)
        val ivSquareAvatar5 = nextView.findViewById<ImageView>(R.id.iv_square_avatar13)
        val ivSquareAvatar6 = nextView.findViewById<ImageView>(R.id.iv_square_avatar23)
        val ivSquareStatus3 = nextView.findViewById<TextView>(R.id.iv_square_status3)
        val ivSquareContent3 = nextView.findViewById<TextView>(R.id.iv_square_content3)
        val tvSquareCheck3 = nextView.findViewById<TextView>(R.id.tv_square_check3)


        // Each slot is bound independently; a null card hides only its own slot, for example `(a,
        // null, null)` shows just the first card.
        bindTopItem(first, rlSquareBorrow1, ivSquareAvatar1, ivSquareAvatar2, ivSquareStatus1, ivSquareContent1, tvSquareCheck1)
        bindTopItem(second, rlSquareBorrow2, ivSquareAvatar3, ivSquareAvatar4, ivSquareStatus2, ivSquareContent2, tvSquareCheck2)
        bindTopItem(third, rlSquareBorrow3, ivSquareAvatar5, ivSquareAvatar6, ivSquareStatus3, ivSquareContent3, tvSquareCheck3)

        // Swaps the freshly bound page in with the slide animations set in `initTopViewSwitcher`.
        findViewCached<ViewSwitcher>(R.id.vs_square_top).showNext()

    }

    /**
     * Fills one card slot. The card is stored as the layout's tag so that the click handlers from
     * `makeView` can open its details.
     */
    private fun bindTopItem(c: BorrowSquareCard?, item: RelativeLayout, ivSquareAvatar1: ImageView,
                            ivSquareAvatar2: ImageView, ivSquareStatus: TextView,
                            ivSquareContent: TextView, tvSquareCheck: TextView) {
        // The tag is set before the null check, so a hidden slot also clears any card left over
        // from an earlier binding of this page.
        item.tag = c
        if (c == null) {
            item.visibility = View.INVISIBLE
            return
        }
        item.visibility = View.VISIBLE
        ImageLoader.getInstance(this)
            .displayImage(
                c.getFirstHeadUrl(),
                ivSquareAvatar1,
                R.mipmap.uikit_icon_header_unknow,
                R.mipmap.uikit_icon_header_unknow
            )
        // The second avatar is shown only for cards where `isSpecialType()` is true. Its image is
        // still set either way, so the page is fully bound if the flag differs next time.
        ivSquareAvatar2.visibility = if (c.isSpecialType()) View.VISIBLE else View.INVISIBLE
        val url: String? = c.getSecondHeadUrl()
        // An empty or missing second URL falls back to the unknown-header image directly instead
        // of going through the loader.
        if (url.isNullOrEmpty()) {
            ivSquareAvatar2.setImageResource(R.mipmap.uikit_icon_header_unknow)
        } else {
            ImageLoader.getInstance(this)
                .displayImage(
                    c.getSecondHeadUrl(),
                    ivSquareAvatar2,
                    R.mipmap.uikit_icon_header_unknow,
                    R.mipmap.uikit_icon_header_unknow
                )
        }
        ivSquareStatus.text = c.getStatus()
        ivSquareContent.text = c.getContent()
        tvSquareCheck.text = c.getBtnText()
        tvSquareCheck.setTextColor(c.getBtnTextColor())
        tvSquareCheck.setBackgroundResource(c.getBgRes())
    }

    /**
     * The header becomes visible on every call, even when `items` is null. A null list adds
     * nothing.
     */
    override fun appendBorrowItems(items: List<BorrowItem>?) {
        if (listHeaderView?.visibility != View.VISIBLE) {
            listHeaderView?.visibility = View.VISIBLE
        }
        items?.let {
            adapter?.addData(it)
        }
    }

    /**
     * Clears the adapter's data; the footer, if already added, stays attached.
     */
    override fun clearList() {
        adapter?.setNewData(null)
    }

    override fun notifyListChanged() {
        LogUtil.log("更新列表状态")
        adapter?.notifyDataSetChanged()
    }

    /**
     * An empty `time` hides the whole time row; any other value shows the row with that text. The
     * footer is created first if needed.
     */
    override fun setFooterTime(time: String) {
        ensureFooterView()
        if (time.isEmpty()) {
            footerView?.findViewById<View>(R.id.ll_footer_time)?.visibility = View.GONE
        } else {
            footerView?.findViewById<View>(R.id.ll_footer_time)?.visibility  = View.VISIBLE
            footerView?.findViewById<TextView>(R.id.tv_footer_time)?.text = time
        }
    }

    /**
     * The footer is inflated once, added to the adapter as a footer view, and every tap on it is
     * forwarded to `mPresenter.onFooterClick()`.
     */
    private fun ensureFooterView() {
        if (footerView == null) {
            val rootView = LayoutInflater.from(this).inflate(R.layout.iouqrcode_item_square_footer, null, false)
            footerView = rootView
            // If `adapter` were still null here, `footerView` would be set but never attached, and
            // later calls would not retry the attach.
            adapter?.addFooterView(rootView)
            ViewClickHelper.setClickListener(rootView) {
                mPresenter.onFooterClick()
            }
        }
    }

    override fun setFooterMoreText(text: String) {
        ensureFooterView()
        footerView?.findViewById<TextView>(R.id.tv_footer_more)?.text = text
    }

    /**
     * The retry action on the error view reruns `mPresenter.init()`, the same entry point as the
     * first load.
     */
    override fun showLoadError(errMsg: String) {
        findViewCached<HMLoadingView>(R.id.loading_view).showDataFail(errMsg) {
            mPresenter.init()
        }
    }

    /**
     * Created on first use. It maps a view id to the view found for it; a null result is stored as
     * well, and the next call looks it up again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The cast to `T` is unchecked, so the caller's type argument must match the real view type
     * for that id.
     */
    fun<T : View> findViewCached(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view as T
    }

    /**
     * Supplies the content layout; every view id used in this class is looked up in it.
     */
    override fun getLayoutId(): Int {
        return R.layout.iouqrcode_activity_borrow_square_index
    }

    /**
     * A single-button dialog: `知道了` has no listener and only closes it. `msg` is passed to
     * `setMessage` as it is, even when it is null.
     */
    override fun showUpdateTimeDialog(msg: String?) {
        CommonDialog.CommonDialogBuilder(this)
            .setTitle("更新时间")
            .setMessage(msg)
            .setPositiveButton("知道了")
            .create()
            .show()
    }

}
