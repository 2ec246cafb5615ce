package common

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.event.StringRes2
import product.SoldOutActionType

/**
 * Small view-state helpers shared by the product cards.
 */
object ViewVisibilityHelper {

    /** Shows [view] when [visible], otherwise takes it out of the layout (GONE). */
    @JvmStatic
    fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Draws [textView]'s text struck through (a suggested price) or plain. */
    @JvmStatic
    fun setStrikeThrough(textView: TextView, strikeThrough: Boolean) {
        textView.paintFlags = if (strikeThrough) {
            textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            textView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /** The product cards' suggested-price look: the price struck through when [strikeThrough]. */
    @JvmStatic
    fun setSuggestPriceStyle(textView: TextView, strikeThrough: Boolean) {
        setStrikeThrough(textView, strikeThrough)
    }

    /** The sold-out cover's text for what happens to a sold-out product. */
    @JvmStatic
    fun setSoldOutText(textView: TextView, soldOutActionType: SoldOutActionType) {
        textView.setText(
            when (soldOutActionType) {
                SoldOutActionType.BACK_IN_STOCK_ALERT -> StringRes2.product_mask_back_in_stock_alert
                SoldOutActionType.NO_RESTOCK -> StringRes2.salepage_sold_out_no_restock
                SoldOutActionType.RESTOCK -> StringRes2.salepage_sold_out_restock
                SoldOutActionType.OUT_OF_STOCK -> StringRes2.salepage_sold_out_out_of_stock
            }
        )
    }
}
