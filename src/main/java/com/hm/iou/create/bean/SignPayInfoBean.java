package com.hm.iou.create.bean;

import com.hm.iou.create.business.comm.PackageAdapter;

import java.util.List;

/**
 * What signing a note costs the user: the signing counts it needs, the user has and holds, and the
 * packages of counts on sale (prices in fen).
 */
public class SignPayInfoBean {

    private int needSignNum;
    private int haveSignNum;
    private int occupySignNum;
    private List<SignPackage> packages;

    public int getNeedSignNum() {
        return needSignNum;
    }

    public int getHaveSignNum() {
        return haveSignNum;
    }

    /** Counts held by the user's signed notes that wait for the lender. */
    public int getOccupySignNum() {
        return occupySignNum;
    }

    public List<SignPackage> getPackages() {
        return packages;
    }

    /** A package of signing counts. */
    public static class SignPackage implements PackageAdapter.PackageItem {
        private String packageId;
        private int count;
        private int price;

        public int getCount() {
            return count;
        }

        @Override
        public int getCouponType() {
            return 0;
        }

        @Override
        public int getPrice() {
            return price;
        }

        @Override
        public String getDisplayAmount() {
            return com.hm.iou.tools.MoneyUtils.formatMoney(price);
        }

        @Override
        public String getDesc() {
            return count + "次签章";
        }

        @Override
        public String getPackageId() {
            return packageId;
        }

        @Override
        public String getCouponAmount() {
            return null;
        }

        @Override
        public void applyCoupon(String couponId, String couponAmount) {
        }
    }
}
