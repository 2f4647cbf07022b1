/*
 * Empty: a refuse screen needs no calls beyond BaseView's, and QiantiaoRefuseView extends it
 * unchanged.
 */
package com.hm.iou.jietiao.business.detail.v2;

import com.hm.iou.base.mvp.BaseView;

public interface RefuseIouView extends BaseView {
}
