/*
 * Builds the list header from its own layout and keeps the last card shown, which the QR code and
 * share actions read. Search, contact and scan taps are passed back to ApplyNewFriendListActivity,
 * which handles their results. showQrCode builds a code from CARD_URL plus a user id, the same
 * prefix the activity accepts when a scan comes back.
 */
package com.hm.iou.msg.business.apply.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hm.iou.msg.bean.UserCardBean;
import com.hm.iou.professional.R;
import com.hm.iou.scancode.QRCodeEncoder;
import com.hm.iou.sharedata.model.SexEnum;
import com.hm.iou.tools.ImageLoader;
import com.hm.iou.uikit.CircleImageView;

import butterknife.ButterKnife;

/**
 * The friend-request list's header: one's own card with its QR code, and the ways to add a
 * friend (search, phone contacts, scan a QR code, share one's own card).
 */
public class HeaderHelper {

    /** Scanning a user's QR code opens this page through the Router. */
    static final String CARD_URL = "hmiou://m.54jietiao.com/message/firend_detail?userId=";

    CircleImageView mIvHeader;
    ImageView mIvSex;
    TextView mTvNickname;
    TextView mTvShowId;
    ImageView mIvQrCode;

    private final ApplyNewFriendListActivity mActivity;
    private final View mView;
    private UserCardBean mCard;

    HeaderHelper(ApplyNewFriendListActivity activity, ViewGroup parent) {
        mActivity = activity;
        // Inflated with the list as parent but not attached, since the adapter adds it as a header
        // view itself.
        mView = LayoutInflater.from(activity).inflate(R.layout.msgcenter_layout_apply_new_friend_header, parent, false);
        // ButterKnife binds this helper's view fields against the inflated header.
        ButterKnife.bind(this, mView);
    }

    View getView() {
        return mView;
    }

    void showCard(UserCardBean card) {
        // Stored before drawing so the QR code and share actions work once a card has been shown;
        // until then both do nothing.
        mCard = card;
        ImageLoader.getInstance(mActivity).displayImage(card.getAvatarUrl(), mIvHeader,
                R.mipmap.uikit_icon_header_unknow, R.mipmap.uikit_icon_header_unknow);
        if (card.getSex() == SexEnum.MALE.getValue()) {
            mIvSex.setVisibility(View.VISIBLE);
            mIvSex.setImageResource(R.mipmap.uikit_ic_gender_man);
        } else if (card.getSex() == SexEnum.FEMALE.getValue()) {
            mIvSex.setVisibility(View.VISIBLE);
            mIvSex.setImageResource(R.mipmap.uikit_ic_gender_woman);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so an unknown sex leaves the
            // layout unchanged.
            mIvSex.setVisibility(View.INVISIBLE);
        }
        mTvNickname.setText(card.getNickName());
        mTvShowId.setText("ID：" + card.getShowId());
    }

    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_qr_code) {
            showMyQrCode();
        } else if (id == R.id.ll_search) {
            final EditText input = new EditText(mActivity);
            input.setHint("手机号/ID");
            // The typed text goes to the activity's search as it is; the presenter strips it to
            // digits.
            new AlertDialog.Builder(mActivity)
                    .setTitle("查找用户")
                    .setView(input)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("查找", (dialog, which) -> mActivity.searchUser(input.getText().toString()))
                    .show();
        } else if (id == R.id.ll_mobile_contract) {
            mActivity.pickContact();
        } else if (id == R.id.ll_sweep_qr_code) {
            mActivity.scanQrCode();
        } else if (id == R.id.ll_add_my_self) {
            // Sharing needs the card to be loaded; it sends plain text with the show id through
            // the system chooser.
            if (mCard != null) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, "我的ID：" + mCard.getShowId() + "，搜索ID加我为好友");
                mActivity.startActivity(Intent.createChooser(send, "让好友添加我"));
            }
        }
    }

    private void showMyQrCode() {
        if (mCard == null) {
            return;
        }
        showQrCode(mActivity, mCard.getUserId());
    }

    /** Shows the QR code of the user's card (the card link with the user id) in a dialog. */
    public static void showQrCode(Context context, String userId) {
        // Turns 200 dp into pixels by screen density; at density 3 that gives a code of 600 by 600
        // pixels.
        int size = (int) (200 * context.getResources().getDisplayMetrics().density);
        // The code holds CARD_URL plus the id, so scanning it in this screen passes the activity's
        // prefix check and opens that user's card.
        Bitmap bitmap = QRCodeEncoder.createQRCode(CARD_URL + userId, size, size, null);
        ImageView image = new ImageView(context);
        image.setImageBitmap(bitmap);
        new AlertDialog.Builder(context)
                .setTitle("我的二维码")
                .setView(image)
                .setPositiveButton("关闭", null)
                .show();
    }
}
