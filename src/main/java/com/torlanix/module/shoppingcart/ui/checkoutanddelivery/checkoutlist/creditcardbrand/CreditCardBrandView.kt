package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.data.model.shoppingcart.v4.CreditCardBrand
import shoppingcart.creditcard.brand.CreditCardBrandLayoutFactory

/**
 * Container for the rows of accepted credit card brands shown under a payment type.
 */
class CreditCardBrandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Shows [brands] as one wrapping row of brand names, replacing what was shown; [startMargin]
     * (pixels) indents the row. No brands leave the view empty.
     */
    fun bindCreditCardBrands(brands: List<CreditCardBrand?>, startMargin: Int) {
        removeAllViews()
        if (brands.isEmpty()) return
        val row = CreditCardBrandLayoutFactory(context, this).invoke() as ViewGroup
        (row.layoutParams as? MarginLayoutParams)?.marginStart = startMargin
        brands.filterNotNull().forEach { brand ->
            row.addView(TextView(context).apply {
                text = brand.value
                setPadding(0, 0, BRAND_GAP, 0)
            })
        }
    }

    private companion object {
        const val BRAND_GAP = 16
    }
}
