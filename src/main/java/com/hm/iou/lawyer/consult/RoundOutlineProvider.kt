/*
 * Outline of the view's full current size with fixed-radius corners, recomputed from view.width
 * and view.height on every call.
 */
package com.hm.iou.lawyer.consult

import android.annotation.TargetApi
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 圆角轮廓，半径单位为像素（API 21+）。
 */
@TargetApi(21)
class RoundOutlineProvider(private val radius: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
