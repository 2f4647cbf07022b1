/*
 * Screen callbacks that ApplyNewFriendListPresenter uses to show the own card, the request list
 * and its changes, and to open a user's page.
 */
package com.hm.iou.msg.business.apply;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.msg.bean.UserCardBean;
import com.hm.iou.msg.business.apply.view.ApplyNewFriendItem;

import java.util.List;

public interface ApplyNewFriendListView extends BaseView {

    void showMyCard(UserCardBean card);

    void showApplyList(List<ApplyNewFriendItem> list);

    void removeApply(String userId);

    void openFriendDetail(String userId);
}
