/*
 * Profile completion screen that starts from the stored user's nickname and avatar. It lets the
 * user pick a new avatar image, rename through ModifyNameDialog2 and toggle tags from a
 * string-array resource, then submits the nickname, avatar and picked tags to AddTagPresenter. The
 * tag adapter and the click listener share mSelected: clicks change it and convert reads it to set
 * each check mark.
 */
package com.hm.iou.loginmodule.business.tags;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.sharedata.model.UserInfo;
import com.hm.iou.tools.ImageLoader;
import com.hm.iou.user.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Completes the profile: avatar, nickname (ModifyNameDialog2) and the tags picked in the list. */
public class AddTagActivity extends BaseActivity<AddTagPresenter> {

    /**
     * Request code that onActivityResult matches to know the result is the avatar pick.
     */
    private static final int REQ_AVATAR = 1;

    ImageView mIvAvatar;
    TextView mTvNickname;
    RecyclerView mRvTagList;
    Button mBtnSubmit;

    /**
     * Starts as the stored avatar and is replaced by the picked image's URI string; it is
     * submitted as is.
     */
    private String mAvatarUrl;
    /**
     * Picked tags in tap order. A tag appears at most once, because a tap removes it if present
     * and adds it otherwise.
     */
    private final List<String> mSelected = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.loginmodule_activity_add_tag;
    }

    @Override
    protected AddTagPresenter initPresenter() {
        return new AddTagPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Dereferenced at once, so a user must already be stored before this screen opens.
        UserInfo user = UserManager.getInstance(this).getUserInfo();
        mTvNickname.setText(user.getNickName());
        mAvatarUrl = user.getAvatarUrl();
        if (!TextUtils.isEmpty(mAvatarUrl)) {
            ImageLoader.getInstance(this).displayImage(mAvatarUrl, mIvAvatar);
        }
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.loginmodule_item_tag, Arrays.asList(getResources().getStringArray(R.array.login_tags))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                CheckedTextView tag = helper.getView(R.id.tv_tag);
                tag.setText(item);
                // The check mark comes only from mSelected, so a rebound row always matches the
                // selection.
                tag.setChecked(mSelected.contains(item));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                String tag = (String) a.getItem(position);
                // Acts as a toggle: tapping an unselected A on an empty list gives [A], and
                // tapping it again removes it, giving [].
                if (!mSelected.remove(tag)) {
                    mSelected.add(tag);
                }
                // Rebinds just that row, so convert redraws its check mark.
                a.notifyItemChanged(position);
            }
        });
        mRvTagList.setLayoutManager(new LinearLayoutManager(this));
        mRvTagList.setAdapter(adapter);
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tag_avatar:
                // The image the system picker returns comes back through onActivityResult under
                // REQ_AVATAR.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQ_AVATAR);
                break;
            case R.id.tv_tag_nickname:
                ModifyNameDialog2 dialog = new ModifyNameDialog2(this);
                dialog.setOnNameListener(new ModifyNameDialog2.NameInputListener() {
                    @Override
                    public void onNameConfirmed(String str) {
                        // The name only lands in the text view; submit reads it back from there.
                        mTvNickname.setText(str);
                    }
                });
                dialog.show();
                break;
            case R.id.btn_tag_submit:
                // The trimmed text covers both the stored name and one set by the dialog; an empty
                // one is refused.
                String nickName = mTvNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    toastMessage(R.string.login_input_nickname);
                } else {
                    mPresenter.submit(nickName, mAvatarUrl, mSelected);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data or URI, or another request or result code, leaves the current avatar
        // untouched.
        Uri uri = data == null ? null : data.getData();
        if (requestCode == REQ_AVATAR && resultCode == RESULT_OK && uri != null) {
            mAvatarUrl = uri.toString();
            ImageLoader.getInstance(this).displayImage(mAvatarUrl, mIvAvatar);
        }
    }
}
