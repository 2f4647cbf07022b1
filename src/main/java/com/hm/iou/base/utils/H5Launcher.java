/*
 * Routes a URL through the Router: app-scheme URLs navigate directly, and any other URL opens the
 * webview route with itself as the "url" extra. Help pages build a URL on the H5 server and take
 * the same path.
 */
package com.hm.iou.base.utils;

import android.content.Context;

import com.hm.iou.base.BaseBizAppLike;
import com.hm.iou.router.Router;

/** Opens web pages in the webview screen (route webview/index, extra "url"). */
public class H5Launcher {

    public static final String WEBVIEW_ROUTE = "hmiou://m.router.example/webview/index";

    /** An hmiou:// URL goes to the Router as it is; any other URL opens in the webview screen. */
    public static void openUrl(Context context, String url) {
        // A null URL opens nothing and reports nothing back to the caller.
        if (url == null) {
            return;
        }
        if (url.startsWith("hmiou://")) {
            Router.getInstance().build(url).navigation(context);
        } else {
            Router.getInstance().build(WEBVIEW_ROUTE).withString("url", url).navigation(context);
        }
    }

    /** Opens the server's help page for a topic of a module. */
    public static void openHelpPage(Context context, String key, String module) {
        openUrl(context, BaseBizAppLike.getInstance().getH5Server() + "/apph5/help/index.html?key=" + key + "&module=" + module);
    }
}
