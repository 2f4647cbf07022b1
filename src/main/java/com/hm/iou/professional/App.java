package com.hm.iou.professional;

import android.app.Application;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.webview.BaseWebviewActivity;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.iouqrcode.business.qj.borrowsquare.view.BorrowSquareIndexActivity;
import com.hm.iou.loginmodule.business.email.BindEmailActivity;
import com.hm.iou.loginmodule.business.guide.view.GuideActivity;
import com.hm.iou.loginmodule.business.password.view.FindBySMSActivity;
import com.hm.iou.loginmodule.business.password.view.ResetLoginPsdActivity;
import com.hm.iou.loginmodule.business.register.view.RegisterByMobileActivity;
import com.hm.iou.loginmodule.business.register.view.RegisterByWXChatActivity;
import com.hm.iou.loginmodule.business.service.CustomerServiceActivity;
import com.hm.iou.loginmodule.business.tags.AddTagActivity;
import com.hm.iou.router.Router;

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
        router.register("ioucode/qjcode_square_home", BorrowSquareIndexActivity.class);
        router.register("login/guide", GuideActivity.class);
        router.register("login/mobile", RegisterByMobileActivity.class);
        router.register("login/wx_register", RegisterByWXChatActivity.class);
        router.register("login/find_by_sms", FindBySMSActivity.class);
        router.register("login/reset_psd", ResetLoginPsdActivity.class);
        router.register("login/bind_email", BindEmailActivity.class);
        router.register("login/customer_service", CustomerServiceActivity.class);
        router.register("login/add_tag", AddTagActivity.class);
        router.register("main/index", MainActivity.class);
    }
}
