/*
 * Shows another user's card, loaded by FriendDetailPresenter each time the page resumes, and
 * routes to the friend-request and report pages with the same user id. What the add button and the
 * report link show depends on the loaded card, so both are set in showCard rather than at start.
 */
package com.hm.iou.msg.business.friend.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.msg.bean.UserCardBean;
import com.hm.iou.msg.business.friend.FriendDetailPresenter;
import com.hm.iou.msg.business.friend.FriendDetailView;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.tools.ImageLoader;
import com.hm.iou.uikit.HMTopBarView;

/**
 * 好友信息（route message/firend_detail, extra "userId"）：头像、昵称、ID；
 * 非好友可“加为好友”（发送验证），他人可被举报。
 */
public class FriendDetailActivity extends BaseActivity<FriendDetailPresenter> implements FriendDetailView {

    public static final String EXTRA_KEY_USER_ID = "userId";
    /**
     * Route prefix shared by the two pages this screen opens; each click appends the page name.
     */
    private static final String ROUTE = "hmiou://m.54jietiao.com/message/";

    private String mUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.msgcenter_activity_friend_detail;
    }

    @Override
    protected FriendDetailPresenter initPresenter() {
        return new FriendDetailPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Read once here; every load and both navigations use this id.
        mUserId = getIntent().getStringExtra(EXTRA_KEY_USER_ID);
        ((HMTopBarView) findViewById(R.id.topbar)).setTitle("详细资料");
        findViewById(R.id.btn_add_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build(ROUTE + "send_verify_request").withString("userId", mUserId).navigation(mContext);
            }
        });
        findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build(ROUTE + "report_user").withString("userId", mUserId).navigation(mContext);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reloaded on return, e.g. after a request was agreed
        mPresenter.getUserCard(mUserId);
    }

    @Override
    public void showCard(UserCardBean card) {
        // The placeholder and the error image are both the unknown-header icon, so a missing
        // avatar url still shows a default header.
        ImageLoader.getInstance(this).displayImage(card.getAvatarUrl(), (ImageView) findViewById(R.id.iv_header),
                R.mipmap.uikit_icon_header_unknow, R.mipmap.uikit_icon_header_unknow);
        ((TextView) findViewById(R.id.tv_nickname)).setText(card.getNickName());
        ((TextView) findViewById(R.id.tv_show_id)).setText("ID：" + card.getShowId());
        // On the user's own card, the add button and the report link are both hidden. On someone
        // else's card both are visible. If that user is already a friend, the button reads 已是好友
        // and is disabled; otherwise it reads 加为好友 and opens the request page.
        Button add = findViewById(R.id.btn_add_friend);
        add.setVisibility(card.isMyself() ? View.GONE : View.VISIBLE);
        add.setEnabled(!card.isFriend());
        add.setText(card.isFriend() ? "已是好友" : "加为好友");
        findViewById(R.id.tv_report).setVisibility(card.isMyself() ? View.GONE : View.VISIBLE);
    }
}
