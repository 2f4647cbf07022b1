/*
 * Shows the signed-in user's profile and sends each row tap to the route or picker that changes
 * it. The profile is requested again on every onResume, so changes made on the opened screens
 * appear on return. showProfile fills the rows and keeps the bean in mProfile, which onClick and
 * the city picker read for current values. Until the first answer arrives mProfile is null, so
 * those paths fall back to defaults or do nothing.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.msg.business.apply.view.HeaderHelper;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.tools.ImageLoader;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.dialog.ActionSheetDialog;
import com.hm.iou.user.UserManager;
import com.hm.iou.userinfo.bean.UserProfileBean;
import com.hm.iou.userinfo.business.ProfileContract;
import com.hm.iou.userinfo.business.ProfilePresenter;

import java.util.Arrays;
import java.util.List;

/** The user's profile; each row opens the screen or picker that changes it, or shows the user's card QR code. */
public class ProfileActivity extends BaseActivity<ProfilePresenter> implements ProfileContract.View {

    /**
     * Prefix for every route this class builds, whether through open or directly.
     */
    private static final String HOST = "hmiou://m.54jietiao.com/";

    ImageView mIvAvatar;
    TextView mTvNickname;
    TextView mTvProfileMyAliPay;
    TextView mTvMobile;
    TextView mTvWeixin;
    TextView mTvCity;
    TextView mTvIncome;

    /**
     * Last profile given to showProfile; null until the first answer.
     */
    private UserProfileBean mProfile;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_profile;
    }

    @Override
    protected ProfilePresenter initPresenter() {
        return new ProfilePresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((HMTopBarView) findViewById(R.id.topbar)).setTitle(getString(R.string.person_profile));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetched on each resume, not only at creation, so the rows reflect edits made
        // elsewhere.
        mPresenter.getProfile();
    }

    @Override
    public void showProfile(UserProfileBean profile) {
        mProfile = profile;
        ImageLoader.getInstance(this).displayImage(profile.getAvatarUrl(), mIvAvatar);
        mTvNickname.setText(profile.getNickName());
        // orNotSet swaps an empty Alipay account for the not-set text.
        mTvProfileMyAliPay.setText(orNotSet(profile.getAlipay()));
        mTvMobile.setText(profile.getMobile());
        // Passes a string resource id, chosen by the bound flag.
        mTvWeixin.setText(profile.isWeixinBound() ? R.string.person_weixin_bound : R.string.person_weixin_unbound);
        mTvCity.setText(orNotSet(profile.getCity()));
        mTvIncome.setText(getString(R.string.person_money, profile.getIncome()));
    }

    /**
     * Both null and "" count as empty and give person_not_set.
     */
    private String orNotSet(String value) {
        return TextUtils.isEmpty(value) ? getString(R.string.person_not_set) : value;
    }

    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_profile_avatar) {
            open("person/user_avatar");
        } else if (id == R.id.ll_profile_nickname) {
            // The nickname screen receives the current sex as a string, or "0" before the profile
            // has loaded.
            Router.getInstance().build(HOST + "person/modify_nickname_sex")
                    .withString("sex", mProfile == null ? "0" : String.valueOf(mProfile.getSex()))
                    .navigation(this);
        } else if (id == R.id.ll_profile_my_alipay) {
            // The extra is null when no profile has loaded yet.
            Router.getInstance().build(HOST + "person/change_alipay")
                    .withString("alipay", mProfile == null ? null : mProfile.getAlipay())
                    .navigation(this);
        } else if (id == R.id.ll_profile_mobile) {
            open("person/change_mobile_verify");
        } else if (id == R.id.ll_profile_weixin) {
            // Only a bound account opens the unbind screen; unbound, or not yet loaded, the tap
            // does nothing.
            if (mProfile != null && mProfile.isWeixinBound()) {
                open("person/unbind_weixin");
            }
        } else if (id == R.id.ll_profile_city) {
            showCityPicker();
        } else if (id == R.id.ll_profile_income) {
            open("person/my_income");
        } else if (id == R.id.ll_profile_changepwd) {
            open("person/modify_password");
        } else if (id == R.id.ll_profile_my_qr_code) {
            // The id comes from UserManager, not mProfile, so the QR code can be shown before the
            // profile loads.
            HeaderHelper.showQrCode(this, UserManager.getInstance(this).getUserInfo().getUserId());
        } else if (id == R.id.ll_profile_login_time) {
            if (mProfile != null) {
                // Silently ignored until a profile has loaded.
                toastMessage(getString(R.string.person_login_time_is, mProfile.getLoginTime()));
            }
        }
    }

    private void open(String path) {
        Router.getInstance().build(HOST + path).navigation(this);
    }

    private void showCityPicker() {
        // Choices come from the person_cities array resource.
        final List<String> cities = Arrays.asList(getResources().getStringArray(R.array.person_cities));
        // The preselected index is -1 when no profile is loaded or its city is not in the list,
        // since indexOf returns -1 for a miss.
        new ActionSheetDialog.ActionSheetBuilder(this)
                .setTitle(getString(R.string.person_city))
                .setItems(cities)
                .setSelectedIndex(mProfile == null ? -1 : cities.indexOf(mProfile.getCity()))
                .setOnItemSelectListener(new ActionSheetDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int index, String value) {
                        // Sends the chosen city string; the value passed is the item's text, not
                        // its index.
                        mPresenter.updateCity(value);
                    }
                })
                .create()
                .show();
    }
}
