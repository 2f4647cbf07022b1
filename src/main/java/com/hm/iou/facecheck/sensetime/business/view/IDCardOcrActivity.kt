/*
 * Runs the two-sided identity card capture screen. Tapping the front or back image opens that
 * side's scanner, and onActivityResult turns each returned intent into an IDCardInfoReq for the
 * presenter to upload or to handle as an abnormal source. The presenter answers through the
 * IDCardOcrView methods: it loads card images, enables the next button and opens the confirmation,
 * name-edit or failure dialogs. Liveness check results and upload results also come back through
 * onActivityResult, each under its own request code, and go on to the presenter. Presenter state
 * is handed back from the saved bundle on start and written out again in onSaveInstanceState.
 */
package com.hm.iou.facecheck.sensetime.business.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import com.hm.iou.base.BaseActivity
import com.hm.iou.base.utils.H5Launcher
import com.hm.iou.logger.LogUtil
import com.hm.iou.facecheck.sensetime.FaceCheckNavigator
import com.hm.iou.facecheck.sensetime.bean.IDCardInfoReq
import com.hm.iou.facecheck.authen.business.view.OcrInfoDialog
import com.hm.iou.facecheck.authen.business.view.InputNameDialog
import com.hm.iou.facecheck.sensetime.contract.IDCardOcrView
import com.hm.iou.facecheck.sensetime.contract.presenter.IDCardOcrPresenter
import com.hm.iou.facecheck.sensetime.tracking.FaceCheckTracker
import com.hm.iou.professional.R
import com.hm.iou.tools.ImageLoader
import com.hm.iou.tools.ext.ViewClickHelper
import com.hm.iou.uikit.HMTopBarView
import com.hm.iou.uikit.dialog.BottomViewDialog
import com.sensetime.senseid.sdk.ocr.id.IdCardSource
import kotlinx.android.synthetic.main.facecheck_activity_idcard_ocr.*
import kotlinx.android.synthetic.main.facecheck_layout_ocr_fail.view.*

internal class IDCardOcrActivity : BaseActivity<IDCardOcrPresenter>(), IDCardOcrView {

    override fun getLayoutId(): Int = R.layout.facecheck_activity_idcard_ocr

    override fun initEventAndData(bundle: Bundle?) {
        // Gives the presenter both the launch intent and the saved bundle, so it can restore what
        // saveInstanceState wrote before any click can reach it.
        mPresenter.initData(intent, bundle)
        initClickEvents()
    }

    private fun initClickEvents() {
        topBar.setOnMenuClickListener(object : HMTopBarView.OnMenuClickListener {
            override fun onClickImageMenu() {

            }

            override fun onClickTextMenu() {
                FaceCheckNavigator.openMenuPage(this@IDCardOcrActivity)
            }

        })

        // 点击身份证正面
        ViewClickHelper.setClickListener(iv_id_card_front) {
            // The request code routes the scanner's result to the REQUEST_OCR_FRONT branch of
            // onActivityResult.
            FaceCheckNavigator.startFrontOcr(this, REQUEST_OCR_FRONT)
        }

        // 点击身份证反面
        ViewClickHelper.setClickListener(iv_id_card_back) {
            FaceCheckNavigator.startBackOcr(this, REQUEST_OCR_BACK)
        }

        ViewClickHelper.setClickListener(btn_next) {
            // The button only takes clicks while the presenter has enabled it through
            // setNextButtonEnabled.
            mPresenter.onNextClick()
        }
    }

    override fun initPresenter(): IDCardOcrPresenter {
        return IDCardOcrPresenter(this, this)
    }

    override fun setNextButtonEnabled(isEnable: Boolean) {
        btn_next.isEnabled = isEnable
    }

