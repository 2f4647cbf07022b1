/*
 * View and presenter pair for the QJ-code poster page. The presenter adds nothing to
 * BasePresenter.
 */
package com.hm.iou.iouqrcode.business.qj.create

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.base.mvp.BaseView

/** The QJ-code poster page; it calls nothing on its presenter. */
interface ShareDetailView : BaseView

class ShareDetailPresenter(context: Context, view: ShareDetailView) : BasePresenter<ShareDetailView>(context, view)
