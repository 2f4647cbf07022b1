/*
 * Static entry points that start the create module's screens with the extras each one expects.
 * Methods taking a requestCode start the screen for a result, so answers arrive in the caller's
 * onActivityResult under the keys each one names; the others only start the screen. Web pages go
 * through H5Launcher with a tag query parameter, so a page's bridge answer can be matched to its
 * page. The sign password page goes through the Router instead of an explicit Intent.
 */
package com.hm.iou.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hm.iou.base.ImageGalleryActivity;
import com.hm.iou.base.utils.H5Launcher;
import com.hm.iou.create.bean.PayByConfirmElecBorrowPDFParamBean;
import com.hm.iou.create.bean.PayByCreateElecBorrowPDFParamBean;
import com.hm.iou.create.bean.ElecReceiveVipCardInfo;
import com.hm.iou.create.bean.PayByCreateElecQianTiaoPDFParamBean;
import com.hm.iou.create.bean.PayByCreateElecReceivePDFParamBean;
import com.hm.iou.create.business.comm.SelectContactsHistoryActivity;
import com.hm.iou.create.business.elecborrow.qjcode.QJCodePayByConfirmActivity;
import com.hm.iou.create.business.elecborrow.view.PayByConfirmPDFActivity;
import com.hm.iou.create.business.elecborrow.view.PayByCreatePDFActivity;
import com.hm.iou.create.business.elecborrow.view.input.InputReturnTypeActivity;
import com.hm.iou.create.business.elecreceive.view.PayByCreateElecReceivePDFActivity;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.create.business.agency.view.input.InputLatestReturnTimeActivity;
import com.hm.iou.create.business.comm.InputRemarkActivity;

/** Opens the screens the create module's forms use. */
public class CreateRouter {

    /** Shows the pictures from the index, read-only. */
    public static void openImagePreview(Activity activity, String[] urls, int index) {
        // No requestCode here, so nothing comes back; the overload with one adds "show_delete" and
        // starts the gallery for a result.
        activity.startActivity(new Intent(activity, ImageGalleryActivity.class)
                .putExtra("images", urls)
                .putExtra("index", index));
    }

    /**
     * Opens a treaty page; the page answers through its JS bridge as a JsEvent of the tag
     * ("1" agreed, "2" refused), which the tag in the URL names for it.
     */
    public static void openWebPage(Activity activity, String url, String tag) {
        H5Launcher.openUrl(activity, url + (url.contains("?") ? "&" : "?") + "tag=" + tag);
    }

    /** Picks the return way; the result carries "return_type" (ReturnWayEnumV2). */
    public static void toSelectReturnWay(Activity activity, ReturnWayEnumV2 returnWay, int requestCode) {
        activity.startActivityForResult(new Intent(activity, InputReturnTypeActivity.class)
                .putExtra("return_type", returnWay), requestCode);
    }

    /** Pays the signing fee of a borrow note draft, then signs it. */
    public static void toPayByCreateElecBorrowPdf(Context context, PayByCreateElecBorrowPDFParamBean param, boolean byBorrowCode) {
        // The borrow-code flag travels alongside the draft, so one pay screen serves both ways of
        // making the draft.
        context.startActivity(new Intent(context, PayByCreatePDFActivity.class)
                .putExtra("iou_info", param)
                .putExtra("is_created_by_borrow_code", byBorrowCode));
    }

    /** Pays the signing fee of an owe note draft, then signs it. */
    public static void toPayByCreateElecQianTiaoPdf(Context context, PayByCreateElecQianTiaoPDFParamBean param) {
        // Named in full because PayByCreatePDFActivity is already imported from the elecborrow
        // package; both classes receive the draft as "iou_info".
        context.startActivity(new Intent(context,
                com.hm.iou.create.business.elecqiantiao.view.PayByCreatePDFActivity.class).putExtra("iou_info", param));
    }

    /** Signs a receipt draft: pays the signing fee, or signs with the VIP card when there is one. */
    public static void toPayByCreateElecReceivePdf(Context context, PayByCreateElecReceivePDFParamBean param, ElecReceiveVipCardInfo vipCard) {
        context.startActivity(new Intent(context, PayByCreateElecReceivePDFActivity.class)
                .putExtra("iou_info", param)
                .putExtra("vip_card_info", vipCard));
    }

    /** The lender pays the signing fee of a borrow note awaiting them and confirms it; a note of the borrow square on its QJ-code page. */
    public static void toPayByConfirmElecBorrowPdf(Context context, PayByConfirmElecBorrowPDFParamBean param, boolean qjCode) {
        // qjCode only picks the screen class; both screens receive the same "iou_info" extra.
        context.startActivity(new Intent(context, qjCode ? QJCodePayByConfirmActivity.class : PayByConfirmPDFActivity.class)
                .putExtra("iou_info", param));
    }

    /** Picks a person from the user's contract history; the result carries "name" and "idcard". */
    public static void toSelectHistoryContact(Activity activity, int requestCode) {
        // No extras are sent; the picked person comes back only in the result.
        activity.startActivityForResult(new Intent(activity, SelectContactsHistoryActivity.class), requestCode);
    }

    /** The sign password page; the result carries "pwd" and "sign_id". */
    public static void toSignPwdPage(Activity activity, int requestCode) {
        Router.getInstance().build("hmiou://m.router.example/signature/check_sign_psd_v2")
                .navigation(activity, requestCode);
    }

    /** Shows the pictures from the index; those deleted come back as "delete_urls". */
    public static void openImagePreview(Activity activity, String[] urls, int index, int requestCode) {
        // Same extras as the other overload plus "show_delete", carried as the int 1, and started
        // for a result so deletions can come back.
        activity.startActivityForResult(new Intent(activity, ImageGalleryActivity.class)
                .putExtra("images", urls)
                .putExtra("index", index)
                .putExtra("show_delete", 1), requestCode);
    }

    /** Picks the contract's end date (yyyy-MM-dd), returned as "end_date". */
    public static void openEndAlertDatePicker(Activity activity, String date, int requestCode) {
        // The agency module's latest-return-time screen is reused through its key and title
        // extras; "end_date" serves both as EXTRA_KEY and as the key of the current date.
        activity.startActivityForResult(new Intent(activity, InputLatestReturnTimeActivity.class)
                .putExtra(InputLatestReturnTimeActivity.EXTRA_KEY, "end_date")
                .putExtra(InputLatestReturnTimeActivity.EXTRA_TITLE, "合同到期日")
                .putExtra("end_date", date), requestCode);
    }

    /** Edits the remark, returned as "remark". */
    public static void openRemarkInput(Activity activity, String remark, int requestCode) {
        // The current text goes out under "remark", the same key the edited text comes back under.
        activity.startActivityForResult(new Intent(activity, InputRemarkActivity.class)
                .putExtra("remark", remark), requestCode);
    }
}