    // Shows the recognised name and ID number for confirmation. Confirming continues with
    // onInfoConfirmed. The negative button opens the name editor, seeded with the recognised name,
    // instead of asking for a rescan.
    override fun showNameModifyDialog(name: String, idCard: String) {
        val builder = OcrInfoDialog.Builder(this)
        builder.setName(name)
        builder.setIdNum(idCard)
        builder.setNegativeButtonText("姓名有误，修改！")
        builder.setOnButtonClickListener(object : OcrInfoDialog.OnButtonClickListener {
            override fun onPositiveClick() {
                mPresenter.onInfoConfirmed()
            }

            override fun onNegativeClick() {
                openModifyNameDialog(name)
            }

        })
        val dialog = builder.create()
        // Back presses and outside taps cannot close the dialog, so the flow goes on only through
        // one of its buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // Same dialog, but the negative button discards the front card through resetFrontCard, so the
    // user must scan again. Confirming goes to onFrontInfoConfirmed when the check came from a
    // front scan, and to onInfoConfirmed otherwise.
    override fun showNameInvalidDialog(name: String, idCard: String, isFront: Boolean) {
        val builder = OcrInfoDialog.Builder(this)
        builder.setName(name)
        builder.setIdNum(idCard)
        builder.setNegativeButtonText("姓名有误，重拍！")
        builder.setOnButtonClickListener(object : OcrInfoDialog.OnButtonClickListener {
            override fun onPositiveClick() {
                if (isFront) {
                    mPresenter.onFrontInfoConfirmed()
                } else {
                    mPresenter.onInfoConfirmed()
                }
            }

            override fun onNegativeClick() {
                mPresenter.resetFrontCard()
            }

        })
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun loadFrontCardImage(url: String) {
        // Shows the loading drawable while the URL loads and the error drawable if loading fails.
        ImageLoader.getInstance(mContext)
                .displayImage(url, iv_id_card_front, R.drawable.uikit_bg_pic_loading_place, R.drawable.uikit_bg_pic_loading_error)
    }

    override fun loadBackCardImage(url: String) {
        ImageLoader.getInstance(mContext)
                .displayImage(url, iv_id_card_back, R.drawable.uikit_bg_pic_loading_place, R.drawable.uikit_bg_pic_loading_error)
    }

    // Bottom sheet that shows the rejected capture next to a demo picture. Both the message and
    // the demo picture are chosen by isFront.
    override fun showOcrFailDialog(imageUrl: String, isFront: Boolean) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.facecheck_layout_ocr_fail, null, false)
        val builder = BottomViewDialog.BottomViewBuilder(this)
        builder.setContentView2(contentView)
        // The dialog is created before the listeners are set, so the click lambdas can capture it
        // and dismiss it.
        val dialog = builder.create()

        ImageLoader.getInstance(this)
                .displayImage(imageUrl, contentView.iv_ocr_cardimage)

        val tvDesc = contentView.tv_ocr_fail_desc
        tvDesc.text = if (isFront) "身份证正面识别失败" else "身份证反面识别失败"
        contentView.iv_ocr_fail_demo.setImageResource(if (isFront) R.mipmap.facecheck_idcard_front_fail_demo else R.mipmap.facecheck_idcard_back_fail_demo)

        ViewClickHelper.setClickListener(contentView.btn_ocr_connect) {
            dialog.dismiss()
            H5Launcher.openHelpPage(this, "OCR_Error", "About_Person_Auth")
        }

        // Retrying reopens the scanner for the same side with the same request code, so the new
        // result lands in the same branch of onActivityResult.
        ViewClickHelper.setClickListener(contentView.btn_ocr_retry) {
            dialog.dismiss()
            if (isFront) {
                FaceCheckNavigator.startFrontOcr(this, REQUEST_OCR_FRONT)
            } else {
                FaceCheckNavigator.startBackOcr(this, REQUEST_OCR_BACK)
            }
        }

        dialog.show()
    }

    // Puts back the blank front-card artwork in place of a captured image.
    override fun showFrontCardPlaceholder() {
        ImageLoader.getInstance(this)
                .displayResource(R.mipmap.facecheck_bg_id_card_front, iv_id_card_front)
    }

    override fun showBackCardPlaceholder() {
        ImageLoader.getInstance(this)
                .displayResource(R.mipmap.facecheck_bg_id_card_back, iv_id_card_back)
    }

    // Empty input only shows a toast and sends nothing to the presenter. A non-empty name goes to
    // updateName before onInfoConfirmed, so the name is replaced before confirmation continues.
    private fun openModifyNameDialog(name: String) {
        val dialog = InputNameDialog(this)
        dialog.setName(name)
        dialog.setOnConfirmListener(object : InputNameDialog.OnConfirmListener {
            override fun onConfirm(content: String) {
                if (TextUtils.isEmpty(content)) {
                    toastMessage("请输入真实姓名")
                } else {
                    mPresenter.updateName(content)
                    mPresenter.onInfoConfirmed()
                }
            }

        })
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // outState is nullable in this override, so the presenter is only asked to save when a
        // bundle exists.
        if (outState != null) {
            mPresenter.saveInstanceState(outState)
        }
    }

