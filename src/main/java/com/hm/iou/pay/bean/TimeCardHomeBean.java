/*
 * The time-card page data returned by getTimeCardHome. It extends VipCardUseBean, so the user's
 * VIP card arrives in the same response. ExpendActivity splits packages into its list and the
 * first-try footer.
 */
package com.hm.iou.pay.bean;

import com.hm.iou.pay.model.TimeCardInfo;

import java.util.List;

/** The time-card page: signatures left and locked, packages on sale and the user's VIP card. */
public class TimeCardHomeBean extends VipCardUseBean {

    private int canUseNum;
    private int disabledNum;
    private List<TimeCardInfo> packages;
    private List<VipCardPackageBean> vipPackages;

    public int getCanUseNum() {
        return canUseNum;
    }

    public int getDisabledNum() {
        return disabledNum;
    }

    public List<TimeCardInfo> getPackages() {
        return packages;
    }

    public List<VipCardPackageBean> getVipPackages() {
        return vipPackages;
    }
}
