/*
 * Opens the package detail route through the router and passes the whole package as one Gson JSON
 * string under package_info, so the receiving page must parse that extra back into a
 * VipCardPackageBean.
 */
package com.hm.iou;

import android.content.Context;

import com.google.gson.Gson;
import com.hm.iou.pay.bean.VipCardPackageBean;
import com.hm.iou.router.Router;

/** Opens the payment of a VIP-card package. */
public class VipCardNavigator {

    public static void openCardPackage(Context context, VipCardPackageBean bean) {
        Router.getInstance().build("hmiou://m.54jietiao.com/pay/elec_receive_vip_card_package_detail")
                .withString("package_info", new Gson().toJson(bean))
                .navigation(context);
    }
}
