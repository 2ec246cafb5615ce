package com.torlanix.module.shoppingcart.ui.checksalepage

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * The message bar above the check sale page's list: [container] holds [textView], [decoView] is
 * the line under it.
 */
class ShoppingCartTopBar {

    /** Which message the cart calls for. */
    enum class TopErrorType {
        /** Some items cannot be delivered with the selected shipping type. */
        Unmapping,

        /** The cart is too heavy for the selected shipping type. */
        Overweight,

        /** Nothing to say: the bar is hidden. */
        NoMessage;

        companion object {
            @JvmStatic
            fun from(shoppingCart: ShoppingCartV4): TopErrorType {
                val data = shoppingCart.shoppingCartData ?: return NoMessage
                return when {
                    !data.unMappingCheckoutTelreMex.isNullOrEmpty() -> Unmapping
                    data.overweight != null -> Overweight
                    else -> NoMessage
                }
            }
        }
    }

    lateinit var container: FrameLayout

    lateinit var decoView: View

    lateinit var textView: TextView

    /** Shows the bar and its line. */
    fun show() {
        container.visibility = View.VISIBLE
        decoView.visibility = View.VISIBLE
    }
}
