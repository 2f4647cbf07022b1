/*
 * Lets the user pick any number of reasons from a fixed string array and sends them through
 * AccountPresenter. The picks live in mSelected: the adapter reads it to check each row, and the
 * item click toggles membership and redraws just that row. Submit is refused while nothing is
 * picked; when the presenter reports done, the terminate-service route opens and this page closes.
 */
package com.hm.iou.userinfo.business.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.uikit.HMLoadingView;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.userinfo.business.AccountContract;
import com.hm.iou.userinfo.business.AccountPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Why the user does not agree: reasons picked from the list go to the server, then the service ends. */
public class TellNoAgreeReasonActivity extends BaseActivity<AccountPresenter> implements AccountContract.View {

    HMTopBarView mTopBar;
    Button mBtnSubmitReason;
    RecyclerView mRvReasonList;
    TextView mTvOnlinePeopleServer;
    HMLoadingView mHmLoadingView;

    /**
     * Picked reasons in tap order; each appears at most once, because a tap removes before it
     * adds. Equal strings in the array would share one entry.
     */
    private final List<String> mSelected = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity_tell_no_agree_reason;
    }

    @Override
    protected AccountPresenter initPresenter() {
        return new AccountPresenter(this, this);
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        mTopBar.setTitle(getString(R.string.person_no_agree_reason));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.person_item_reason, Arrays.asList(getResources().getStringArray(R.array.person_no_agree_reasons))) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                CheckedTextView reason = helper.getView(R.id.tv_reason);
                reason.setText(item);
                // The checked state is recomputed from mSelected each bind, so recycled rows never
                // keep a stale check.
                reason.setChecked(mSelected.contains(item));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                String reason = (String) a.getItem(position);
                // remove returns true only if the reason was present; the first tap adds it, a
                // second tap removes it.
                if (!mSelected.remove(reason)) {
                    mSelected.add(reason);
                }
                // Reruns convert for this row alone so its check mark follows the change.
                a.notifyItemChanged(position);
            }
        });
        mRvReasonList.setLayoutManager(new LinearLayoutManager(this));
        mRvReasonList.setAdapter(adapter);
    }

    void onClick(View v) {
        // Customer service is reachable without picking any reason.
        if (v.getId() == R.id.tv_online_people_server) {
            Router.getInstance().build("hmiou://m.54jietiao.com/login/customer_service").navigation(this);
        } else if (mSelected.isEmpty()) {
            toastMessage(R.string.person_select_reason);
        } else {
            // Passes mSelected itself, not a snapshot.
            mPresenter.submitNoAgreeReason(mSelected);
        }
    }

    @Override
    public void startCountDown() {
    }

    @Override
    public void onDone() {
        // Opens the terminate screen, then closes this page so Back does not return to the reason
        // list.
        Router.getInstance().build("hmiou://m.54jietiao.com/person/terminate_service").navigation(this);
        closeCurrPage();
    }
}
