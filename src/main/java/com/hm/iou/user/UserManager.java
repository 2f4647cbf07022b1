/*
 * Caches one UserInfo per application and persists it as a JSON string under a single preferences
 * key. Reads load it lazily, once, and saves replace the cache and write it back.
 */
package com.hm.iou.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hm.iou.sharedata.model.UserInfo;

/** Keeps the signed-in user in SharedPreferences (as JSON). */
public class UserManager {

    private static final String PREFS = "user_manager";
    private static final String KEY_USER = "user_info";

    private static UserManager sInstance;

    private final Context mContext;
    private final SharedPreferences mPrefs;
    private final Gson mGson = new Gson();
    private UserInfo mUserInfo;

    private UserManager(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The user manager of the application that the context belongs to. */
    public static synchronized UserManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The instance is rebuilt only when a different application context is passed in.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new UserManager(app);
        }
        return sInstance;
    }

    /** The signed-in user; an empty UserInfo when nobody is signed in. */
    public synchronized UserInfo getUserInfo() {
        if (mUserInfo == null) {
            String json = mPrefs.getString(KEY_USER, null);
            // When nothing is stored, a fresh empty UserInfo is cached but not written to
            // preferences.
            mUserInfo = json == null ? new UserInfo() : mGson.fromJson(json, UserInfo.class);
        }
        // Callers get the cached object itself, so changes they make to it show up in later reads
        // even before saveUserInfo.
        return mUserInfo;
    }

    public synchronized void saveUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        // apply() writes in the background, but the cache already holds the new value, so reads in
        // this process see it at once.
        mPrefs.edit().putString(KEY_USER, mGson.toJson(userInfo)).apply();
    }
}
