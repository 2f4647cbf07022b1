/*
 * One call: set a new password for a mobile with its checked code.
 */
package com.hm.iou.loginmodule.business.password;

/** What the reset-password screen asks of its presenter. */
public interface ResetLoginPsdContract {

    void resetPsd(String mobile, String code, String password);
}
