package com.hm.iou.base;

import android.content.Context;

import com.hm.iou.professional.R;

/**
 * App-wide settings. The Application creates it once; the API server defaults to the string
 * resource api_server and may be set (tests, the start command) before the first request.
 */
public class BaseBizAppLike {

    private static BaseBizAppLike sInstance;

    private final Context mContext;
    private String mApiServer;

    public BaseBizAppLike(Context context) {
        mContext = context.getApplicationContext();
        sInstance = this;
    }

    public static BaseBizAppLike getInstance() {
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    /** Base URL of the API, ending in "/". */
    public String getApiServer() {
        if (mApiServer == null) {
            mApiServer = mContext.getString(R.string.api_server);
        }
        return mApiServer;
    }

    public void setApiServer(String apiServer) {
        mApiServer = apiServer.endsWith("/") ? apiServer : apiServer + "/";
    }

    /** Base of the H5 pages (the same server), without the trailing "/": callers append "/path". */
    public String getH5Server() {
        String server = getApiServer();
        return server.substring(0, server.length() - 1);
    }
}
