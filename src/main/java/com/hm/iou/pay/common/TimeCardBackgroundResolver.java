package com.hm.iou.pay.common;

import com.hm.iou.professional.R;

/** The background of a VIP card by its name (年卡, 季卡, else 月卡). */
public class TimeCardBackgroundResolver {

    public static int resolveBackground(String cardContent) {
        if (cardContent != null && cardContent.contains("年")) {
            return R.drawable.pay_bg_vip_card_year;
        }
        if (cardContent != null && cardContent.contains("季")) {
            return R.drawable.pay_bg_vip_card_season;
        }
        return R.drawable.pay_bg_vip_card_month;
    }
}
