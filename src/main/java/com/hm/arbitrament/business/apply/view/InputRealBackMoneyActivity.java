/*
 * Edits the repayment list that the apply form sends as JSON. The list is parsed into the adapter,
 * which then holds it. The top bar's text starts the add screen, whose one-record JSON is
 * appended, and a long press deletes a row. After every change showTotal sums the rows again, and
 * OK sends the whole list back as JSON with RESULT_OK.
 */
package com.hm.arbitrament.business.apply.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hm.arbitrament.bean.BackMoneyRecord;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.tools.MoneyUtils;
import com.hm.iou.uikit.HMTopBarView;

import java.util.List;

/** The repayments made (extra records, JSON): the top bar adds one, a long press removes one, OK returns them. */
public class InputRealBackMoneyActivity extends BaseActivity<Object> {

    public static final String EXTRA_RECORDS = "records";
    static final int REQ_ADD = 1;

    HMTopBarView mTopBar;
    RecyclerView mRvBackRecord;
    TextView mTvTotalBackMoney;
    Button mBtnOk;

    private BaseQuickAdapter<BackMoneyRecord, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.arbitrament_activity_input_real_back_money;
    }

    @Override
    protected Object initPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.arbitrament_back_money_title));
        mTopBar.setRightText(getString(R.string.arbitrament_back_money_add));
        mTopBar.setOnMenuClickListener(new HMTopBarView.OnMenuClickListener() {
            @Override
            public void onClickTextMenu() {
                startActivityForResult(new Intent(InputRealBackMoneyActivity.this, InputRealBackMoneyAddRecordActivity.class), REQ_ADD);
            }

            @Override
            public void onClickImageMenu() {
            }
        });
        // Rows show the amount formatted from fen by MoneyUtils and the date string as it was
        // entered.
        mAdapter = new BaseQuickAdapter<BackMoneyRecord, BaseViewHolder>(R.layout.arbitrament_item_back_record) {
            @Override
            protected void convert(BaseViewHolder helper, BackMoneyRecord item) {
                helper.setText(R.id.tv_money, MoneyUtils.formatMoney(item.getMoney()));
                helper.setText(R.id.tv_time, item.getTime());
            }
        };
        // Removal happens at once with no confirmation; returning true consumes the long press so
        // no click follows.
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mAdapter.remove(position);
            showTotal();
            return true;
        });
        // The TypeToken keeps the generic element type so Gson builds BackMoneyRecord objects, not
        // maps.
        List<BackMoneyRecord> records = new Gson().fromJson(getIntent().getStringExtra(EXTRA_RECORDS),
                new TypeToken<List<BackMoneyRecord>>() { }.getType());
        mAdapter.setNewData(records);
        mRvBackRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvBackRecord.setAdapter(mAdapter);
        // Shows the total of the list passed in before any edit.
        showTotal();
    }

    /**
     * Sum in fen of the rows now in the adapter; for example, 30000 and 20000 give 50000.
     */
    private void showTotal() {
        int total = 0;
        for (BackMoneyRecord record : mAdapter.getData()) {
            total += record.getMoney();
        }
        mTvTotalBackMoney.setText(MoneyUtils.formatMoney(total));
    }

    /**
     * Returns the current rows, with any additions and deletions made here, to the apply form.
     */
    void onClick() {
        Intent data = new Intent();
        data.putExtra(EXTRA_RECORDS, new Gson().toJson(mAdapter.getData()));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add screen sends no data, and this check keeps it from being read.
        if (requestCode == REQ_ADD && resultCode == Activity.RESULT_OK) {
            BackMoneyRecord record = new Gson().fromJson(
                    data.getStringExtra(InputRealBackMoneyAddRecordActivity.EXTRA_RECORD), BackMoneyRecord.class);
            // New records go to the end of the list.
            mAdapter.addData(mAdapter.getData().size(), record);
            showTotal();
        }
    }
}
