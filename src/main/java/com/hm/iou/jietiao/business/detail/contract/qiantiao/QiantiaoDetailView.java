/*
 * Lets DetailPresenter drive the screen. After each load, the presenter calls one status method to
 * pick the state bar, and it shows dialogs with text it has already prepared.
 */
package com.hm.iou.jietiao.business.detail.contract.qiantiao;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.database.table.IouData;
import com.hm.iou.jietiao.business.detailv2.base.ContractListItem;

import java.util.List;

/** The electronic debt note (欠条) detail screen. */
public interface QiantiaoDetailView extends BaseView {

    void setCountdownText(String text);

    /** The debtor has to confirm before the deadline. */
    void showCountdownStatus();

    void showExpiredStatus();

    /** The creditor waits for the debtor and may remind them. */
    void showRemindStatus();

    void setRemindIcon(int resId);

    void showSignTimeoutDialog(String msg);

    /**
     * isInitiator picks the creditor's or the debtor's form of the refused bar.
     */
    void showRefusedStatus(boolean isInitiator);

    /** The debtor signed; the creditor has to sign (签章). */
    void showSignStatus();

    void showUnrelatedStatus();

    void showIouHeader(IouData data);

    /**
     * DetailPresenter passes the debtor's name and the last modify time, joined by a space.
     */
    void showRefusedReasonDialog(String nameAndTime, String reason, boolean isInitiator);

    /** The note is in force: vouchers and comments. */
    void showCommentList();

    void showDeleteDialog(String msg);

    void showHideDialog(CharSequence msg);

    void showPdfShareDialog(String title, String pdfUrl);

    void showShareDialog(String content);

    /** The remind-mode picker with the current mode: 0 on, 1 off. */
    void showSelectDialog(int selectedIndex);

    /**
     * The sign log entries, as the server returned them.
     */
    void showListDialog(List<ContractListItem> list);
}