    // Each request code selects one branch. Any result other than RESULT_OK is ignored, which
    // leaves the current cards and presenter state unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_OCR_FRONT -> {
                if (resultCode == Activity.RESULT_OK) {
                    // data is nullable, so every extra can be null; null values are copied into
                    // IDCardInfoReq as they are.
                    val requestId = data?.getStringExtra("extra_request_id")//请求号
                    val name = data?.getStringExtra("extra_name")//姓名
                    val sex = data?.getStringExtra("extra_sex")//性别
                    val nation = data?.getStringExtra("extra_nation")//名族
                    val birthYear = data?.getStringExtra("extra_year")//生日-年
                    val birthMonth = data?.getStringExtra("extra_month")//生日-月
                    val birthDay = data?.getStringExtra("extra_day")//生日-日
                    val address = data?.getStringExtra("extra_address")//地址
                    val idNumber = data?.getStringExtra("extra_number")//身份证号码
                    val frontCardType = data?.getStringExtra("extra_front_image_source")//类型
                    val frontCardImage = data?.getStringExtra("extra_front_result_image")//截取 证件图片

                    LogUtil.log("name: $name\nsex: $sex\nnation: $nation\nbirthday: $birthYear-$birthMonth-$birthDay\n" +
                            "address: $address\nidNumber: $idNumber\nfrontCardType: $frontCardType\n" +
                            "frontCardImage: $frontCardImage")

                    // A front scan fills the personal fields; the back-side fields stay unset.
                    val info = IDCardInfoReq()
                    info.requestId = requestId
                    info.name = name
                    info.gender = sex
                    info.nation = nation
                    info.year = birthYear
                    info.month = birthMonth
                    info.day = birthDay
                    info.address = address
                    info.number = idNumber
                    info.setType(frontCardType)

                    FaceCheckTracker.trackFrontOcr(this)

                    // 类型无法识别时按非正常来源处理
                    var frontCardSource: IdCardSource? = null
                    // valueOf throws for a name that is not in the enum, and the catch swallows
                    // it, leaving null. For example, "NORMAL" maps to NORMAL and is uploaded,
                    // while null or an unknown name stays null, which is not NORMAL, so it goes to
                    // handleAbnormalCardSource with a null source.
                    if (frontCardType != null) {
                        try {
                            frontCardSource = IdCardSource.valueOf(frontCardType)
                        } catch (e: Exception) {
                        }
                    }
                    if (frontCardSource != IdCardSource.NORMAL) {
                        mPresenter.handleAbnormalCardSource(frontCardSource, frontCardImage, info, true)
                    } else {
                        // Resets the front card in the presenter before uploading the new capture,
                        // the same reset the rescan button in the name-invalid dialog uses.
                        mPresenter.resetFrontCard()
                        mPresenter.uploadFrontCard(frontCardImage, info)
                    }
                }

            }

            REQUEST_OCR_BACK -> {
                if (resultCode == Activity.RESULT_OK) {
                    val requestId = data?.getStringExtra("extra_request_id")//请求号
                    val authority = data?.getStringExtra("extra_authority")//签发机构
                    val timelimit = data?.getStringExtra("extra_timelimit")//证件有效期
                    val backCardType = data?.getStringExtra("extra_back_image_source")//截取 证件图片的类型
                    val backCardImage = data?.getStringExtra("extra_back_result_image")//截取 证件图片

                    LogUtil.log("authority: $authority\ntimelimit: $timelimit\nbackCardType: $backCardType\n" +
                            "backCardImage: $backCardImage")
                    // A back scan fills only the request id, issuing authority, validity period
                    // and type; the personal fields stay unset.
                    val info = IDCardInfoReq()
                    info.requestId = requestId
                    info.authority = authority
                    info.timelimit = timelimit
                    info.setType(backCardType)

                    FaceCheckTracker.trackBackOcr(this)

                    // 类型无法识别时按非正常来源处理
                    var backCardSource: IdCardSource? = null
                    // Same source mapping as the front branch: a null or unknown type is treated
                    // as abnormal and passed on with isFront false.
                    if (backCardType != null) {
                        try {
                            backCardSource = IdCardSource.valueOf(backCardType)
                        } catch (e: Exception) {
                        }
                    }
                    if (backCardSource != IdCardSource.NORMAL) {
                        mPresenter.handleAbnormalCardSource(backCardSource, backCardImage, info, false)
                    } else {
                        mPresenter.resetBackCard()
                        mPresenter.uploadBackCard(backCardImage, info)
                    }
                }

            }

            REQUEST_ACTION_CHECK -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Missing data and a true result_deal_error_inner flag both end in the same
                    // retry toast, with nothing uploaded.
                    if (data != null) {
                        val isDealErrorInner = data.getBooleanExtra("result_deal_error_inner", false)
                        LogUtil.log("活体检测结果：$isDealErrorInner")
                        if (!isDealErrorInner) {
                            val requestId: String? = data.getStringExtra("request_id")
                            // The request id, image paths and encrypted data path may each be
                            // null; they are passed to the presenter unchecked.
                            val listImagePath: MutableList<String>? = data.getStringArrayListExtra("extra_result_list_image_path")
                            val encryptedDataPath: String? = data.getStringExtra("extra_result_encrypted_data_path")
                            mPresenter.uploadFaceCheckData(requestId, encryptedDataPath, listImagePath)
                        } else {
                            toastErrorMessage("活体检测出现错误，请重新尝试")
                        }
                    } else {
                        toastErrorMessage("活体检测出现错误，请重新尝试")
                    }
                }
            }

            REQUEST_UPLOAD_FACE_CHECK_INFO -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    //上传文件成功
                    val faceCheckSerialNumber = data.getStringExtra("extra_result_face_check_sn")
                    // The serial number is only submitted when the extra is present; otherwise the
                    // result is dropped without any message.
                    if (faceCheckSerialNumber != null) {
                        LogUtil.log("文件上传成功，交易流水号=${faceCheckSerialNumber}")
                        mPresenter.submitFaceCheckSn(faceCheckSerialNumber)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Each code selects exactly one branch of onActivityResult, so the four values must stay
         * distinct.
         */
        const val REQUEST_OCR_FRONT = 100
        const val REQUEST_OCR_BACK = 101
        const val REQUEST_ACTION_CHECK = 102
        const val REQUEST_UPLOAD_FACE_CHECK_INFO = 103
    }

}
