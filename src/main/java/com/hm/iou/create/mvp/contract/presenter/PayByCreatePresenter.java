package com.hm.iou.create.mvp.contract.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.create.CreateRouter;
import com.hm.iou.create.api.CreateApi;
import com.hm.iou.create.bean.SignPayInfoBean;
import com.hm.iou.create.business.comm.PackageAdapter;
import com.hm.iou.create.mvp.contract.PayByCreateView;
import com.hm.iou.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Signing a borrow note draft takes signing counts. Lacking ones are bought as a package: the
 * server makes an order, the pay page (request 100) pays it, and the server counts a paid order in.
 * With enough counts the sign password page (request 101) follows, then the signing.
 */
public class PayByCreatePresenter extends BasePresenter<PayByCreateView> {

    static final int REQ_PAY = 100;
    static final int REQ_SIGN = 101;

    private String mIouId;
    private SignPayInfoBean mPayInfo;
    private SignPayInfoBean.SignPackage mPackage;

    public PayByCreatePresenter(Context context, PayByCreateView view) {
        super(context, view);
    }

    public void setIouId(String iouId) {
        mIouId = iouId;
    }

    public void refreshPayInfo() {
        loadPayInfo(false);
    }

    /** Back from the pay page: signs on when the order was paid. */
    public void handlePayResult() {
        loadPayInfo(true);
    }

    private void loadPayInfo(final boolean signIfEnough) {
        mView.showLoadingView();
        CreateApi.getSignPayInfo(mIouId)
                .compose(RxSchedulers.<com.hm.iou.sharedata.model.BaseResponse<SignPayInfoBean>>ioMain())
                .subscribe(new HttpSubscriber<SignPayInfoBean>(mView) {
                    @Override
                    public void handleResult(SignPayInfoBean info) {
                        mView.dismissLoadingView();
                        showPayInfo(info);
                        if (signIfEnough) {
                            if (lack() == 0) {
                                CreateRouter.toSignPwdPage((Activity) mContext, REQ_SIGN);
                            } else {
                                mView.toastMessage("支付未完成");
                            }
                        }
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                        mView.setPayEnabled(false);
                    }
                });
    }

    private void showPayInfo(SignPayInfoBean info) {
        mPayInfo = info;
        mView.setHaveSignatureNum(info.getHaveSignNum());
        mView.setNeedSignatureNum(info.getNeedSignNum());
        mView.setCouponVisibility(View.GONE);
        int lack = lack();
        if (lack == 0) {
            mPackage = null;
        } else if (mPackage == null || mPackage.getCount() < lack) {
            mPackage = null;
            for (SignPayInfoBean.SignPackage p : info.getPackages()) {
                if (p.getCount() >= lack && (mPackage == null || p.getPrice() < mPackage.getPrice())) {
                    mPackage = p;
                }
            }
        }
        showPackage();
        mView.setPayEnabled(true);
    }

    private void showPackage() {
        mView.setExtraMoney(mPackage == null ? "无需购买" : mPackage.getDesc());
        mView.setNeedMoney(mPackage == null ? 0 : mPackage.getPrice());
    }

    private int lack() {
        return Math.max(0, mPayInfo.getNeedSignNum() - mPayInfo.getHaveSignNum());
    }

    /** Signs with enough counts; otherwise orders the chosen package and opens the pay page. */
    public void pay() {
        if (mPayInfo == null) {
            return;
        }
        if (lack() == 0) {
            CreateRouter.toSignPwdPage((Activity) mContext, REQ_SIGN);
            return;
        }
        if (mPackage == null) {
            mView.toastMessage("请选择签章套餐");
            return;
        }
        final SignPayInfoBean.SignPackage pkg = mPackage;
        mView.showLoadingView();
        CreateApi.createSignOrder(mIouId, pkg.getPackageId())
                .compose(RxSchedulers.<com.hm.iou.sharedata.model.BaseResponse<String>>ioMain())
                .subscribe(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String orderId) {
                        mView.dismissLoadingView();
                        Router.getInstance().build("hmiou://m.router.example/pay/select_pay_type")
                                .withString("order_id", orderId)
                                .withString("money", String.valueOf(pkg.getPrice()))
                                .withString("goods_name", pkg.getDesc())
                                .navigation(mContext, REQ_PAY);
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }

    /** Signs the draft; the note then waits for the lender, and its detail page opens. */
    public void signAndCreatePdf(String iouId, String signId, String pwd, boolean byBorrowCode) {
        mView.showLoadingView();
        CreateApi.signElecBorrow(iouId, signId, pwd)
                .compose(RxSchedulers.<com.hm.iou.sharedata.model.BaseResponse<String>>ioMain())
                .subscribe(new HttpSubscriber<String>(mView) {
                    @Override
                    public void handleResult(String id) {
                        mView.dismissLoadingView();
                        mView.toastMessage("借条已签署，等待出借人确认");
                        Router.getInstance().build("hmiou://m.router.example/iou/elec_borrow_detail_v2")
                                .withString("iou_id", id)
                                .navigation(mContext);
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }

    public void queryAvailableSignCount() {
        if (mPayInfo != null) {
            mView.showAvailableSignCount(mPayInfo.getHaveSignNum(), mPayInfo.getOccupySignNum());
        }
    }

    public void queryNeedSignatureCount() {
        if (mPayInfo != null) {
            mView.showNeedSignatureDialog("签署当前借条需要" + mPayInfo.getNeedSignNum() + "次签章，出借人签署前暂不扣除，出借人拒签或超时则退回。");
        }
    }

    public void queryPackageList() {
        if (mPayInfo == null) {
            return;
        }
        List<PackageAdapter.PackageItem> items = new ArrayList<PackageAdapter.PackageItem>(mPayInfo.getPackages());
        mView.showPackageList(items, lack(), items.indexOf(mPackage));
    }

    /** No coupon applies to signing fees. */
    public void queryCouponList() {
        mView.toastMessage("暂无可用的优惠券");
    }

    public void selectPackage(String packageId) {
        for (SignPayInfoBean.SignPackage p : mPayInfo.getPackages()) {
            if (p.getPackageId().equals(packageId)) {
                mPackage = p;
            }
        }
        showPackage();
    }

    public void selectCoupon(String couponId) {
        queryCouponList();
    }
}
