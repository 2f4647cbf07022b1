/*
 * Calls the launch screen makes on its presenter: first store the host user, then check the game's
 * state.
 */
package com.hm.iou.game.business.launch;

public interface LaunchContract {

    void saveUserInfo(String userId, String token, String mobile, String nickName, String avatarUrl);

    void checkGameStatus();
}
