/*
 * Builds routes and intents for the IOU screens. The detail and modify methods pick a path by
 * comparing the kind with IOUEnum values, and the draft and create methods add a fixed suffix to
 * the create route. The gallery methods gather picture urls and start ImageGalleryActivity through
 * one private open. The upload chains the file upload into the evidence request, so evidence is
 * added only once the upload has produced a url. All methods are static and hold no state.
 */
package com.hm.iou.jietiao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hm.iou.base.ImageGalleryActivity;
import com.hm.iou.base.file.FileApi;
import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.jietiao.api.IouApi;
import com.hm.iou.jietiao.bean.dict.IOUEnum;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.model.BaseResponse;
import com.hm.iou.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/** Opens the screens the IOU module leads to: the picture gallery, the drafts and the create screens; uploads evidence pictures. */
public class ImageGalleryLauncher {

    private static final String ROUTE = "hmiou://m.router.example/iou_create/";
    private static final String DETAIL_ROUTE = "hmiou://m.router.example/iou/";

    /** The detail screen of the IOU's kind (IOUEnum); kinds without one open nothing. */
    public static void toIouDetail(Context context, String iouId, int kind) {
        // Only six kinds get their own path. Every other value, including electronic borrow notes
        // and unknown numbers, falls through to the v2 electronic borrow detail, so this method
        // always navigates. For example, kind 9 gives the fd contract detail path.
        String path;
        if (kind == IOUEnum.CreditCard.getValue()) {
            path = "card_detail";
        } else if (kind == IOUEnum.PaperRecv.getValue()) {
            path = "paper_receive_detail";
        } else if (kind == IOUEnum.PaperBorrower.getValue()) {
            path = "paper_borrow_detail";
        } else if (kind == IOUEnum.FdContract.getValue()) {
            path = "fd_contract_detail";
        } else if (kind == IOUEnum.FzContract.getValue()) {
            path = "zf_contract_detail";
        } else if (kind == IOUEnum.MoneyQianTiao.getValue()) {
            path = "elec_qiantiao_detail";
        } else {
            path = "elec_borrow_detail_v2";
        }
        Router.getInstance().build(DETAIL_ROUTE + path).withString("iou_id", iouId).navigation(context);
    }

    /** The backup form of the IOU's kind (IOUEnum), to modify it; other kinds open nothing. */
    public static void toModify(Context context, String iouId, int kind) {
        // Five kinds have a backup form; any other kind returns before navigating. For example,
        // kind 2 builds the create route plus "paper_receive" plus the "_create_or_modic_receipt"
        // suffix.
        String path;
        if (kind == IOUEnum.CreditCard.getValue()) {
            path = "card";
        } else if (kind == IOUEnum.PaperRecv.getValue()) {
            path = "paper_receive";
        } else if (kind == IOUEnum.PaperBorrower.getValue()) {
            path = "paper_borrow";
        } else if (kind == IOUEnum.FdContract.getValue()) {
            path = "fdcontract";
        } else if (kind == IOUEnum.FzContract.getValue()) {
            path = "zfcontract";
        } else {
            return;
        }
        Router.getInstance().build(ROUTE + path + "_create_or_modic_receipt").withString("iou_id", iouId).navigation(context);
    }

    /** The pictures of the IOU kept locally; with editable they may be deleted. */
    public static void launch(Context context, String iouId, boolean editable) {
        // A null iouId skips the database, and a null record yields an empty list. The gallery
        // still opens, with no pictures, starting at index 0.
        open(context, imageUrls(iouId == null ? null : IouDbHelper.findIouById(iouId)), 0, editable);
    }

    /** The urls of the IOU's pictures; none for no IOU. */
    public static List<String> imageUrls(IouData data) {
        // Always returns a new list, never null, holding the files' values in the order the record
        // keeps them.
        List<String> urls = new ArrayList<>();
        if (data != null && data.getImageFiles() != null) {
            for (IouData.FileEntity file : data.getImageFiles()) {
                urls.add(file.value);
            }
        }
        return urls;
    }

    /**
     * Opens read-only at the given position; urls must not be null, because open turns the list
     * into an array.
     */
    public static void launch(Context context, List<String> urls, int index) {
        open(context, urls, index, false);
    }

    private static void open(Context context, List<String> urls, int index, boolean editable) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra("images", urls.toArray(new String[0]));
        intent.putExtra("index", index);
        // The delete switch is passed as an int, 1 or 0, not as a boolean.
        intent.putExtra("show_delete", editable ? 1 : 0);
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Draft screens reuse the create-or-modify routes and pass the draft id under the same
     * "iou_id" key that an IOU id uses.
     */
    public static void toElecBorrowDraft(Activity activity, String draftId) {
        Router.getInstance().build(ROUTE + "elec_borrow_create_or_modic").withString("iou_id", draftId).navigation(activity);
    }

    public static void toElecReceiptDraft(Activity activity, String draftId) {
        Router.getInstance().build(ROUTE + "elec_receive_create_or_modic_receipt").withString("iou_id", draftId).navigation(activity);
    }

    public static void toElecQiantiaoDraft(Activity activity, String draftId) {
        Router.getInstance().build(ROUTE + "elec_qiantiao_modic").withString("iou_id", draftId).navigation(activity);
    }

    public static void toCreateBorrow(Activity activity) {
        Router.getInstance().build(ROUTE + "elec_borrow_create_prepare").navigation(activity);
    }

    public static void toCreateQiantiao(Activity activity) {
        Router.getInstance().build(ROUTE + "elec_qiantiao_create").navigation(activity);
    }

    public static void toCreateReceipt(Activity activity) {
        // Same route as toElecReceiptDraft, only without an "iou_id" extra.
        Router.getInstance().build(ROUTE + "elec_receive_create_or_modic_receipt").navigation(activity);
    }

    /** Uploads the picture (fileUri) and adds its url as evidence of the IOU, under the name (null: by role) and memo. */
    public static void launchImageUpload(final Context context, String iouId, String fileUri, String name, String memo) {
        // flatMap sends the evidence request only after the upload emits its url. ioMain runs the
        // network work on a background thread and delivers on the main thread, where the toast
        // appears. The context is passed as the subscriber's view only when it is a BaseView.
        FileApi.upload(fileUri)
                .flatMap(url -> IouApi.addEvidence(iouId, url, name, memo))
                .compose(RxSchedulers.<BaseResponse<Integer>>ioMain())
                .subscribeWith(new HttpSubscriber<Integer>(context instanceof BaseView ? (BaseView) context : null) {
                    @Override
                    public void handleResult(Integer data) {
                        ToastUtil.showMessage(context, "凭证已上传");
                    }

                    @Override
                    public void handleException(Throwable e, String code, String msg) {
                    }
                });
    }
}
