/*
 * Display callbacks for PayByCreatePresenter while a draft's signing fee is settled: the counts
 * owned and needed, the chosen package's text and price, the coupon row's state, and whether
 * paying is possible.
 */
package com.hm.iou.create.mvp.contract;

import com.hm.iou.base.mvp.BaseView;
import com.hm.iou.create.business.comm.CouponAdapter;
import com.hm.iou.create.business.comm.PackageAdapter;

import java.util.List;

/** The screen that pays a note's signing fee, then signs it. Money is in fen. */
public interface PayByCreateView extends BaseView {

    void setCouponVisibility(int visibility);

    void setCouponInfo(String couponInfo);

    void setExtraMoney(String money);

    void setHaveSignatureNum(int num);

    void setNeedSignatureNum(int num);

    void setNeedMoney(int money);

    void setPayEnabled(boolean enabled);

    /**
     * PayByCreatePresenter passes the usable count and the disabled count of the loaded time-card
     * home.
     */
    void showAvailableSignCount(int signCount, int deductionCount);

    void showNeedSignatureDialog(String msg);

    void showPackageList(List<PackageAdapter.PackageItem> packages, int needMinSignCount, int currentSelectPosition);

    void showCouponList(List<CouponAdapter.CouponItem> coupons, int selectOrderNo);
}
