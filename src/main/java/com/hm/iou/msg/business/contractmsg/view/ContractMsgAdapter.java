/*
 * Feeds contract message items into a BaseQuickAdapter list, drawing each one as a row whose time
 * header, unread dot and colours follow the item's flags. removeById and updateItem both find a
 * row with a linear scan for the first item whose id matches. They then change the list through
 * the adapter's own remove and setData, which also tell the RecyclerView about the change.
 */
package com.hm.iou.msg.business.contractmsg.view;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.hm.iou.professional.R;

import java.util.List;

public class ContractMsgAdapter extends BaseQuickAdapter<ContractMsgItem, BaseViewHolder> {

    public ContractMsgAdapter(Context context) {
        // Every row inflates this one layout. mContext is set here because convert reads colours
        // through it.
        super(R.layout.msgcenter_item_contract_msg_list_item);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractMsgItem item) {
        helper.setText(R.id.tv_time, item.getTime());
        // Only rows flagged isShowTime show the time header; the others hide it completely.
        helper.setGone(R.id.tv_time, item.isShowTime());
        helper.setText(R.id.tv_title, item.getITitle());
        helper.setText(R.id.tv_content, item.getIContent());
        // Taps on the content area and the delete button go to the adapter's child-click listener,
        // not to a row click.
        helper.addOnClickListener(R.id.rl_content);
        helper.addOnClickListener(R.id.btn_delete);
        // The dot becomes invisible rather than gone, so read rows keep the same layout width as
        // unread ones.
        helper.setVisible(R.id.view_dot, !item.isRead());

        // Read rows are dimmed: the logo drops to 0.618 alpha and both texts move one step lighter
        // in colour.
        if (item.isRead()) {
            helper.setAlpha(R.id.iv_logo, 0.618f);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.uikit_text_auxiliary));
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.uikit_text_hint));
        } else {
            helper.setAlpha(R.id.iv_logo, 1f);
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.uikit_text_main_content));
            helper.setTextColor(R.id.tv_content, mContext.getResources().getColor(R.color.uikit_text_auxiliary));
        }
    }

    public void removeById(String id) {
        // An empty or null id matches nothing and leaves the list unchanged.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        List<ContractMsgItem> msgItems = getData();
        if (msgItems == null) {
            return;
        }

        // Only the first match is removed; later items with the same id stay.
        int index = -1;
        for (int i = 0; i < msgItems.size(); i++) {
            if (id.equals(msgItems.get(i).getId())) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            // With [A(header), B, C], removing A flags B, giving [B(header), C]. If the removed
            // item is last, its header just disappears.
            if (index + 1 < msgItems.size()) {
                ContractMsgItem removedItem = msgItems.get(index);
                ContractMsgItem nextItem = msgItems.get(index + 1);
                // If the removed item carried a time header, the next item takes it over before
                // the removal.
                if (removedItem.isShowTime()) {
                    nextItem.setShowTime(true);
                }
            }
            remove(index);
        }
    }

    public void updateItem(ContractMsgItem item) {
        // An item without an id cannot be matched, so it is ignored.
        if (item == null || TextUtils.isEmpty(item.getId())) {
            return;
        }

        List<ContractMsgItem> msgItems = getData();
        if (msgItems == null) {
            return;
        }

        int index = -1;
        for (int i = 0; i < msgItems.size(); i++) {
            if (item.getId().equals(msgItems.get(i).getId())) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            // The passed object replaces the old one whole, so its own showTime flag is used
            // instead of the old row's.
            setData(index, item);
        }
    }
}
