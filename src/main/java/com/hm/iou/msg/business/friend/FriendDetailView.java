/*
 * Lets FriendDetailPresenter hand a loaded user card to the screen.
 */
package com.hm.iou.msg.business.friend;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.msg.bean.UserCardBean;

public interface FriendDetailView extends BaseView {

    void showCard(UserCardBean card);
}
