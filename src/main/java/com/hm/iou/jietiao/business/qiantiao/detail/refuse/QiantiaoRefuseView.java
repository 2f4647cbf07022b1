package com.hm.iou.jietiao.business.qiantiao.detail.refuse;

import com.hm.iou.jietiao.business.detail.v2.RefuseIouView;

/** The owe note's refuse screen: the same as the borrow IOU's. */
public interface QiantiaoRefuseView extends RefuseIouView {
}
