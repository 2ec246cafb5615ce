package com.torlanix.ui

import android.view.View

/**
 * The "notify me" button of a sale page that has not started selling: the bar's listener
 * (its onShoppingCartClick) adds the selling start to the calendar.
 */
class NotifyClickListener(private val button: ProductBottomButton) : View.OnClickListener {

    override fun onClick(v: View) {
        button.onButtonClickListener?.onShoppingCartClick(v)
    }
}
