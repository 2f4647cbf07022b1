/*
 * Shows the result of a failed face check. The remaining attempt count, the name and the ID number
 * are taken from the intent, or from saved state after recreation, and initView uses them to set
 * which buttons and texts appear. Quit, retry and the name line each send tracking events or call
 * the presenter. The name line opens a dialog where a corrected name can be entered and retried.
 * The back key is disabled, so the user must leave through the buttons.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.facecheck.core.business.FaceCheckFailedView;
import com.hm.iou.facecheck.core.business.presenter.FaceCheckFailedPresenter;
import com.hm.iou.facecheck.core.util.IdCardFormatUtil;
import com.hm.iou.professional.R;

public class FaceCheckFailedActivity extends BaseActivity<FaceCheckFailedPresenter> implements FaceCheckFailedView {

    @BindView(R.id.tv_failedDesc)
    TextView mTvFailedDesc;
    @BindView(R.id.ll_remainderNumber)
    LinearLayout mLlRemainderNumber;
    @BindView(R.id.tv_remainderNumber)
    TextView mTvRemainderNumber;
    @BindView(R.id.tv_quit)
    TextView mTvQuit;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.tv_fail_name)
    TextView mTvUserNameAndId;

    /**
     * Kept as a string and compared literally with "0", "1" and "2", never parsed.
     */
    private String remainderNumber;
    private String idNo;
    private String userName;

    @Override
    protected int getLayoutId() {
        return R.layout.facecheck_activity_face_check_failed;
    }

    @Override
    protected FaceCheckFailedPresenter initPresenter() {
        return new FaceCheckFailedPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        remainderNumber = getIntent().getStringExtra("face_check_remainder_number");
        userName = getIntent().getStringExtra("name");
        idNo = getIntent().getStringExtra("id_no");

        // Saved values override the intent extras after recreation.
        if (savedInstanceState != null) {
            remainderNumber = savedInstanceState.getString("face_check_remainder_number");
            userName = savedInstanceState.getString("name");
            idNo = savedInstanceState.getString("id_no");
        }

        initView();
    }

    @OnClick({R.id.tv_quit, R.id.tv_retry, R.id.tv_fail_name})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_quit) {
            //退出
            if (getString(R.string.facecheck_living_failed_quitByTomorrow).equals(mTvQuit.getText().toString())) {
                EventTracker.trackEvent(mContext, "realname_fail_tomorrow");
            } else{
                EventTracker.trackEvent(mContext, "realname_fail_exit");
            }
            mPresenter.quit();
        } else if (view.getId() == R.id.tv_retry) {
            //再次验证
            EventTracker.trackEvent(mContext, "realname_fail_retry");
            // Retries with the name from the intent or saved state; the edit-name dialog passes
            // its own name instead.
            mPresenter.retry(userName);
        } else if(view.getId() == R.id.tv_fail_name) {
            // 修改姓名
            showEditNameDialog(userName);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("face_check_remainder_number", remainderNumber);
        outState.putString("name", userName);
        outState.putString("id_no", idNo);
    }

    @Override
    public void onBackPressed() {
        //禁止使用返回键
    }

    /**
     * Chooses the layout from the attempt count. Any value other than "0", "1" or "2", null
     * included, leaves the layout's defaults unchanged.
     */
    private void initView() {
        // For "0", retry is hidden, quit shows the "tomorrow" text, the count is shown, and the
        // name line is hidden but still takes up its space.
        if ("0".equals(remainderNumber)) {
            //剩余0次
            mTvQuit.setText(R.string.facecheck_living_failed_quitByTomorrow);
            mTvRetry.setVisibility(View.GONE);
            mTvRemainderNumber.setText(remainderNumber);
            mLlRemainderNumber.setVisibility(View.VISIBLE);
            mTvUserNameAndId.setVisibility(View.INVISIBLE);
        } else if ("1".equals(remainderNumber) || "2".equals(remainderNumber)) {
            mTvRemainderNumber.setText(remainderNumber);
            mLlRemainderNumber.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(idNo)) {
                mTvUserNameAndId.setVisibility(View.VISIBLE);
                // The ID number is passed through IdCardFormatUtil.formatIdNum before it is shown.
                mTvUserNameAndId.setText(userName + " " + IdCardFormatUtil.formatIdNum(idNo));
            } else {
                mTvUserNameAndId.setVisibility(View.INVISIBLE);
            }
        }

    }

    private void showEditNameDialog(String userName) {
        InputNameDialog editNameDialog = new InputNameDialog(this);
        // Pre-fills the dialog with the current name so the user can correct it.
        editNameDialog.setName(userName);
        editNameDialog.setOnConfirmListener(new InputNameDialog.OnConfirmListener() {
            @Override
            public void onConfirm(String userName) {
                // An empty entry shows a toast and sends nothing to the presenter.
                if(TextUtils.isEmpty(userName)) {
                    toastMessage("请输入真实姓名");
                } else {
                    // The edited name is not stored in userName, so the retry button and saved
                    // state still use the earlier name.
                    mPresenter.retry(userName);
                }
            }
        });
        editNameDialog.setCancelable(false);
        editNameDialog.setCanceledOnTouchOutside(true);
        editNameDialog.show();
    }
}
