/*
 * Each helper builds a router request for one fixed route string and navigates with the caller's
 * context, attaching no extras.
 */
package com.hm.iou.signature;

import android.content.Context;

import com.hm.iou.router.Router;

/** Opens the signature screens. */
public class SignatureNavigator {

    /**
     * Public so other code can navigate to the same routes, for example RESET_SIGN_PSD, which has
     * no helper here.
     */
    public static final String FIND_SIGN_PSD = "hmiou://m.54jietiao.com/signature/find_sign_psd";
    public static final String RESET_SIGN_PSD = "hmiou://m.54jietiao.com/signature/reset_sign_psd";
    public static final String MAKE_SIGNATURE = "hmiou://m.54jietiao.com/signature/make_signature";

    /** Finding the password: last six ID card digits, then a face check. */
    public static void toFindSignPsd(Context context) {
        Router.getInstance().build(FIND_SIGN_PSD).navigation(context);
    }

    /**
     * Opens the make-signature route with no parameters, so the screen gets nothing from here.
     */
    public static void navToMakeSignature(Context context) {
        Router.getInstance().build(MAKE_SIGNATURE).navigation(context);
    }
}
