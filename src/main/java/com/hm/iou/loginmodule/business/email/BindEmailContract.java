/*
 * Two calls: request a code for an email, then bind the email with that code.
 */
package com.hm.iou.loginmodule.business.email;

/** What the bind-email screen asks of its presenter. */
public interface BindEmailContract {

    void sendEmailCode(String email);

    void bindEmail(String email, String code);
}
