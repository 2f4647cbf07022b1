/*
 * Offers two ways to give a platform name, typing it or tapping a row of a list fetched from the
 * server, on the same layout as the other agency input screens. Both ways end in finishWith, so
 * the result is built in one place. The two work independently: OK depends only on non-blank text,
 * and the list fills in whenever the request answers.
 */
package com.hm.iou.create.business.agency.view.input;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.comm.SimpleTextWatcher;
import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.create.api.BackupApi;
import com.hm.iou.create.business.agency.view.AgencyPlatform;
import com.hm.iou.create.business.agency.view.AgencyPlatformAdapter;
import com.hm.iou.professional.R;

import java.util.List;

/**
 * The lending platform: typed, or chosen from the server's platform list. Returns
 * "platform_name" with RESULT_OK.
 */
public class InputCustomPlatformActivity extends BaseActivity {

    private EditText mEtInput;
    private Button mBtnOk;
    private AgencyPlatformAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_agency_input;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("借贷平台");
        mEtInput = findViewById(R.id.et_input);
        mBtnOk = findViewById(R.id.btn_ok);
        mEtInput.setHint("请输入或选择借贷平台");
        mEtInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Blank or whitespace-only text keeps OK disabled. The watcher is set before the
                // prefill, so a prefilled name enables OK.
                mBtnOk.setEnabled(s.toString().trim().length() > 0);
            }
        });
        String name = getIntent().getStringExtra("platform_name");
        if (!TextUtils.isEmpty(name)) {
            mEtInput.setText(name);
            mEtInput.setSelection(mEtInput.length());
        }
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed here, whereas a tapped list name is passed on exactly as the server gave
                // it.
                finishWith(mEtInput.getText().toString().trim());
            }
        });

        RecyclerView rvPlatform = findViewById(R.id.rv_platform);
        // Only this screen makes the list visible; the other input screens shown leave it as the
        // layout sets it.
        rvPlatform.setVisibility(View.VISIBLE);
        rvPlatform.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AgencyPlatformAdapter(this);
        rvPlatform.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row finishes at once without touching the text field.
                finishWith(mAdapter.getItem(position).getIName());
            }
        });
        // The fetch starts right after the views are set up, and its result replaces the adapter's
        // data.
        BackupApi.getAgencyPlatforms()
                .compose(RxSchedulers.<com.hm.iou.sharedata.model.BaseResponse<List<AgencyPlatform>>>ioMain())
                .subscribeWith(new HttpSubscriber<List<AgencyPlatform>>(this) {
                    @Override
                    public void handleResult(List<AgencyPlatform> list) {
                        mAdapter.setNewData(list);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                    }
                });
    }

    private void finishWith(String name) {
        setResult(Activity.RESULT_OK, new Intent().putExtra("platform_name", name));
        finish();
    }
}
