/*
 * Supplies the treaty page path and the value that picks its treaty, and builds the about page's
 * full address from the H5 server.
 */
package com.hm.iou.iouqrcode

import com.hm.iou.base.BaseBizAppLike

object QRCodeConfig {

    /** Page of the supplementary treaty, on the H5 server. */
    fun getTreatyUrlPath(): String = "/apph5/iou-qrcode/treaty.html"

    /** Extra value telling the treaty page which treaty to show. */
    fun getTreatyParam(): String = "qrcode_treaty"

    fun aboutUrl(): String = BaseBizAppLike.getInstance().h5Server + "/apph5/iou-qrcode/about.html"
}
