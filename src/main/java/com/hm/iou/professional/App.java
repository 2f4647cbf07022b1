package com.hm.iou.professional;

import android.app.Application;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.webview.BaseWebviewActivity;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.loginmodule.business.email.BindEmailActivity;
import com.hm.iou.loginmodule.business.guide.view.GuideActivity;
import com.hm.iou.loginmodule.business.password.view.FindBySMSActivity;
import com.hm.iou.loginmodule.business.password.view.ResetLoginPsdActivity;
import com.hm.iou.loginmodule.business.register.view.RegisterByMobileActivity;
import com.hm.iou.loginmodule.business.register.view.RegisterByWXChatActivity;
import com.hm.iou.loginmodule.business.service.CustomerServiceActivity;
import com.hm.iou.loginmodule.business.tags.AddTagActivity;
import com.hm.iou.router.Router;
import com.hm.iou.userinfo.business.view.AuthenticationInfoActivity;
import com.hm.iou.userinfo.business.view.ChangeAliPayActivity;
import com.hm.iou.userinfo.business.view.ChangeEmailCompleteActivity;
import com.hm.iou.userinfo.business.view.ChangeEmailVerifyActivity;
import com.hm.iou.userinfo.business.view.ChangeMobileCompleteActivity;
import com.hm.iou.userinfo.business.view.ChangeMobileVerifyActivity;
import com.hm.iou.userinfo.business.view.CloseAccountActivity;
import com.hm.iou.userinfo.business.view.CloudSpaceActivity;
import com.hm.iou.userinfo.business.view.CouponListActivity;
import com.hm.iou.userinfo.business.view.ModifyNicknameAndSexActivity;
import com.hm.iou.userinfo.business.view.ModifyPasswordActivity;
import com.hm.iou.userinfo.business.view.MyIncomeActivity;
import com.hm.iou.userinfo.business.view.ProfileActivity;
import com.hm.iou.userinfo.business.view.TellNoAgreeReasonActivity;
import com.hm.iou.userinfo.business.view.TerminateServiceActivity;
import com.hm.iou.userinfo.business.view.UnbindWeixinActivity;
import com.hm.iou.userinfo.business.view.UserBankCardInfoActivity;
import com.hm.iou.userinfo.business.view.UserEmailInfoActivity;
import com.hm.iou.userinfo.business.view.UserHeaderDetailActivity;

/**
 * The Application: sets up the framework (settings with the API server, the IOU database) and
 * registers the screen of each route path.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new BaseBizAppLike(this);
        IouDbHelper.init(this);
        registerRoutes(Router.getInstance());
    }

    /** hmiou://<host>/<path> opens the screen registered for the path. */
    static void registerRoutes(Router router) {
        router.register("webview/index", BaseWebviewActivity.class);
        router.register("login/guide", GuideActivity.class);
        router.register("login/mobile", RegisterByMobileActivity.class);
        router.register("login/wx_register", RegisterByWXChatActivity.class);
        router.register("login/find_by_sms", FindBySMSActivity.class);
        router.register("login/reset_psd", ResetLoginPsdActivity.class);
        router.register("login/bind_email", BindEmailActivity.class);
        router.register("login/customer_service", CustomerServiceActivity.class);
        router.register("login/add_tag", AddTagActivity.class);
        router.register("main/index", MainActivity.class);
        router.register("person/profile", ProfileActivity.class);
        router.register("person/user_avatar", UserHeaderDetailActivity.class);
        router.register("person/modify_nickname_sex", ModifyNicknameAndSexActivity.class);
        router.register("person/change_alipay", ChangeAliPayActivity.class);
        router.register("person/change_mobile_verify", ChangeMobileVerifyActivity.class);
        router.register("person/change_mobile_complete", ChangeMobileCompleteActivity.class);
        router.register("person/change_email_verify", ChangeEmailVerifyActivity.class);
        router.register("person/change_email_complete", ChangeEmailCompleteActivity.class);
        router.register("person/modify_password", ModifyPasswordActivity.class);
        router.register("person/unbind_weixin", UnbindWeixinActivity.class);
        router.register("person/setting", CloseAccountActivity.class);
        router.register("person/no_agree_reason", TellNoAgreeReasonActivity.class);
        router.register("person/terminate_service", TerminateServiceActivity.class);
        router.register("person/authentication_info", AuthenticationInfoActivity.class);
        router.register("person/bank_card_info", UserBankCardInfoActivity.class);
        router.register("person/email_info", UserEmailInfoActivity.class);
        router.register("person/cloud_space", CloudSpaceActivity.class);
        router.register("person/coupon_list", CouponListActivity.class);
        router.register("person/my_income", MyIncomeActivity.class);
    }
}
