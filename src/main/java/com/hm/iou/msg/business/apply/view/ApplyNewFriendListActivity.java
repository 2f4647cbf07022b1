/*
 * Shows the friend-request list with HeaderHelper's view as its header and hands each tap to the
 * presenter, which calls back through ApplyNewFriendListView. The header reaches back into this
 * activity for search, contact picking and scanning. Their results come in through
 * onActivityResult and end in a search or a Router jump. Every change to the list recounts the red
 * dot from the adapter's data.
 */
package com.hm.iou.msg.business.apply.view;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.msg.bean.UserCardBean;
import com.hm.iou.msg.business.apply.ApplyNewFriendListPresenter;
import com.hm.iou.msg.business.apply.ApplyNewFriendListView;
import com.hm.iou.msg.dict.ApplyNewFriendStatus;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.scancode.view.ScanCodeActivity;
import com.hm.iou.uikit.HMDotTextView;
import com.hm.iou.uikit.dialog.ActionSheetDialog;

import java.util.Collections;
import java.util.List;

/**
 * 新的朋友：头部是自己的名片和加好友的方式，列表是收到的好友申请；红点是等待验证的个数，
 * 列表滚过头部时显示吸顶标题。
 */
public class ApplyNewFriendListActivity extends BaseActivity<ApplyNewFriendListPresenter> implements ApplyNewFriendListView {

    /**
     * Request codes that tell the contact picker's result apart from the scanner's in
     * onActivityResult.
     */
    private static final int REQ_CONTACT = 100;
    private static final int REQ_SCAN = 101;
    /** A share code's link: the borrow note on the code's terms. */
    private static final String BORROW_CODE_URL = "hmiou://m.54jietiao.com/iou_create/elec_borrow_create_by_borrow_code?code_id=";

    RecyclerView mRvMsgList;
    HMDotTextView mTvRedDot;
    TextView mTvSticky;

    private ApplyNewFriendListAdapter mAdapter;
    private HeaderHelper mHeaderHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.msgcenter_activity_apply_new_friend_list;
    }

    @Override
    protected ApplyNewFriendListPresenter initPresenter() {
        return new ApplyNewFriendListPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Kept final so the scroll listener below can ask it which row is first on screen.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvMsgList.setLayoutManager(layoutManager);
        mAdapter = new ApplyNewFriendListAdapter(this);
        mHeaderHelper = new HeaderHelper(this, mRvMsgList);
        // The header becomes the list's first position, which the sticky-title check below relies
        // on.
        mAdapter.addHeaderView(mHeaderHelper.getView());
        mRvMsgList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ApplyNewFriendItem item = mAdapter.getItem(position);
                // getItem gives null for a position with no data item, so such taps are ignored.
                if (item == null) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.btn_waite_query) {
                    mPresenter.agree(item.getUserId());
                } else if (id == R.id.btn_delete) {
                    mPresenter.delete(item.getUserId());
                } else if (id == R.id.rl_content) {
                    openFriendDetail(item.getUserId());
                }
            }
        });
        mRvMsgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Position 0 is the header, so the sticky title appears only once the header has
                // scrolled fully out of view, and hides again when the header returns.
                mTvSticky.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Runs last, after the adapter and header exist, because the presenter's callbacks write
        // into both.
        mPresenter.init();
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_bottom_more) {
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
            // The sheet has a single item, so any selection means clearing all requests.
            builder.setItems(Collections.singletonList("清空好友申请"));
            builder.setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int itemIndex, String itemText) {
                    mPresenter.clearAll();
                }
            });
            builder.create().show();
        } else if (id == R.id.ll_bottom_back) {
            finish();
        }
    }

    void searchUser(String key) {
        mPresenter.searchUser(key);
    }

    void pickContact() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQ_CONTACT);
    }

    void scanQrCode() {
        startActivityForResult(new Intent(this, ScanCodeActivity.class), REQ_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or scanner, or one returning no intent, does nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_SCAN) {
            String result = data.getStringExtra("result_string");
            // Only the app's own card links and borrow-code links are routed; anything else,
            // including a null result, gets a toast.
            if (result != null && (result.startsWith(HeaderHelper.CARD_URL) || result.startsWith(BORROW_CODE_URL))) {
                Router.getInstance().build(result).navigation(this);
            } else {
                toastMessage("无法识别的二维码");
            }
        } else if (requestCode == REQ_CONTACT && data.getData() != null) {
            // A null number from readPhoneNumber still goes on to the presenter, which answers it
            // with its empty-key toast.
            searchUser(readPhoneNumber(data.getData()));
        }
    }

    private String readPhoneNumber(Uri contact) {
        Cursor cursor = getContentResolver().query(contact,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Reads the number column of the first row only; the finally block closes the cursor
            // even if reading throws.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void showMyCard(UserCardBean card) {
        mHeaderHelper.showCard(card);
    }

    @Override
    public void showApplyList(List<ApplyNewFriendItem> list) {
        mAdapter.setNewData(list);
        updateRedDot();
    }

    @Override
    public void removeApply(String userId) {
        mAdapter.removeItemByUserId(userId);
        updateRedDot();
    }

    @Override
    public void openFriendDetail(String userId) {
        // An empty id opens nothing. Otherwise the card link with the id appended is routed, which
        // is the same form the QR codes carry.
        if (!TextUtils.isEmpty(userId)) {
            Router.getInstance().build(HeaderHelper.CARD_URL + userId).navigation(this);
        }
    }

    /** The red dot counts the requests still waiting. */
    private void updateRedDot() {
        int count = 0;
        for (ApplyNewFriendItem item : mAdapter.getData()) {
            if (item.getIStatus() == ApplyNewFriendStatus.WAIT_QUERY.getValue()) {
                count++;
            }
        }
        mTvRedDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 use the dot's overflow display. A count of zero still sets the text "0",
        // but the dot is already hidden.
        if (count > 99) {
            mTvRedDot.showOverflow();
        } else {
            mTvRedDot.setText(String.valueOf(count));
        }
    }
}
