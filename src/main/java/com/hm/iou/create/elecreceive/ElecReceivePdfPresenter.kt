/*
 * Runs the electronic receipt PDF flow, where a server request to create the receipt and a local
 * step animation from PdfComposer are both started and the finished PDF is announced only once
 * both have ended. createElecReceivePdf disposes any earlier request, starts the animation, then
 * subscribes to ContractsRepository.createElecReceive. The pdfComplete flag is the shared state:
 * the animation listener sets it, and the success handler reads it to decide whether finishCreate
 * runs at once or after a delay. finishCreate lets the composer play its closing steps, then posts
 * first-time events and hands the mobile number to the view, while failures go to the view as a
 * code and message.
 */
package com.hm.iou.create.elecreceive

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.utils.HttpSubscriber
import com.hm.iou.base.utils.RxSchedulers
import com.hm.iou.create.api.ContractsRepository
import com.hm.iou.create.business.elecreceive.ElecReceiveContract
import com.hm.iou.create.business.elecreceive.ElecReceiveView
import com.hm.iou.create.event.ElecReceiveSuccessEvent
import com.hm.iou.create.util.PdfComposer
import com.hm.iou.logger.LogUtil
import com.hm.iou.user.event.HomepageRefreshEvent
import com.hm.iou.professional.R
import com.hm.iou.tools.Md5Util
import com.hm.iou.tools.SpUtil
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * 合成电子收条的PDF動畫
 */
class ElecReceivePdfPresenter constructor(context: Context, view: ElecReceiveView) : BasePresenter<ElecReceiveView>(context, view), ElecReceiveContract {

    /**
     * Drives the step animation; its progress callbacks all go through showPdfStep.
     */
    private val pdfGenerator = PdfComposer()
    /**
     * Set false by startPdfAnimation and true by the start listener's onComplete; handleResult
     * reads it to pick between finishing now and finishing after the delay.
     */
    private var pdfComplete = false
    private var disposable: Disposable? = null
    /**
     * Kept so finishCreate's onComplete can pass it to onPdfCreated once the flow ends.
     */
    private var mobile: String? = null
    /**
     * These defaults are replaced in handleException by the server values, or by "-1" and an empty
     * string when those are null, before they reach the view.
     */
    private var errorCode: String? = "456"
    private var errorMessage: String? = "网络异常..."

    /**
     * Only the composer is cancelled here; the network request is tied to the activity's DESTROY
     * event through bindUntilEvent instead.
     */
    override fun onDestroy() {
        super.onDestroy()
        pdfGenerator.cancel()
    }

