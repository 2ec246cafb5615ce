/*
 * Builds a wrapping FlexboxLayout, adds it to the given brand view, and returns it. Each call
 * creates and attaches a new layout, so calling it twice adds two children to the brand view.
 */
package shoppingcart.creditcard.brand

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand.CreditCardBrandView

class CreditCardBrandLayoutFactory(
    private val context: Context,
    private val brandView: CreditCardBrandView,
) : () -> View {

    override fun invoke(): View {
        return FlexboxLayout(context).also { layout ->
            layout.layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.MATCH_PARENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            // The brand view is switched to horizontal as a side effect, before the layout is
            // added to it.
            brandView.orientation = LinearLayout.HORIZONTAL
            layout.alignContent = AlignContent.FLEX_START
            layout.alignItems = AlignItems.FLEX_START
            // Wrapping lets brand items flow onto new rows, packed from the top start, instead of
            // staying on one line.
            layout.flexWrap = FlexWrap.WRAP
            brandView.addView(layout)

        }
    }
}
