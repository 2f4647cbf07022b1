/*
 * Shows fixed explanation dialogs for two rows of the borrow note form, each built the same way by
 * one private helper with a single acknowledging button.
 */
package com.hm.iou.create.mvp.elecborrow.helper;

import android.app.Activity;

import com.hm.iou.uikit.dialog.CommonDialog;

/** The explanations of the borrow note form's borrower and notary rows. */
public class ElecBorrowTipHelper {

    public static void showBorrowerNameTip(Activity activity) {
        // Explains in four numbered steps why the borrower drafts the note and how it takes
        // effect.
        show(activity, "借款人", "按国家规定，借条协议内容必须由“借款人”本人亲自起草：\n\n"
                + "第一步：借款人起草协议，签名确认；\n第二步：出借人收到协议，签名确认；\n"
                + "第三步：出借人按协议约定汇出“借款”；\n第四步：借款人收到“借款”，协议生效！");
    }

    public static void showLegalOrganizationNameTip(Activity activity) {
        show(activity, "公证处", "当借款人与出借人在规定时间内签完借条，系统会对协议进行加密，并同步给公证处公证。\n\n"
                + "出借人没按约定汇款，合同失效；超出约定时间汇款，可取消关联；只汇出部分金额的，协议认可已汇款的部分。");
    }

    /**
     * Builds a new dialog on every call and caches nothing, so each tap opens its own dialog.
     */
    private static void show(Activity activity, String title, String message) {
        new CommonDialog.CommonDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("知道了")
                .create().show();
    }
}
