package com.hm.iou.professional;

import android.app.Application;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.base.webview.BaseWebviewActivity;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.game.business.launch.LaunchActivity;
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
        router.register("game/index", LaunchActivity.class);
    }
}
