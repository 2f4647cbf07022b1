/*
 * Stand-in for the push SDK's PushManager, which can't be had: it keeps the user id, token and
 * game session (jwd) that the app hands it, the ids the push service would register the device
 * under. Nothing is pushed.
 */
package com.hm.iou.push;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String userId;
    private String token;
    private String jwd;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setJwd(String jwd) {
        this.jwd = jwd;
    }
}
