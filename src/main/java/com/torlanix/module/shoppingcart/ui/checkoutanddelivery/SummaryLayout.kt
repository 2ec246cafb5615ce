package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.click.ClickHandler

/**
 * The checkout step's order summary; a tap on it expands or folds its details ([detailView]).
 */
class SummaryLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** The summary's detail rows, shown while the summary is expanded. */
    var detailView: View? = null

    init {
        setOnClickListener(ClickHandler(this))
    }

    companion object {
        @JvmStatic
        fun onLayoutClick(layout: SummaryLayout, view: View?) {
            layout.detailView?.let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        }
    }
}
