/*
 * Shows the friend-request form for the user named in the intent and pre-fills the message from
 * the signed-in user's nickname. When send is tapped, it hands the typed text to
 * SendVerifyRequestPresenter.
 */
package com.hm.iou.msg.business.friend.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.msg.business.friend.SendVerifyRequestPresenter;
import com.hm.iou.msg.business.friend.SendVerifyRequestView;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.user.UserManager;

/** 发送好友验证申请：extra "userId" 是对方；验证信息预填“我是<昵称>”。 */
public class SendVerifyRequestActivity extends BaseActivity<SendVerifyRequestPresenter> implements SendVerifyRequestView {

    public static final String EXTRA_KEY_USER_ID = "userId";

    EditText mEtContent;
    Button mBtnSend;

    private String mUserId;

    @Override
    protected int getLayoutId() {
        return R.layout.msgcenter_activity_send_verify_request;
    }

    @Override
    protected SendVerifyRequestPresenter initPresenter() {
        return new SendVerifyRequestPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mUserId = getIntent().getStringExtra(EXTRA_KEY_USER_ID);
        ((HMTopBarView) findViewById(R.id.topbar)).setTitle("好友验证");
        UserInfo me = UserManager.getInstance(this).getUserInfo();
        // This runs only on a fresh start; after a restore, the edit box keeps whatever the user
        // had typed. With no signed-in user or no nickname, the box starts empty.
        if (savedInstanceState == null && me != null && me.getNickName() != null) {
            mEtContent.setText("我是" + me.getNickName());
            // Puts the cursor after the prefilled text: a four-char nickname gives six chars, so
            // the cursor sits at 6.
            mEtContent.setSelection(mEtContent.length());
        }
    }

    void onClick(View view) {
        if (view.getId() == R.id.btn_verify_send) {
            mPresenter.sendVerifyRequest(mUserId, mEtContent.getText().toString());
        }
    }
}
