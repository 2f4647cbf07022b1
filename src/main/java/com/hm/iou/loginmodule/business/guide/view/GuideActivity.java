/*
 * Shows three guide images in a pager tied to a dot indicator and offers two ways in. The mobile
 * button routes to the mobile sign-in screen, and any other clicked control starts a WeChat
 * authorisation request. No presenter is used, so initPresenter answers null.
 */
package com.hm.iou.loginmodule.business.guide.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.uikit.CircleIndicator;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Arrays;

/** Guide pages, then sign-in with WeChat or with the mobile. */
public class GuideActivity extends BaseActivity<Object> {

    /**
     * Holds the same route string as ResetLoginPsdPresenter.LOGIN_ROUTE.
     */
    public static final String MOBILE_LOGIN_ROUTE = "hmiou://m.54jietiao.com/login/mobile";

    ViewPager mViewPager;
    CircleIndicator mIndicator;
    Button mBtnWx;
    Button mBtnMobile;
    View mLayoutWxOnly;
    View mLlDecorator;

    @Override
    protected int getLayoutId() {
        return R.layout.loginmodule_activity_guide;
    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mViewPager.setAdapter(new GuidePagerAdapter(this, Arrays.asList(R.drawable.loginmodule_guide_1,
                R.drawable.loginmodule_guide_2, R.drawable.loginmodule_guide_3)));
        mIndicator.setViewPager(mViewPager);
    }

    void onClick(View v) {
        // Only the mobile button is matched by id; any other view reaching here is treated as a
        // WeChat button.
        if (v.getId() == R.id.btn_login_mobile) {
            Router.getInstance().build(MOBILE_LOGIN_ROUTE).navigation(this);
            return;
        }
        // btn_login_wx, btn_guide_wx_only: the WeChat app answers through its own entry screen
        IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.login_wx_app_id));
        // Without the WeChat app installed the request has nowhere to go, so a toast is shown
        // instead.
        if (!api.isWXAppInstalled()) {
            toastMessage(R.string.login_wx_not_installed);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }
}
