package com.hm.iou.professional;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.hm.iou.router.Router;
import com.hm.iou.user.UserManager;

/**
 * The launcher: the guide on the first run, then the sign-in while nobody is signed in, else the
 * home page.
 */
public class LauncherActivity extends Activity {

    private static final String PREFS = "launcher";
    private static final String KEY_GUIDE_SHOWN = "guide_shown";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        String path;
        if (!prefs.getBoolean(KEY_GUIDE_SHOWN, false)) {
            prefs.edit().putBoolean(KEY_GUIDE_SHOWN, true).apply();
            path = "login/guide";
        } else if (TextUtils.isEmpty(UserManager.getInstance(this).getUserInfo().getToken())) {
            path = "login/mobile";
        } else {
            path = "main/index";
        }
        Router.getInstance().build("hmiou://m.54jietiao.com/" + path).navigation(this);
        finish();
    }
}
