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
import com.hm.iou.environmentswitch.business.view.EnvironmentSwitchActivity;
import com.hm.iou.signature.business.view.CheckSignPsdActivity;
import com.hm.iou.signature.business.view.CheckSignPsdFromBottomActivity;
import com.hm.iou.signature.business.view.CheckSignPsdV2Activity;
import com.hm.iou.signature.business.view.RealFindSignPsdActivity;
import com.hm.iou.signature.business.view.ResetSignPsdActivity;
import com.hm.iou.signature.business.view.SetSignPsdActivity;
import com.hm.iou.signature.business.view.SignatureListActivity;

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
        router.register("signature/set_sign_psd", SetSignPsdActivity.class);
        router.register("signature/reset_sign_psd", ResetSignPsdActivity.class);
        router.register("signature/check_sign_psd", CheckSignPsdActivity.class);
        router.register("signature/check_sign_psd_v2", CheckSignPsdV2Activity.class);
        router.register("signature/check_sign_psd_from_bottom", CheckSignPsdFromBottomActivity.class);
        router.register("signature/find_sign_psd", RealFindSignPsdActivity.class);
        router.register("signature/signature_list", SignatureListActivity.class);
        router.register("environment/switch", EnvironmentSwitchActivity.class);
    }
}
