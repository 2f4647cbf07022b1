/*
 * Fills the header of a loan-contract detail screen from one IouData record. The layout is
 * inflated once, when the helper is constructed. A caller takes it with getContainerView and
 * passes a record to setContentData. That method writes the text fields, sizes and loads a proof
 * image, draws a QR code for the share link, and shows or hides rows by status. Every lookup goes
 * through findView on the same container, and each visibility is set both ways, so a later call
 * overwrites the state left by an earlier one.
 */
package com.hm.iou.jietiao.business.detailv2.elec.qiantiao.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hm.iou.database.table.IouData
import com.hm.iou.jietiao.business.comm.DateUtils
import com.hm.iou.jietiao.business.comm.MoneyFormatter
import com.hm.iou.jietiao.ImageGalleryLauncher
import com.hm.iou.professional.R
import com.hm.iou.scancode.QRCodeEncoder
import com.hm.iou.sharedata.dict.IOUStatusEnum
import com.hm.iou.sharedata.dict.ReturnWayEnumV2
import com.hm.iou.tools.ImageLoader
import com.hm.iou.tools.MoneyUtils
import com.hm.iou.tools.StatusBarUtils
import com.hm.iou.tools.ext.ViewClickHelper

@Suppress("UNCHECKED_CAST")
class QiantiaoDetailHeaderViewHelper(private val context: Context) {

    /**
     * Inflated with a null parent, so the root's XML layout params are not applied; the caller is
     * responsible for attaching the view.
     */
    private val mContainerView: View = LayoutInflater.from(context)
            .inflate(R.layout.jietiao_layout_qiantiao_detail, null)

    fun getContainerView(): View {
        return mContainerView
    }

    fun getContext(): Context {
        return context
    }

    /**
     * The lookup is unchecked, so the type argument must match the view declared for that id in
     * the layout, or the cast fails where the result is used.
     */
    private fun <T : View> findView(id: Int): T {
        return mContainerView.findViewById<T>(id)
    }

