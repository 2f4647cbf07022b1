package com.hm.iou.router;

import android.app.Activity;

import com.hm.iou.router.route.RouteBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens screens by URL hmiou://&lt;host&gt;/&lt;path&gt;?k=v: the path picks the Activity registered
 * for it (any host), the query and the builder's values become string extras.
 */
public class Router {

    private static final Router INSTANCE = new Router();

    private final Map<String, Class<? extends Activity>> mRoutes = new HashMap<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    /** Registers a screen under a path such as "main/index". */
    public synchronized void register(String path, Class<? extends Activity> activity) {
        mRoutes.put(trim(path), activity);
    }

    public synchronized Class<? extends Activity> find(String path) {
        return mRoutes.get(trim(path));
    }

    public RouteBuilder build(String url) {
        return new RouteBuilder(url);
    }

    private static String trim(String path) {
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }
}
