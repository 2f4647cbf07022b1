package com.hm.iou.pay.business.timecard.view;

import com.hm.iou.pay.bean.VipCardPackageBean;

import java.util.Locale;

/** A VIP-card package as the time-card footer shows it. */
public class VipCardPackageItem {

    private final VipCardPackageBean bean;

    public VipCardPackageItem(VipCardPackageBean bean) {
        this.bean = bean;
    }

    public CharSequence getName() {
        return bean.getName();
    }

    public CharSequence getMoney() {
        return String.format(Locale.CHINA, "¥%d", bean.getMoney() / 100);
    }

    public CharSequence getDesc() {
        return bean.getDesc();
    }

    public boolean isShowTag() {
        return bean.isTag();
    }

    public VipCardPackageBean getPackageBean() {
        return bean;
    }
}
