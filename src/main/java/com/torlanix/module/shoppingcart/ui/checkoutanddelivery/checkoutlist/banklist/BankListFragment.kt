/*
 * Shows which banks accept a pay type passed in the arguments, along with its credit card brands.
 * For an installment type, it shows an installment title, an icon that depends on interest, a
 * summary and the installment bank list. Otherwise, if limitedBanks is non-empty, it shows an
 * available-banks title and that list. The brand view is bound in every case, with an empty list
 * when nothing matches.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.banklist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.fragment.toBulletedHtml
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.shoppingcart.v4.DisplayPayType
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand.CreditCardBrandView
import shoppingcartres.PrilaVikDrawables
import za.PrilaVikIds
import prilavik.PrilaVikLayouts
import za.RString

class BankListFragment : ActionBarFragment() {

    var payType: DisplayPayType? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? ContentFragmentHolderActivity)?.runWhenReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or nothing is stored under that key. onCreateView then
        // leaves the title and list as inflated and binds an empty brand list.
        payType = arguments?.getParcelable<DisplayPayType>("com.extra.shopinstallmentlist")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(PrilaVikLayouts.banklist_layout, container, false) as View
        val tvBankListTitle = root.findViewById<TextView>(PrilaVikIds.tv_bank_list_title)
        val tvBankList = root.findViewById<TextView>(PrilaVikIds.tv_bank_list)

        if (payType?.installmentType != null) {
            setActionBarTitle(RString.installment_creditcard_installment)
            // A null interest flag counts as no interest and gets the zero-percent icon.
            if (payType?.installmentType?.isHasInterest?:false) {
                tvBankListTitle.setCompoundDrawablesWithIntrinsicBounds(
                        PrilaVikDrawables.icon_delivery_staging, 0, 0, 0)
            } else {
                tvBankListTitle.setCompoundDrawablesWithIntrinsicBounds(
                        PrilaVikDrawables.icon_delivery_zeropercent, 0, 0, 0)
            }
            // A missing installmentDef or interestDisplayName is formatted as an empty string.
            tvBankListTitle.text = getString(RString.installment_total_bank_count_with_interest,
                payType?.installmentType?.installmentDef?.toString() ?: "",
                payType?.installmentType?.interestDisplayName?:"")
            tvBankList.text = (payType?.installmentType?.bankList ?: emptyList()).toBulletedHtml()
        } else if (payType?.limitedBanks?.isNotEmpty() == true) {
            setActionBarTitle(RString.delivery_cathay_pay)
            tvBankListTitle.setCompoundDrawablesWithIntrinsicBounds(
                    PrilaVikDrawables.icon_delivery_staging, 0, 0, 0)
            tvBankListTitle.text = getString(RString.credit_card_available_banks)
            tvBankList.text = (payType?.limitedBanks ?: emptyList()).toBulletedHtml()
        }

        // Picks the first payTypeList entry whose statisticsTypeDef equals the pay type's own and
        // copies its brands. For example, with entries of types A and B and a pay type of B, the
        // brands of B are shown.
        val creditCardBrandList = payType?.let { payType ->
            payType.payTypeList?.firstOrNull {
                it.statisticsTypeDef == payType.statisticsTypeDef
            }?.creditCardBrandList?.run { toList() }
        } ?: emptyList()

        val creditCardBrandView = root.findViewById<CreditCardBrandView>(PrilaVikIds.credit_card_brand_view)
        creditCardBrandView.bindCreditCardBrands(creditCardBrandList, 0)

        return root
    }
}
