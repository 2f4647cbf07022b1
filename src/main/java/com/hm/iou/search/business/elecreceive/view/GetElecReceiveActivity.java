/*
 * Shows the brief of one electronic receipt, found by justiceId, and lets the user claim it after
 * confirming the returner's name. Startup reads justiceId and asks the presenter for the brief.
 * showIouBrief stores the sender name and inserts the receipt table, while showMessageDialog and
 * showWarnDialog show the presenter's other results. The include button opens a name dialog whose
 * input goes to the presenter's verifyLoaner, and the warning dialog's confirm button calls
 * viewDetail with the same id. Only justiceId survives recreation, through the saved-state bundle.
 */
package com.hm.iou.search.business.elecreceive.view;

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
import com.hm.iou.search.dialog.elecreceive.GetElecReceivePresenter;
import com.hm.iou.search.dialog.elecreceive.GetElecReceiveView;
import com.hm.iou.uikit.dialog.CommonDialog;

public class GetElecReceiveActivity extends BaseActivity<GetElecReceivePresenter> implements GetElecReceiveView {

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;

    /**
     * initEventAndData replaces this with the intent extra, which may be null.
     */
    private String justiceId = "";  //欠条ID

    /**
     * Only showIouBrief sets this, and the include dialog uses it as its hint.
     */
    private String senderName = ""; //归还人姓名

    @Override
    protected int getLayoutId() {
        return R.layout.iousearch_activity_include;
    }

    @Override
    protected GetElecReceivePresenter initPresenter() {
        return new GetElecReceivePresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        justiceId = getIntent().getStringExtra("justiceId");
        // Saved state wins over the intent; both use the justiceId key.
        if (savedInstanceState != null) {
            justiceId = savedInstanceState.getString("justiceId");
        }

        mPresenter.loadIouBrief(justiceId);
    }

    @Override
    public void showIouBrief(IOUBriefMoney iouBrief) {
        EventTracker.trackEvent(mContext, "include_found_receive_count");

        // Stored first, so a later include tap can offer it as the hint.
        senderName = iouBrief.getSenderName();
        ElecReceiveDetailContentViewHelper vh = new ElecReceiveDetailContentViewHelper(mContext);
        // Added before binding. Each call appends one more receipt view to mFlContent.
        mFlContent.addView(vh.getRootView());
        vh.bindData(iouBrief);
    }

    @Override
    public void showMessageDialog(String str) {
        // A single-button dialog with the message centred and no listener.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
        builder.setMessage(str);
        builder.setMessageGravity(Gravity.CENTER);
        builder.setPositiveButton("确定");
        builder.create().show();
    }

    @Override
    public void showWarnDialog() {
        String title = getString(R.string.iousearch_include_elec_receive_warn_dialog_title);
        String msg = getString(R.string.iousearch_include_elec_receive_warn_dialog_msg);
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
                // Reads justiceId at click time.
                mPresenter.viewDetail(justiceId);
            }

            @Override
             public void onNegClick() {
            }
        });
        builder.create().show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that initEventAndData reads.
        outState.putString("justiceId", justiceId);
    }

    @OnClick({R.id.btn_quit, R.id.btn_include})
    public void onClick(View view) {
        // Neither branch logs a tracker event here.
        int id = view.getId();
        if (R.id.btn_quit == id) {
            finish();
        } else if (R.id.btn_include == id) {
            CheckIncludeDialog.Builder builder = new CheckIncludeDialog.Builder(mContext);
            builder.setTitle((getString(R.string.iousearch_include_elec_borrow_check_return_personal_name)));
            builder.setHint(senderName);
            builder.setListener(new CheckIncludeDialog.OnConfirmListener() {
                @Override
                public void onConfirm(DialogInterface dialog, String name) {
                    dialog.dismiss();
                    // The typed name, not the hint, goes to verifyLoaner.
                    mPresenter.verifyLoaner(name);
                }
            });
            builder.show2();
        }
    }
}
