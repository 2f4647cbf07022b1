/*
 * Shows the name, number and expiry of an updated ID card taken from the launch intent. On the
 * complete action it notifies FaceCheckHelper and closes.
 */
package com.hm.iou.facecheck.authen.business.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hm.iou.base.BaseActivity;
import com.hm.iou.facecheck.FaceCheckHelper;
import com.hm.iou.facecheck.core.contract.presenter.IDCardUpdatePresenter;
import com.hm.iou.professional.R;

public class IDCardUpdateSuccActivity extends BaseActivity {

    @BindView(R.id.tv_idcard_name)
    TextView mTvName;
    @BindView(R.id.tv_idcard_no)
    TextView mTvIdNo;
    @BindView(R.id.tv_idcard_date)
    TextView mTvDate;

    @Override
    protected int getLayoutId() {
        return R.layout.facecheck_activity_idcard_update_succ;
    }

    @Override
    protected IDCardUpdatePresenter initPresenter() {
        // No presenter is created; the screen only formats intent extras.
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String idNo = intent.getStringExtra("id_no");
        String date = intent.getStringExtra("date");
        // If any of the three extras is missing or empty, the screen closes at once without
        // filling the views.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo) || TextUtils.isEmpty(date)) {
            finish();
        } else {
            mTvName.setText("姓名：" + name);
            mTvIdNo.setText("编号：" + idNo);
            // A 17-character date is split by position: characters 9 to 12 give the year, 13 to 14
            // the month and 15 to 16 the day, so a value ending in 20301231 prints 2030年12月31日过期.
            // Any other length is shown unchanged.
            if (date.length() == 17) {
                String year = date.substring(9, 13);
                String month = date.substring(13, 15);
                String day = date.substring(15, 17);
                mTvDate.setText(String.format("期限：%s年%s月%s日过期", year, month, day));
            } else {
                mTvDate.setText("期限：" + date);
            }
            // The complete view is looked up directly rather than bound, and gets its listener
            // only when the extras are valid.
            findViewById(R.id.tv_idcard_complete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FaceCheckHelper.onUpdateComplete();
                    finish();
                }
            });
        }
    }
}