    override fun createElecReceivePdf(mobile: String?, password: String?, encryptedImgNo: String?) {
        this.mobile = mobile

        // Disposing an unfinished earlier request keeps a repeated call from delivering two
        // results into the same animation.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        startPdfAnimation()
        // Null mobile or password is sent as an empty string, and the image number is MD5-hashed
        // before sending.
        disposable = ContractsRepository.createElecReceive(mobile ?: "", password ?: "", Md5Util.md5(encryptedImgNo))
                .compose(provider.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioMain())
                .subscribeWith(object : HttpSubscriber<String>(mView) {
                    override fun handleResult(pdfUrl: String?) {
                        LogUtil.log("createElecReceivePDF成功创建PDF")
                        if (pdfComplete) {
                            finishCreate()
                        } else {
                            // The animation has not reported completion yet, so finishing waits 4
                            // seconds; after that finishCreate runs whether or not completion has
                            // arrived, and errors from the timer are ignored.
                            Flowable.just(0).delay(4, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        finishCreate()
                                    }, {
                                        //ignore
                                    })
                        }
                    }

                    // With isShowBusinessError and isShowCommError returning false, the failure
                    // reaches the user through showCreatePdfError here, and finishCreate is not
                    // called.
                    override fun handleException(e: Throwable?, errorCode: String?, errorMessage: String?) {
                        LogUtil.log("createElecReceivePDF创建PDF失败")
                        this@ElecReceivePdfPresenter.errorCode = errorCode ?: "-1"
                        this@ElecReceivePdfPresenter.errorMessage = errorMessage ?: ""
                        mView.showCreatePdfError(this@ElecReceivePdfPresenter.errorCode, this@ElecReceivePdfPresenter.errorMessage)
                    }

                    override fun isShowBusinessError(): Boolean {
                        return false
                    }

                    override fun isShowCommError(): Boolean {
                        return false
                    }
                })
    }

    /**
     * Resetting the flag before starting stops a completion left over from a previous run from
     * letting handleResult skip the delay.
     */
    private fun startPdfAnimation() {
        LogUtil.log("开启合成PDF的动画")
        pdfComplete = false
        pdfGenerator.start(object : PdfComposer.ComposeListener {
            override fun onProgress(step: Int) {
                this@ElecReceivePdfPresenter.showPdfStep(step)
            }

            override fun onComplete() {
                pdfComplete = true
            }
        })
    }

    private fun finishCreate() {
        // The finish listener reports its closing steps through the same showPdfStep, then
        // onComplete ends the flow.
        pdfGenerator.finish(object : PdfComposer.ComposeListener {
            override fun onProgress(step: Int) {
                this@ElecReceivePdfPresenter.showPdfStep(step)
            }

            override fun onComplete() {
                // madeBefore is true once a receipt has been made, so the events fire only on the
                // first success on this device.
                val madeBefore = SpUtil.getBoolean(mContext, "jietiao_sp", "first_elec_receive", false)
                if (!madeBefore) {
                    //第一次建立电子收条
                    EventBus.getDefault().post(ElecReceiveSuccessEvent())
                    EventBus.getDefault().post(HomepageRefreshEvent("homepage_iou_finish", ""))
                    SpUtil.put(mContext, "jietiao_sp", "first_elec_receive", true)
                }
                // Called on every success, whether or not the first-time events were posted.
                mView.onPdfCreated(mobile)
            }
        })
    }

    /**
     * 显示PDF合成动画
     * @param step Int
     */
    private fun showPdfStep(step: Int) {
        mView.showPdfProgress(step)
        // Every step updates the progress bar, but only the listed values also swap title,
        // description and image; for example, step 15 changes progress only, while step 61 shows
        // the fifth set of texts and image.
        when (step) {
            0 -> {
                showPdfInfo(R.string.ioucreate_elec_receive_pdf_title_01,
                        R.string.ioucreate_elec_receive_pdf_desc_01,
                        R.mipmap.ioucreate_img_pdf_load_01)
            }
            10 -> {
                showPdfInfo(R.string.ioucreate_elec_receive_pdf_title_02,
                        R.string.ioucreate_elec_receive_pdf_desc_02,
                        R.mipmap.ioucreate_img_pdf_load_02)
            }
            20 -> {
                showPdfInfo(R.string.ioucreate_elec_receive_pdf_title_03,
                        R.string.ioucreate_elec_receive_pdf_desc_03,
                        R.mipmap.ioucreate_img_pdf_load_03)

            }
            40 -> {
                showPdfInfo(R.string.ioucreate_elec_receive_pdf_title_04,
                        R.string.ioucreate_elec_receive_pdf_desc_04,
                        R.mipmap.ioucreate_img_pdf_load_04)

            }
            61 -> {
                showPdfInfo(R.string.ioucreate_elec_receive_pdf_title_05,
                        R.string.ioucreate_elec_receive_pdf_desc_05,
                        R.mipmap.ioucreate_img_pdf_load_05)
            }
            80 -> {
                showPdfInfo(R.string.ioucreate_elec_receive_pdf_title_06,
                        R.string.ioucreate_elec_receive_pdf_desc_06,
                        R.mipmap.ioucreate_img_pdf_load_06)
            }
            90 -> {
                showPdfInfo(R.string.ioucreate_elec_receive_pdf_title_07,
                        R.string.ioucreate_elec_receive_pdf_desc_07,
                        R.mipmap.ioucreate_img_pdf_load_07)

            }
        }
    }

    private fun resolveString(strResId: Int): String {
        return mContext.getString(strResId)
    }

    /**
     * Title and description are resolved from string resources, while the image resource id is
     * passed through unchanged.
     */
    private fun showPdfInfo(titleResId: Int, descResId: Int, iconResId: Int) {
        mView.showPdfTitle(resolveString(titleResId))
        mView.showPdfDesc(resolveString(descResId))
        mView.showPdfImage(iconResId)
    }

}
