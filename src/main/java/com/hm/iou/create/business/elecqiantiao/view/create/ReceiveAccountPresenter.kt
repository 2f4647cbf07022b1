/*
 * Prefills the creditor's account by type and screens submitted accounts; every outcome is
 * reported back through ReceiveAccountView rather than returned.
 */
package com.hm.iou.create.business.elecqiantiao.view.create

import android.content.Context
import com.hm.iou.base.mvp.BasePresenter
import com.hm.iou.create.dict.AccountTypeEnum
import com.hm.iou.user.UserManager

/** Fills and checks the creditor's receiving account; Alipay defaults to the user's mobile. */
class ReceiveAccountPresenter(context: Context, view: ReceiveAccountView) : BasePresenter<ReceiveAccountView>(context, view) {

    fun initAccountInfo(type: AccountTypeEnum, number: String?) {
        if (AccountTypeEnum.AliPay == type) {
            // Only a null number uses the default, so an empty string passed in stays empty; bank
            // cards get no default.
            mView.setAlipayText(number ?: getDefaultAlipayAccount())
        } else {
            mView.setBankCardText(number ?: "")
        }
    }

    fun getDefaultAlipayAccount(): String = UserManager.getInstance(mContext).userInfo.mobile ?: ""

    fun getDefaultBankCardAccount(): String = ""

    /** A card number failing the Luhn check is abnormal; a good one is still confirmed as the user's own. */
    fun submitBankCardAccount(card: String) {
        // Spaces are stripped first, so a spaced card number is checked as plain digits; any other
        // separator fails the 12 to 19 digit pattern and leads to the abnormal dialog.
        val digits = card.replace(" ", "")
        if (!digits.matches(Regex("\\d{12,19}")) || !luhn(digits)) {
            mView.showAbnormalAccountDialog()
        } else {
            mView.showBankCardWarning("请确认该卡为您本人名下的银行卡，否则可能无法收到还款。")
        }
    }

    fun submitAlipayAccount(account: String) {
        mView.submitAlipayAccount(account.trim())
    }

    private fun luhn(digits: String): Boolean {
        var sum = 0
        for (i in digits.indices) {
            // Walks from the rightmost digit, doubling every second one and taking 9 off any
            // result above 9. For 59: 9 + (10 − 9 = 1) = 10, a multiple of 10, so it passes.
            var d = digits[digits.length - 1 - i] - '0'
            if (i % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }
}
