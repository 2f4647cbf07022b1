/*
 * Lets the user pick a career type, either worker or student. Each choice records a tracking event
 * and passes the matching UserTypeEnum to the presenter. The "why" item opens a dialog that
 * explains real-name verification. The screen slides up from the bottom when it opens and slides
 * back down when it finishes: the open transition is set in getLayoutId and the close transition
 * right after super.finish().
 */
package com.hm.iou.facecheck.authen.business.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.facecheck.core.business.CareerTypeView;
import com.hm.iou.facecheck.core.business.presenter.CareerTypeSelectPresenter;
import com.hm.iou.facecheck.dict.UserTypeEnum;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.dialog.CommonDialog;

public class CareerTypeSelectActivity extends BaseActivity<CareerTypeSelectPresenter> implements CareerTypeView {

    @Override
    protected int getLayoutId() {
        //下面对Activity的打开动画做自定义处理
        overridePendingTransition(R.anim.uikit_activity_open_from_bottom, 0);
        return R.layout.facecheck_activity_career_type_select;
    }

    @Override
    protected CareerTypeSelectPresenter initPresenter() {
        return new CareerTypeSelectPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mPresenter.init();
    }

    @Override
    public void finish() {
        // The close animation is set after super.finish() so that it applies to this activity's
        // exit.
        super.finish();
        //下面对Activity的关闭动画做自定义处理
        overridePendingTransition(0, R.anim.uikit_activity_to_bottom);
    }

    @OnClick({R.id.tv_why, R.id.tv_worker, R.id.tv_student})
    public void onClick(View view) {
        // Any id that is not listed in @OnClick matches no branch and does nothing.
        if (view.getId() == R.id.tv_why) {
            showRealNameDialog();
        } else if (view.getId() == R.id.tv_worker) {
            EventTracker.trackEvent(mContext, "realname_work");
            mPresenter.selectUserType(UserTypeEnum.Employee);
        } else if (view.getId() == R.id.tv_student) {
            EventTracker.trackEvent(mContext, "realname_student");
            mPresenter.selectUserType(UserTypeEnum.Student);
        }
    }

    /**
     * 显示"为什么要实名"Dialog
     */
    private void showRealNameDialog() {
        // The message string is also the default explanation in CheckFaceCheckInfoActivity's
        // real-name dialog.
        String title = getString(R.string.facecheck_realname_dialog_title);
        String msg = getString(R.string.facecheck_realname_dialog_msg);
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("知道了");
        Dialog dialog = builder.create();
        dialog.show();
    }
}
