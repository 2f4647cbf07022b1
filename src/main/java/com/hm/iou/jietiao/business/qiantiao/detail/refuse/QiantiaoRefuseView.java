package com.hm.iou.jietiao.business.qiantiao.detail.refuse;

import com.hm.iou.base.mvp.BaseView;

public interface QiantiaoRefuseView extends BaseView {
}
