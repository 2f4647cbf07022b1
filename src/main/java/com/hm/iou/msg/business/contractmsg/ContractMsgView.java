/*
 * Callbacks that ContractMsgPresenter uses to show the message list, report load failures, end
 * refreshes and apply read or delete changes.
 */
package com.hm.iou.msg.business.contractmsg;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.msg.business.contractmsg.view.ContractMsgItem;

import java.util.List;

public interface ContractMsgView extends BaseView {

    void showMsgList(List<ContractMsgItem> list);

    void showInitFail(String msg);

    void finishRefresh();

    void updateItem(ContractMsgItem item);

    void removeItem(String id);

    void markAllRead();
}
