/*
 * Binds one bank payment option into the expandable payment row. It picks an icon from the pay
 * type and the interest flag, formats currency amounts in the title, and fills the description and
 * the bulleted bank list. It then shows or hides the promotion tag from the matching display
 * setting in payTypeList. Each call resets every part it touches, except that an empty bank list
 * leaves the description and expandability as they were.
 */
package deliverypayment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.enums.PayType
import app.event.R
import app.fragment.toBulletedHtml
import com.torlanix.data.model.salepagev2info.BankListWrapper
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import currency.CurrencyReplacer

internal class BankPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ExpandablePaymentView(context, attrs, defStyleAttr) {

    fun bindBankList(wrapper: BankListWrapper, payTypeList: List<ShopPayTypeDisplaySettingDetail>) {
        // The case-insensitive match on this PayType constant takes precedence over the interest
        // flag.
        if (PayType.CathayPay.value.equals(wrapper.payType, ignoreCase = true)) {
            icon.setImageResource(R.drawable.icon_delivery_creditcard)
        } else {
            if (wrapper.hasInterest) {
                icon.setImageResource(R.drawable.icon_delivery_staging)
            } else {
                icon.setImageResource(R.drawable.icon_delivery_zeropercent)
            }
        }

        title.text = (wrapper.displayName ?: "").let {
            try {
                // Each currency prefix followed by a number that ends in a digit, such as
                // "NT$1,200" or "RM 3.50", is passed to CurrencyReplacer. If anything throws, the
                // title becomes empty.
                Regex("(NT\\\$|RM|HK\\\$)( ?[\\d,.]*[\\d])").replace(
                    it,
                    CurrencyReplacer
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        if (wrapper.bankList.size == 1) {
            descriptionText.visibility = View.VISIBLE
            descriptionText.text = wrapper.bankList[0]
            setIsExpandable(false)
        } else if (wrapper.bankList.size > 1) {
            val numberOfBank = wrapper.bankList.size
            descriptionText.visibility = View.VISIBLE
            descriptionText.text =
                context.getString(R.string.salepage_paymentmethod_installment_bank_count, numberOfBank.toString())
            setIsExpandable(true)
        }

        expandableContent.text = wrapper.bankList.toBulletedHtml()

        // Only the first setting whose payTypeDef matches is used. With no match, or with an end
        // time that has already passed, the promotion is hidden.
        var currentBankPayment: ShopPayTypeDisplaySettingDetail? = null
        for (payType in payTypeList) {
            if (wrapper.payType.equals(payType.payTypeDef, ignoreCase = true)) {
                currentBankPayment = payType
                break
            }
        }

        currentBankPayment?.run {
            if (displayEndDateTime.timeLong > System.currentTimeMillis()) {
                showPromotion(displayText, colorCode, linkUrl)
            } else {
                hidePromotion()
            }
        }  ?: hidePromotion()
    }
}