    fun setContentData(data: IouData) {

        /**
         * 根据状态栏的高度，设置topMargin
         */
        val contentView = mContainerView.findViewById<View>(R.id.ll_iou_detail_content)
        // The cast assumes the content view sits in a LinearLayout. When the status bar height is
        // zero or less, the XML margin is kept.
        val layoutParams = contentView.layoutParams as LinearLayout.LayoutParams
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        if (statusBarHeight > 0) {
            layoutParams.topMargin = statusBarHeight
            contentView.layoutParams = layoutParams
        }

        findView<TextView>(R.id.tv_iou_justice_id).text =
                "合同编号:${data.justiceId}" // 合同编号
        findView<TextView>(R.id.tv_iou_qiantiao_type).text =
                "${data.thingsName}(人民币)"

        findView<TextView>(R.id.tv_iou_amount).text =
                MoneyFormatter.formatMoney(data.amount) //金额
        // Both ends are formatted with the pattern yyyy.MM.dd and joined by a hyphen, starting
        // from transDeadLine and ending at scheduleReturnDate.
        findView<TextView>(R.id.tv_iou_loaner_time).text =
                "${DateUtils.formatDate(data.transDeadLine, "yyyy.MM.dd")}-" +
                        DateUtils.formatDate(data.scheduleReturnDate, "yyyy.MM.dd") //借款期限
        // An interest of zero or below shows the interest-free label; any positive value is
        // formatted and given a currency suffix.
        findView<TextView>(R.id.tv_iou_interest).text =
                if (data.interest <= 0) {
                    "免息"
                } else {
                    "${MoneyFormatter.formatMoney(data.interest)}元" //利息
                }


        findView<TextView>(R.id.tv_iou_overdue_rate).text =
                if (data.fieldOne.isNullOrEmpty()) "按照国家规定协商" else "${data.fieldOne}" //逾期利率


        findView<TextView>(R.id.tv_iou_todo).text =
                data.todo //借款用途


        findView<TextView>(R.id.tv_iou_college).text =
                data.fieldTwo //生效地点

        val tvIouReturnWay = findView<TextView>(R.id.tv_iou_return_way)
        // Two return modes get fixed wording; any other code falls back to the name returned by
        // the enum's lookup.
        if (data.returnMode == ReturnWayEnumV2.OneMonth.type) {//还款方式
            tvIouReturnWay.text = "约定【按月分期】还清"
        } else if (data.returnMode == ReturnWayEnumV2.Full.type) {//还款方式
            tvIouReturnWay.text = "约定【到期日前】还清"
        } else {
            tvIouReturnWay.text = ReturnWayEnumV2.getInstance(data.returnMode).getName()
        }


        // The amount to return is principal plus interest, so an amount of 1000 with interest of
        // 50 shows 1050 in the formatter's style.
        findView<TextView>(R.id.tv_iou_amount_return).text =
                MoneyFormatter.formatMoney(data.amount + data.interest) //应返还金额

        // Commas are removed from the formatted total before the Chinese capital conversion, so a
        // value written as 1,050.00 reaches the converter as 1050.00.
        findView<TextView>(R.id.tv_iou_upper_amount).text =
                "大写：${MoneyUtils.toChineseCapital(
                        MoneyFormatter.formatMoney(data.amount + data.interest).replace(",", "")) + " (圆)"}" //应返还金额(大写)

        findView<TextView>(R.id.tv_iou_loaner_name).text =
                "${data.loanerName}" +
                        " (身份证尾号${data.loanerIDCardwith})" //出借人姓名
        findView<TextView>(R.id.tv_iou_loaner_mobile).text =
                data.othersMobile //出借人手机号

        findView<TextView>(R.id.tv_iou_loaner_email).text =
                data.loanerEmail //出借人邮箱

        findView<TextView>(R.id.tv_iou_loaner_type).text =
                data.remitWayName //出借人账户类型

        findView<TextView>(R.id.tv_iou_loaner_account).text =
                data.loanerAccount //出借人账号

        findView<TextView>(R.id.tv_iou_justice_name).text =
                data.justiceOrgn //见证机构

        findView<TextView>(R.id.tv_iou_borrower_name).text =
                "${data.borrowerName}" +
                        "(身份证尾号${data.idCardNum})" //借款人

        findView<TextView>(R.id.tv_iou_borrower_mobile).text =
                data.borrowerMobile //借款人手机号

        findView<TextView>(R.id.tv_iou_borrower_email).text =
                data.borrowerEmail //借款人邮箱

        /*
            下面图片先写死第一张
         */
        val llBorrowerMobile = findView<View>(R.id.ll_iou_borrower_mobile)
        // This result can be overridden by the status check at the end. That check hides the row
        // for some statuses and otherwise repeats this empty-mobile rule.
        if (data.borrowerMobile.isNullOrEmpty()) {
            llBorrowerMobile.visibility = View.GONE
        } else {
            llBorrowerMobile.visibility = View.VISIBLE
        }
        val ivProofImage = findView<ImageView>(R.id.iv_iou_proof_img)
        val imageFiles = data.imageFiles
        // The proof image is hidden when imageFiles is null or has fewer than two entries.
        if ((imageFiles?.size ?: 0) < 2) {
            ivProofImage.visibility = View.GONE
        } else {
            ivProofImage.visibility = View.VISIBLE
            val displayMetrics = context.resources.displayMetrics
            // The image is a square whose side is the screen width minus 86dp. For example, a
            // screen 1080px wide at density 3 gives 1080 - 258 = 822px.
            val imgSize: Int = displayMetrics.widthPixels -
                    (86 * displayMetrics.density).toInt()
            val layoutParams = ivProofImage.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = imgSize
            layoutParams.height = imgSize
            ivProofImage.layoutParams = layoutParams
            // Only the first two entries are used. After sorting their values in ascending order,
            // the greater one is shown here and opened by the click below.
            val imgList = mutableListOf(imageFiles[0].value, imageFiles[1].value)
            imgList.sort()
            ImageLoader.getInstance(context)
                    .displayImage(imgList[1], ivProofImage,
                            R.drawable.uikit_bg_pic_loading_place,
                            R.drawable.uikit_bg_pic_loading_error)
            // A click opens the gallery with just that one image, starting at index 0.
            ViewClickHelper.setClickListener(ivProofImage) {
                ImageGalleryLauncher.launch(getContext(), listOf<String>(imgList[1]), 0)
            }
        }

        // The must-read text embeds fieldTwo, the same value shown in the effective-place row.
        findView<TextView>(R.id.tv_iou_must_read).text = context.resources.getString(
                R.string.jietiao_qiantiao_must_read,
                data.fieldTwo)

        findView<TextView>(R.id.tv_iou_justice_id_bottom).text =
                "合同编号:${data.justiceId}"//合同编号

        /*
        *  二维码
        * */
        val shareUrl = data.shareUrl
        // The QR code and its tip are shown only when the share URL is non-empty and the status is
        // Finish, JustComplete or Offical.
        if (shareUrl.isNullOrEmpty() || ((data.iouStatus != IOUStatusEnum.Finish.value)
                        && (data.iouStatus != IOUStatusEnum.JustComplete.value)
                        && (data.iouStatus != IOUStatusEnum.Offical.value))) {
            findView<View>(R.id.ll_iou_qrcode_tip).visibility = View.GONE
            findView<View>(R.id.rl_iou_qrcode).visibility = View.GONE
        } else {
            findView<View>(R.id.ll_iou_qrcode_tip).visibility = View.VISIBLE
            findView<View>(R.id.rl_iou_qrcode).visibility = View.VISIBLE
            // The QR code is a 90dp square, so density 2 gives a 180px bitmap.
            val imgSize = (90 * context.resources.displayMetrics.density).toInt()
            val bitmap = QRCodeEncoder.createQRCode(shareUrl, imgSize, imgSize, null)
            val ivQrcode = findView<ImageView>(R.id.iv_iou_qrcode)
            ivQrcode.setImageBitmap(bitmap)
        }

        // 待确认、超时未签署、已拒绝时隐藏生效地点和借款人手机号
        if (data.iouStatus == IOUStatusEnum.WaitConfirm.value
                || data.iouStatus == IOUStatusEnum.TimeoutUnSign.value
                || data.iouStatus == IOUStatusEnum.Refused.value) {
            findView<View>(R.id.ll_iou_college).visibility = View.GONE
            findView<View>(R.id.ll_iou_borrower_mobile).visibility = View.GONE
        } else {
            // For statuses outside the hidden group, the place row is restored and the mobile row
            // follows the empty-mobile rule, so a reused view does not keep rows hidden from an
            // earlier record.
            findView<View>(R.id.ll_iou_college).visibility = View.VISIBLE
            findView<View>(R.id.ll_iou_borrower_mobile).visibility =
                    if (data.borrowerMobile.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
