/*
 * Presenter calls shared by the mobile and post-WeChat sign-in screens: request an SMS code, then
 * sign in.
 */
package com.hm.iou.loginmodule.business.register;

/** What the two sign-in screens (by mobile, after WeChat) ask of their presenter. */
public interface RegisterContract {

    void sendCheckCode(String mobile);

    /** Registers or signs in the mobile, wxCode (or null) binding a WeChat sign-in; then the home page. */
    void login(String mobile, String checkCode, String password, String wxCode);
}
