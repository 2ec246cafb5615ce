package com.torlanix.ui

import android.view.View

/**
 * The share-to-buy button of the product page's bottom bar: asks the bar's listener to share the
 * page (its onBackInStockClick shows the share-to-buy question).
 */
class ShareClickListener(private val button: ProductBottomButton) : View.OnClickListener {

    override fun onClick(v: View) {
        button.onButtonClickListener?.onBackInStockClick(v)
    }
}
