/*
 * Serializable snapshot of the user's VIP card, built by the companion's of from the time-card
 * home data. All fields are vals, so it never changes after construction.
 */
package com.hm.iou.create.bean

import com.hm.iou.pay.bean.TimeCardHomeBean
import com.hm.iou.tools.MoneyUtils
import java.io.Serializable

/** The user's VIP card a receipt is signed with. */
class ElecReceiveVipCardInfo(
        val content: String? = null,
        val actualPriceY: String? = null,
        val allCount: Int = 0,
        val yuanPer: String? = null,
        val beginTime: String? = null,
        val endTime: String? = null,
        val outOfDay: Int = 0,
        val usedCount: Int = 0
) : Serializable {

    companion object {
        /** The user's card on the time-card page, priced by its package there (yuan, and yuan a signing); null without one. */
        fun of(home: TimeCardHomeBean?): ElecReceiveVipCardInfo? {
            val card = home?.useInfo ?: return null
            // The price comes from the first package whose name equals the card's content; with no
            // match it is 0.
            val money = home.vipPackages?.firstOrNull { it.name == card.content }?.money ?: 0
            // The per-signing price divides the package money by allCount: 300 over 10 signings
            // gives 30.
            return ElecReceiveVipCardInfo(card.content, MoneyUtils.formatMoney(money), card.allCount,
                    MoneyUtils.formatMoney(money / card.allCount),
                    card.beginTime, card.endTime, card.outOfDay, card.usedCount)
        }
    }
}
