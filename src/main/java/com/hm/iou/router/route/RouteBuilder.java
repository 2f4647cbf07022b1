package com.hm.iou.router.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.hm.iou.router.Router;

import java.util.ArrayList;

/** One navigation: a route URL plus extras; navigation() opens the registered screen. */
public class RouteBuilder {

    private static final String TAG = "Router";

    private final String mUrl;
    private final Bundle mExtras = new Bundle();

    public RouteBuilder(String url) {
        mUrl = url;
    }

    public RouteBuilder withString(String key, String value) {
        mExtras.putString(key, value);
        return this;
    }

    public RouteBuilder withStringList(String key, ArrayList<String> value) {
        mExtras.putStringArrayList(key, value);
        return this;
    }

    public RouteBuilder withParcelable(String key, Parcelable value) {
        mExtras.putParcelable(key, value);
        return this;
    }

    public void navigation(Context context) {
        Intent intent = makeIntent(context);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the screen for a result when context is an Activity, else just opens it. */
    public void navigation(Context context, int requestCode) {
        if (context instanceof Activity) {
            Intent intent = makeIntent(context);
            if (intent != null) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        } else {
            navigation(context);
        }
    }

    private Intent makeIntent(Context context) {
        Uri uri = mUrl == null ? null : Uri.parse(mUrl);
        Class<? extends Activity> target = uri == null || uri.getPath() == null ? null : Router.getInstance().find(uri.getPath());
        if (target == null) {
            Log.w(TAG, "no screen for route " + mUrl);
            return null;
        }
        Intent intent = new Intent(context, target);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        intent.putExtras(mExtras);
        return intent;
    }
}
