/*
 * Empty: IouTransferPresenter uses only BaseView's loading, toast and close calls.
 */
package com.hm.iou.jietiao.business.detailv2.transfer;

import com.hm.iou.base.mvp.BaseView;

public interface IouTransferView extends BaseView {
}
