/*
 * Stand-in for the Umeng share SDK's DeviceConfig: the application context the SDK keeps, set when
 * UMShareAPI or ShareAction is first used.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public class DeviceConfig {

    public static Context context;
}
