/*
 * Runs the pay-then-sign step for a new borrow-note draft. loadPayInfo fetches the time-card home
 * into a shared SignCountPackages holder and renders the counts, package and coupon, and package
 * or coupon choices re-render through showPackage. pay starts the sign password page when no
 * counts are lacking; otherwise it sends the chosen package and coupon to the pay page.
 * handlePayResult reloads after paying and signs only if the counts now suffice. signAndCreatePdf
 * signs on the server, stores the returned note locally, opens its detail page and closes this
 * one.
 */
package com.hm.iou.create.mvp.contract.presenter;

import android.app.Activity;
import android.content.Context;

import com.hm.iou.base.mvp.BasePresenter;
import com.hm.iou.base.utils.HttpSubscriber;
import com.hm.iou.base.utils.RxSchedulers;
import com.hm.iou.create.CreateRouter;
import com.hm.iou.create.api.CreateApi;
import com.hm.iou.create.business.comm.SignCountPackages;
import com.hm.iou.create.mvp.contract.PayByCreateView;
import com.hm.iou.database.table.IouData;
import com.hm.iou.db.IouDbHelper;
import com.hm.iou.pay.bean.TimeCardHomeBean;
import com.hm.iou.pay.model.TimeCardInfo;
import com.hm.iou.router.Router;
import com.hm.iou.tools.MoneyUtils;
import com.hm.iou.userinfo.bean.CouponBean;

/**
 * Signing a borrow note draft takes a signing count. Lacking ones are bought as a time-card
 * package on the pay page (request 100); with enough counts the sign password page (request 101)
 * follows, then the signing.
 */
public class PayByCreatePresenter extends BasePresenter<PayByCreateView> {

    /**
     * Request codes passed when starting the pay page and the sign password page.
     */
    static final int REQ_PAY = 100;
    static final int REQ_SIGN = 101;
    static final int NEED_SIGN_NUM = 1;

    private String mIouId;
    /**
     * One holder for the page's lifetime; every query and selection reads or changes its state.
     */
    private final SignCountPackages mCounts = new SignCountPackages(NEED_SIGN_NUM);

    public PayByCreatePresenter(Context context, PayByCreateView view) {
        super(context, view);
    }

    public void setIouId(String iouId) {
        mIouId = iouId;
    }

    public void refreshPayInfo() {
        loadPayInfo(false);
    }

    /** Back from the pay page: signs on when the bought counts came in. */
    public void handlePayResult() {
        loadPayInfo(true);
    }

    /**
     * signIfEnough is true only for handlePayResult, so the plain refresh never starts signing.
     */
    private void loadPayInfo(final boolean signIfEnough) {
        mView.showLoadingView();
        mCounts.load()
                .compose(RxSchedulers.<com.hm.iou.sharedata.model.BaseResponse<TimeCardHomeBean>>ioMain())
                .subscribe(new HttpSubscriber<TimeCardHomeBean>(mView) {
                    @Override
                    public void handleResult(TimeCardHomeBean home) {
                        mView.dismissLoadingView();
                        showPayInfo(home);
                        if (signIfEnough) {
                            if (mCounts.lack() == 0) {
                                // mContext must be an Activity, since the sign page is started for
                                // a result.
                                CreateRouter.toSignPwdPage((Activity) mContext, REQ_SIGN);
                            } else {
                                mView.toastMessage("支付未完成");
                            }
                        }
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                        // After a failed load, paying stays disabled until a later load succeeds.
                        mView.setPayEnabled(false);
                    }
                });
    }

    private void showPayInfo(TimeCardHomeBean home) {
        // update must run first, since the count figures and showPackage read the holder.
        mCounts.update(home);
        mView.setHaveSignatureNum(home.getCanUseNum());
        mView.setNeedSignatureNum(NEED_SIGN_NUM);
        showPackage();
        mView.setPayEnabled(true);
    }

