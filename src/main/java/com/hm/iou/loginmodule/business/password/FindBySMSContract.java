/*
 * The find-password screen's two presenter calls: send an SMS code, then check it.
 */
package com.hm.iou.loginmodule.business.password;

/** What the find-password screen asks of its presenter. */
public interface FindBySMSContract {

    void sendCheckCode(String mobile);

    /** Checks the typed code, then opens the reset screen with it. */
    void checkCode(String mobile, String code);
}
