/*
 * Shows the main and secondary income totals above a list of income records, all fetched through
 * UserDataPresenter and drawn by showData. initEventAndData builds the list and asks for TYPE_ALL;
 * onClick asks again with TYPE_MAIN or TYPE_SECOND. Every answer, whatever its type, goes through
 * the same showData, which rewrites both totals and replaces the whole list, so the list always
 * holds only the records of the last request.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.api.PersonApi;
import com.hm.iou.userinfo.bean.IncomeBean;
import com.hm.iou.userinfo.business.UserDataContract;
import com.hm.iou.userinfo.business.UserDataPresenter;

/** The main and secondary income with their records; tapping either figure lists only its records. */
public class MyIncomeActivity extends BaseActivity<UserDataPresenter<IncomeBean>>
        implements UserDataContract.View<IncomeBean> {

    /** PersonApi.getIncome types */
    static final int TYPE_ALL = 0;
    /**
     * These values are passed straight to PersonApi.getIncome as its type argument.
     */
    static final int TYPE_MAIN = 1;
    static final int TYPE_SECOND = 2;

    HMTopBarView mTopbarView;
    TextView mTvIncomeMain;
    TextView mTvIncomeSecond;
    RecyclerView mRecyclerView;

    /**
     * Created in initEventAndData before the first load is issued, since showData writes into it.
     */
    private BaseQuickAdapter<IncomeBean.Record, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_my_income;
    }

    @Override
    protected UserDataPresenter<IncomeBean> initPresenter() {
        return new UserDataPresenter<>(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopbarView.setTitle(getString(R.string.person_income));
        mAdapter = new BaseQuickAdapter<IncomeBean.Record, BaseViewHolder>(R.layout.person_item_income) {
            @Override
            protected void convert(BaseViewHolder helper, IncomeBean.Record item) {
                helper.setText(R.id.tv_income_desc, item.getDesc());
                // Amounts use the same person_money format as the two totals in showData.
                helper.setText(R.id.tv_income_amount, getString(R.string.person_money, item.getAmount()));
                helper.setText(R.id.tv_income_time, item.getTime());
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Issued last, after the adapter is attached, so the first answer has a list to fill.
        mPresenter.load(PersonApi.getIncome(TYPE_ALL));
    }

    void onClick(View v) {
        // Any view other than ll_income_main selects TYPE_SECOND; tapping the secondary figure,
        // for example, loads getIncome(2).
        mPresenter.load(PersonApi.getIncome(v.getId() == R.id.ll_income_main ? TYPE_MAIN : TYPE_SECOND));
    }

    @Override
    public void showData(IncomeBean income) {
        mTvIncomeMain.setText(getString(R.string.person_money, income.getMainIncome()));
        mTvIncomeSecond.setText(getString(R.string.person_money, income.getSecondIncome()));
        // setNewData replaces the list rather than appending, which is what turns a filtered
        // request into a filtered view.
        mAdapter.setNewData(income.getRecords());
    }

    @Override
    public void showLoadFailed(String msg) {
    }
}