    private void showPackage() {
        TimeCardInfo pkg = mCounts.getSelected();
        // A fixed text replaces the package content when nothing is selected.
        mView.setExtraMoney(pkg == null ? "无需购买" : pkg.getTimeCardContent());
        mView.setNeedMoney(mCounts.needMoney());
        mView.setCouponVisibility(mCounts.couponVisibility());
        mView.setCouponInfo(mCounts.couponInfo());
    }

    /** Signs with enough counts; otherwise opens the pay page for the chosen package. */
    public void pay() {
        // Before any successful load there is nothing to pay for, so the tap is ignored.
        if (mCounts.getHome() == null) {
            return;
        }
        // No lacking count means no purchase: the sign password page opens at once.
        if (mCounts.lack() == 0) {
            CreateRouter.toSignPwdPage((Activity) mContext, REQ_SIGN);
            return;
        }
        TimeCardInfo pkg = mCounts.getSelected();
        if (pkg == null) {
            mView.toastMessage("请选择签章套餐");
            return;
        }
        // Without a coupon, both coupon extras are sent as null.
        CouponBean coupon = mCounts.getCoupon();
        // The pay page is started under REQ_PAY; handlePayResult is the reload meant for the
        // return from it.
        Router.getInstance().build("hmiou://m.router.example/pay/select_pay_type")
                .withString("time_card_name", pkg.getTimeCardContent())
                .withString("time_card_pay_money", MoneyUtils.formatMoney(pkg.getMoney()))
                .withString("time_card_add_num", String.valueOf(pkg.getCount()))
                .withString("package_id", pkg.getPackageId())
                .withString("coupon_id", coupon == null ? null : coupon.getCouponId())
                .withString("coupon_desc", coupon == null ? null : coupon.getName())
                .navigation(mContext, REQ_PAY);
    }

    /** Signs the draft; the note then waits for the lender, is kept locally, and its detail page opens. */
    public void signAndCreatePdf(String iouId, String signId, String pwd, boolean byBorrowCode) {
        mView.showLoadingView();
        CreateApi.signElecBorrow(iouId, signId, pwd)
                .compose(RxSchedulers.<com.hm.iou.sharedata.model.BaseResponse<IouData>>ioMain())
                .subscribe(new HttpSubscriber<IouData>(mView) {
                    @Override
                    public void handleResult(IouData iou) {
                        mView.dismissLoadingView();
                        // The local copy is the note the server returned, and the detail page
                        // opens by that note's id, not by the iouId argument.
                        IouDbHelper.saveIou(iou);
                        mView.toastMessage("借条已签署，等待出借人确认");
                        Router.getInstance().build("hmiou://m.router.example/iou/elec_borrow_detail_v2")
                                .withString("iou_id", iou.getIouId())
                                .navigation(mContext);
                        // The page closes only after the detail page has been started, so it does
                        // not stay beneath it.
                        mView.closeCurrPage();
                    }

                    @Override
                    public void handleException(Throwable e, String errorCode, String errorMessage) {
                        mView.dismissLoadingView();
                    }
                });
    }

    public void queryAvailableSignCount() {
        TimeCardHomeBean home = mCounts.getHome();
        // Counts can be shown only once a load has filled the holder.
        if (home != null) {
            mView.showAvailableSignCount(home.getCanUseNum(), home.getDisabledNum());
        }
    }

    public void queryNeedSignatureCount() {
        // NEED_SIGN_NUM, which is 1, is inserted into the dialog text.
        mView.showNeedSignatureDialog("签署当前借条需要" + NEED_SIGN_NUM + "次签章。");
    }

    public void queryPackageList() {
        if (mCounts.getHome() == null) {
            return;
        }
        // lack() is passed as the least count a package must cover.
        mView.showPackageList(mCounts.items(), mCounts.lack(), mCounts.selectedIndex());
    }

    public void queryCouponList() {
        mView.showCouponList(mCounts.couponItems(), mCounts.couponIndex());
    }

    public void selectPackage(String packageId) {
        mCounts.select(packageId);
        showPackage();
    }

    public void selectCoupon(String couponId) {
        mCounts.selectCoupon(couponId);
        showPackage();
    }
}
