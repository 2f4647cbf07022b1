/*
 * Screen that shows a borrow note's amount, parties, return date and return mode, then lets the
 * user pay fees and sign. initEventAndData reads the note parameters from the intent, or from
 * saved state on restore, and passes the note id to PayByCreatePresenter before asking it for the
 * pay info. The presenter answers through the PayByCreateView setters and show methods. Clicks on
 * buttons and menus go back to presenter queries. Results from the pay screen (request 100) and
 * the signing screen (request 101) are handed to the presenter; a signing result carries the data
 * that signAndCreatePdf needs.
 */
package com.hm.iou.create.business.elecborrow.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hm.iou.base.BaseActivity;
import com.hm.iou.base.utils.EventTracker;
import com.hm.iou.create.bean.PayByCreateElecBorrowPDFParamBean;
import com.hm.iou.create.business.comm.AmountFormatter;
import com.hm.iou.create.business.comm.CouponAdapter;
import com.hm.iou.create.business.comm.PackageAdapter;
import com.hm.iou.create.mvp.contract.PayByCreateView;
import com.hm.iou.create.mvp.contract.presenter.PayByCreatePresenter;
import com.hm.iou.logger.LogUtil;
import com.hm.iou.professional.R;
import com.hm.iou.router.Router;
import com.hm.iou.sharedata.dict.ReturnWayEnumV2;
import com.hm.iou.tools.MoneyUtils;
import com.hm.iou.uikit.HMTopBarView;
import com.hm.iou.uikit.dialog.BottomViewDialog;
import com.hm.iou.uikit.dialog.CommonDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PayByCreatePDFActivity extends BaseActivity<PayByCreatePresenter> implements PayByCreateView {

    @BindView(R.id.topBar)
    HMTopBarView mTopBar;

    @BindView(R.id.iv_iou)
    ImageView mIvIOU;

    @BindView(R.id.tv_borrow_money)
    TextView mTvBorrowMoney;

    @BindView(R.id.tv_lender_name)
    TextView mTvLenderName;

    @BindView(R.id.tv_borrower_name)
    TextView mTvBorrowerName;

    @BindView(R.id.btn_pay_by_other)
    Button btnPayByOther;

    @BindView(R.id.tv_return_time)
    TextView mTvReturnTime;

    @BindView(R.id.tv_return_type)
    TextView mTvReturnType;

    @BindView(R.id.ll_pay_extra_money)
    LinearLayout mLlPayExtraMoney;

    @BindView(R.id.btn_refresh)
    Button btnRefresh;

    @BindView(R.id.tv_pay_extra_money)
    TextView mTvExtraMoney;

    @BindView(R.id.tv_need_money)
    TextView mTvNeedMoney;

    @BindView(R.id.btn_pay)
    Button mBtnPay;

    @BindView(R.id.tv_need_signature_num)
    TextView mTvNeedSignatureNum;

    @BindView(R.id.tv_have_signature_num)
    TextView mTvHaveSignatureNum;

    @BindView(R.id.ll_pay_coupon_info)
    LinearLayout mLlCouponInfo;

    @BindView(R.id.tv_pay_coupon_info)
    TextView mTvCouponInfo;

    /**
     * Note parameters from the intent or saved state; initEventAndData finishes the activity
     * before initViews if this is null, so later code reads it without a check.
     */
    private PayByCreateElecBorrowPDFParamBean borrowParam;

    /**
     * Price text built in setNeedMoney and shown in the exit dialog; it holds whatever the last
     * setNeedMoney call produced.
     */
    private String moneyText;

    /**
     * Forwarded to signAndCreatePdf and kept across recreation through onSaveInstanceState.
     */
    private boolean createdByBorrowCode = false;


    private void initViews() {

        mTopBar.setOnMenuClickListener(
                new HMTopBarView.OnMenuClickListener() {
                    @Override
                    public void onClickTextMenu() {

                        EventTracker.trackEvent("borrow_pay_history", "");
                        Router.getInstance().build("hmiou://m.loanapp.example/pay/history")
                        .navigation(mContext);
                    }

                    @Override
                    public void onClickImageMenu() {

                    }
                });

        // The top bar back does not leave at once: it asks for confirmation, and only the positive
        // button goes to the main screen and finishes this activity.
        mTopBar.setOnBackClickListener(new HMTopBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                EventTracker.trackEvent("borrow_pay_exit", "");

                String name = borrowParam.getLoanerName();
                String money = borrowParam.getAmount() + "";

                CommonDialog.CommonDialogBuilder b = new CommonDialog.CommonDialogBuilder(mContext);
                b.setMessageGravity(3);
                // %S upper-cases its argument, which leaves the Chinese text and digits as they
                // are; the message names the fee, the lender and the amount.
                b.setMessage(String.format("支付%S就能向 【%S】借￥%S，有借条借款更容易，您确定要退出并终止签署吗？", moneyText, name, money));
                b.setNegativeButton("取消");
                b.setPositiveButton("确定");
                b.setDialogClickListener(new CommonDialog.DialogClickListener() {
                    @Override
                    public void onNegClick() {

                    }

                    @Override
                    public void onPosClick() {
                        Router.getInstance().build("hmiou://m.loanapp.example/main/index")
                        .navigation(mContext);
                        PayByCreatePDFActivity.this.finish();
                    }
                });
                b.create().show();
            }
        });

        mTvBorrowMoney.setText(AmountFormatter.format(borrowParam.getAmount()));
        mTvLenderName.setText(borrowParam.getLoanerName());
        mTvBorrowerName.setText(borrowParam.getBorrowerName());

        mTvReturnTime.setText("最近归还     " + formatDate(borrowParam.getReturnTime(), "yyyy.MM.dd"));

        // Only the full-at-term and monthly modes set a label; any other mode keeps the layout's
        // default text.
        if (ReturnWayEnumV2.Full.getType().equals(borrowParam.getReturnMode())) {
            mTvReturnType.setText("归还方式     到期归还");
        } else if (ReturnWayEnumV2.OneMonth.getType().equals(borrowParam.getReturnMode())) {
            mTvReturnType.setText("归还方式     分期归还");
        }
    }

    /**
     * Parses dateStr as "yyyy-MM-dd HH:mm:ss" and reformats it with dest. An empty input, a date
     * at epoch zero, or a parse failure each return "".
     */
    private String formatDate(String dateStr, String dest) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(dateStr);
            if (date.getTime() == 0) {
                return "";
            }

            SimpleDateFormat format2 = new SimpleDateFormat(dest);
            return format2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public void setCouponVisibility(int visibility) {
        mLlCouponInfo.setVisibility(visibility);
    }

    @Override
    public void setHaveSignatureNum(int haveSignatureNum) {
        mTvHaveSignatureNum.setText(haveSignatureNum + "次");
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Intent extras are read first and saved state overrides them, so a recreated activity
        // keeps the values it last saved.
        borrowParam = getIntent().getParcelableExtra("iou_info");
        createdByBorrowCode = getIntent().getBooleanExtra("is_created_by_borrow_code", false);
        if (savedInstanceState != null) {
            borrowParam = savedInstanceState.getParcelable("iou_info");
            createdByBorrowCode = savedInstanceState.getBoolean("is_created_by_borrow_code", false);
        }
        if (borrowParam == null) {
            finish();
            return;
        }

        // The presenter needs the note id before refreshPayInfo, which is why this call comes
        // first.
        mPresenter.setIouId(borrowParam.iouId);

        initViews();
        mPresenter.refreshPayInfo();
    }

    @Override
    public void setCouponInfo(String couponInfo) {
        mTvCouponInfo.setText(couponInfo);
    }

    @Override
    public void setExtraMoney(String money) {
        mTvExtraMoney.setText(money);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 comes back from payment and 101 from signing.
        if (100 == requestCode) {
            if (RESULT_OK == resultCode) {
                mPresenter.handlePayResult();
            }
        } else if (101 == requestCode) {
            if (RESULT_OK == resultCode && data != null) {
                String signPwd = data.getStringExtra("pwd");
                String signId = data.getStringExtra("sign_id");
                LogUtil.log("SignId = " + signId);
                mPresenter.signAndCreatePdf(borrowParam.getIouId(), signId, signPwd, createdByBorrowCode);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Tracking runs after super, so the exit event is recorded on every back press, including
        // the iv_back click that calls this method.
        super.onBackPressed();
        EventTracker.trackEvent("borrow_pay_exit", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ioucreate_activity_elec_borrow_pay_by_create_pdf;
    }

    @OnClick({R.id.iv_warn_need_signature_num, R.id.iv_warn_have_signature_num, R.id.iv_back,
            R.id.btn_refresh, R.id.btn_pay_by_other, R.id.btn_pay, R.id.ll_pay_extra_money,
            R.id.ll_pay_coupon_info})
    public void onClick(View view) {

        if (R.id.iv_warn_have_signature_num == view.getId()) {

            EventTracker.trackEvent("borrow_pay_use_count", "");
            mPresenter.queryAvailableSignCount();
        } else if (R.id.iv_warn_need_signature_num == view.getId()) {
            EventTracker.trackEvent("borrow_pay_consume_count", "");
            mPresenter.queryNeedSignatureCount();
        } else if (R.id.iv_back == view.getId()) {

            onBackPressed();
        } else if (R.id.btn_refresh == view.getId()) {

            EventTracker.trackEvent("borrow_pay_refresh", "");
            mPresenter.refreshPayInfo();
        } else if (R.id.btn_pay_by_other == view.getId()) {
            // 无操作
        } else if (R.id.btn_pay == view.getId()) {
            EventTracker.trackEvent("borrow_pay_sign", "");
            mPresenter.pay();
        } else if (R.id.ll_pay_extra_money == view.getId()) {
            EventTracker.trackEvent("borrow_pay_package", "");
            mPresenter.queryPackageList();
        } else if (R.id.ll_pay_coupon_info == view.getId()) {
            EventTracker.trackEvent("borrow_pay_coupon", "");
            mPresenter.queryCouponList();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that initEventAndData reads, so restore finds these values.
        outState.putParcelable("iou_info", borrowParam);
        outState.putBoolean("is_created_by_borrow_code", createdByBorrowCode);
    }

    @Override
    public void showAvailableSignCount(int signCount, int deductionCount) {

        View view = getLayoutInflater().inflate(R.layout.ioucreate_item_available_sign_count, null);

        TextView tvSignCount = view.findViewById(R.id.tv_available_count);
        TextView tvDeductionCount = view.findViewById(R.id.tv_occupy_count);

        tvSignCount.setText(signCount + "");
        tvDeductionCount.setText(deductionCount + "");

        CommonDialog.CommonDialogBuilder b = new CommonDialog.CommonDialogBuilder(this);
        b.setTitle("可用签章次数");
        b.setContentView(view);
        b.setNegativeButton("知道了");
        b.create().show();
    }

    @Override
    public void setNeedSignatureNum(int needSignatureNum) {
        mTvNeedSignatureNum.setText(needSignatureNum + "次");
    }

    @Override
    public void setNeedMoney(int money) {
        // Negative amounts become 0. If the formatted value is "0.00" it shows as "0元"; otherwise
        // the formatted value is followed by 元. A formatting exception leaves both moneyText and
        // the label unchanged.
        money = money < 0 ? 0 : money;

        try {
            String val = MoneyUtils.formatMoney(money);
            if ("0.00".equals(val)) {
                val = "0";
            }
            moneyText = val + "元";
            mTvNeedMoney.setText(moneyText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected PayByCreatePresenter initPresenter() {
        return new PayByCreatePresenter(this, this);
    }

    @Override
    public void setPayEnabled(boolean enabled) {
        mBtnPay.setEnabled(enabled);
    }

    @Override
    public void showNeedSignatureDialog(String msg) {

        CommonDialog.CommonDialogBuilder b = new CommonDialog.CommonDialogBuilder(this);
        b.setTitle("需要消耗次数");
        b.setMessage(msg);
        b.setNegativeButton("知道了");
        b.create().show();
    }

    @Override
    public void showPackageList(List<PackageAdapter.PackageItem> packageItemList, int needMinSignCount, int currentSelectPosition) {

        View view = LayoutInflater.from(this).inflate(R.layout.ioucreate_layout_pay_package_list, null);
        BottomViewDialog.BottomViewBuilder b = new BottomViewDialog.BottomViewBuilder(this);
        b.setTitle("购买签章费用");
        b.setContentView2(view);
        final Dialog dialog = b.create();

        TextView tv = view.findViewById(R.id.tv_package_need_buy_count);
        // The hint gives the minimum number of extra signings needed; with 0 or less it is hidden.
        if (needMinSignCount > 0) {
            tv.setText(String.format("签署当前合同，您至少还需要充%d次签章", needMinSignCount));
        } else {
            tv.setVisibility(View.GONE);
        }

        RecyclerView rv = view.findViewById(R.id.rv_package_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        final PackageAdapter packageAdapter = new PackageAdapter();
        packageAdapter.setNewData(packageItemList);
        packageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PackageAdapter adapter1 = (PackageAdapter) adapter;
                adapter1.setSelectedPosition(position);
                PackageAdapter.PackageItem packageItem = adapter1.getItem(position);
                mPresenter.selectPackage(packageItem.getPackageId());
                dialog.dismiss();
            }
        });
        rv.setAdapter(packageAdapter);
        // The current selection is applied after the adapter is attached to the list.
        packageAdapter.setSelectedPosition(currentSelectPosition);

        dialog.show();
    }

    @Override
    public void showCouponList(List<CouponAdapter.CouponItem> coupons, int selectOrderNo) {
        final RecyclerView view = new RecyclerView(this);
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        BottomViewDialog.BottomViewBuilder b = new BottomViewDialog.BottomViewBuilder(this);
        b.setTitle("费用优惠");
        b.setContentView2(view);
        final Dialog dialog = b.create();

        view.setLayoutManager(new LinearLayoutManager(this));
        final CouponAdapter couponAdapter = new CouponAdapter();
        couponAdapter.setNewData(coupons);
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CouponAdapter adapter1 = (CouponAdapter) adapter;
                adapter1.setSelectedPosition(position);
                CouponAdapter.CouponItem couponItem = adapter1.getItem(position);
                mPresenter.selectCoupon(couponItem.getCouponId());
                dialog.dismiss();
            }
        });
        view.setAdapter(couponAdapter);
        couponAdapter.setSelectedPosition(selectOrderNo);

        dialog.show();

    }
}
