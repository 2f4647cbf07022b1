/*
 * Shows the brief of one electronic IOU, found by its justiceId, and lets the user claim it after
 * confirming the lender's name. On start it reads justiceId and asks the presenter to load the
 * brief. The presenter answers through showIouBrief, which stores the lender name and inserts the
 * detail table, or through showMessageDialog and showWarnDialog. Tapping include opens a name
 * dialog whose input goes to verifyLoaner, and the warning dialog's confirm button calls
 * viewDetail with the same justiceId. Only justiceId is kept across recreation, through the
 * saved-state bundle; loanerName is not.
 */
package com.hm.iou.search.business.elecborrow.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.professional.R;
import com.hm.iou.search.bean.IOUBriefMoney;
import com.hm.iou.search.dialog.CheckIncludeDialog;
import com.hm.iou.search.dialog.elecborrow.GetElecBorrowPresenter;
import com.hm.iou.search.dialog.elecborrow.GetElecBorrowView;
import com.hm.iou.uikit.dialog.CommonDialog;

public class GetElecBorrowActivity extends BaseActivity<GetElecBorrowPresenter> implements GetElecBorrowView {

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * Starts empty, but initEventAndData overwrites it with the intent extra, which is null when
     * the extra is absent.
     */
    private String justiceId = "";  //欠条ID

    /**
     * Only showIouBrief fills this; until it runs, the name dialog gets an empty hint.
     */
    private String loanerName = ""; //出借人姓名

    @Override
    protected int getLayoutId() {
        return R.layout.iousearch_activity_include;
    }

    @Override
    protected GetElecBorrowPresenter initPresenter() {
        return new GetElecBorrowPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        justiceId = getIntent().getStringExtra("justiceId");
        // A saved state takes priority over the intent and uses the key written in
        // onSaveInstanceState. getString gives null if that key is absent.
        if (savedInstanceState != null) {
            justiceId = savedInstanceState.getString("justiceId");
        }

        // The id goes to the presenter without a null check.
        mPresenter.loadIouBrief(justiceId);
    }

    @Override
    public void showMessageDialog(String str) {
        // A single-button dialog with the message centred; no click listener is set.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
        builder.setMessage(str);
        builder.setMessageGravity(Gravity.CENTER);
        builder.setPositiveButton("确定");
        builder.create().show();
    }

    @Override
    public void showWarnDialog() {
        String title = getString(R.string.iousearch_include_elec_borrow_warn_dialog_title);
        String msg = getString(R.string.iousearch_include_elec_borrow_warn_dialog_msg);
        String confirm = getString(R.string.iousearch_include_see_now);
        String cancel = getString(R.string.base_cancel);
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(confirm);
        builder.setNegativeButton(cancel);
        builder.setDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onPosClick() {
                // Reads the justiceId field as it is at the moment the button is pressed.
                mPresenter.viewDetail(justiceId);
            }

            @Override
            public void onNegClick() {
            }
        });
        builder.create().show();
    }

    /**
     * Both buttons lead here, and each branch logs its own tracker event before acting.
     */
    @OnClick({R.id.btn_quit, R.id.btn_include})
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.btn_quit == id) {
            EventTracker.trackEvent(mContext, "include_cancel_click");
            finish();
        } else if (R.id.btn_include == id) {
            //确认出借人姓名
            EventTracker.trackEvent(mContext, "include_get_click");
            CheckIncludeDialog.Builder builder = new CheckIncludeDialog.Builder(mContext);
            builder.setTitle((getString(R.string.iousearch_include_elec_borrow_check_loaner_name)));
            builder.setHint(loanerName);
            builder.setListener(new CheckIncludeDialog.OnConfirmListener() {
                @Override
                public void onConfirm(DialogInterface dialog, String name) {
                    EventTracker.trackEvent(mContext, "include_verify_ok_click");
                    dialog.dismiss();
                    // The name the user typed, not the hint, is what gets sent for checking.
                    mPresenter.verifyLoaner(name);
                }
            });
            builder.show2();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written under the same key that initEventAndData reads back.
        outState.putString("justiceId", justiceId);
    }

    @Override
    public void showIouBrief(IOUBriefMoney iouBrief) {
        EventTracker.trackEvent(mContext, "include_found_iou_count");

        // Stored before the view is built, so a later include tap can offer it as the hint.
        loanerName = iouBrief.getLoanerName();
        ElecBorrowDetailContentViewHelper vh = new ElecBorrowDetailContentViewHelper(mContext);
        // The view is added before bindData fills it. Each call appends another detail view to
        // mFlContent.
        mFlContent.addView(vh.getRootView());
        vh.bindData(iouBrief);
    }
}
