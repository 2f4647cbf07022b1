/*
 * Shows friend-request items in a list row layout, using the BaseQuickAdapter pattern in which
 * convert fills each recycled row. convert sets the avatar, gender icon, nickname, note and
 * status. It picks between a status label and an action button from the request status, and
 * registers the child click ids the host listens to. Two helpers remove one item by user id or by
 * mobile number; on a match they update the data and notify the list.
 */
package com.hm.iou.msg.business.apply.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.msg.dict.ApplyNewFriendStatus;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.SexEnum;
import com.hm.iou.tools.ImageLoader;

public class ApplyNewFriendListAdapter extends BaseQuickAdapter<ApplyNewFriendItem, BaseViewHolder> {

    public ApplyNewFriendListAdapter(Context context) {
        super(R.layout.msgcenter_item_apply_new_friend_list);
        mContext = context;
    }

    /**
     * Removes only the first item whose user id equals userId; nothing happens when there is no
     * match. userId must not be null because equals is called on it, while items with a null id
     * simply never match.
     */
    public void removeItemByUserId(String userId) {
        if (mData != null) {
            int index = -1;
            for (int i = 0; i < mData.size(); i++) {
                ApplyNewFriendItem item = mData.get(i);
                if (userId.equals(item.getUserId())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                remove(index);
            }
        }
    }

    /**
     * Works like removeItemByUserId but matches on mobile number: only the first match is removed,
     * and mobile must not be null.
     */
    public void removeItemByMobile(String mobile) {
        if (mData != null) {
            int index = -1;
            for (int i = 0; i < mData.size(); i++) {
                ApplyNewFriendItem item = mData.get(i);
                if (mobile.equals(item.getMobile())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                remove(index);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyNewFriendItem item) {
        //头像
        ImageView header = helper.getView(R.id.iv_from_header);
        String headerUrl = item.getAvatarUrl();
        // The unknown-avatar icon serves as both the loading placeholder and the image shown on
        // failure, such as a null or broken URL.
        ImageLoader.getInstance(mContext).displayImage(headerUrl, header, R.mipmap.uikit_icon_header_unknow, R.mipmap.uikit_icon_header_unknow);
        //性别
        int sex = item.getSex();
        ImageView ivSex = helper.getView(R.id.iv_sex);
        // Rows are recycled, so each branch sets visibility explicitly. Without this, a row reused
        // from a female item could show the woman icon for an item of unknown sex.
        if (sex == SexEnum.FEMALE.getValue()) {
            ivSex.setVisibility(View.VISIBLE);
            ImageLoader.getInstance(mContext).displayResource(R.mipmap.uikit_ic_gender_woman, ivSex);
        } else if (sex == SexEnum.MALE.getValue()) {
            ivSex.setVisibility(View.VISIBLE);
            ImageLoader.getInstance(mContext).displayResource(R.mipmap.uikit_ic_gender_man, ivSex);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the nickname stays in the same
            // place in every row.
            ivSex.setVisibility(View.INVISIBLE);
        }
        //昵称
        helper.setText(R.id.tv_from_nick, item.getNickName());
        //备注
        helper.setText(R.id.tv_chat_content, item.getIContent());
        //好友状态
        int status = item.getIStatus();
        //等待验证状态已处理的，已拒绝，设置为不可点击，
        if (ApplyNewFriendStatus.HAVE_AGREE.getValue() == status || ApplyNewFriendStatus.HAVE_OVER.getValue() == status) {
            helper.setVisible(R.id.btn_waite_query, false);
            helper.setVisible(R.id.tv_status, true);
            helper.setText(R.id.tv_status, ApplyNewFriendStatus.getDescByValue(status));
        } else {
            helper.setVisible(R.id.btn_waite_query, true);
            helper.setVisible(R.id.tv_status, false);
            helper.addOnClickListener(R.id.btn_waite_query);
        }

        // These ids are reported through the adapter's child-click callback, so the host tells
        // delete, row and button taps apart by view id.
        helper.addOnClickListener(R.id.btn_delete);
        helper.addOnClickListener(R.id.rl_content);
        helper.addOnClickListener(R.id.btn_waite_query);
    }
}
