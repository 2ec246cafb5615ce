package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.event.LayoutIds
import com.torlanix.category.ui.SmallProductCardComponentView
import tracking.gaevents.AddCartMode
import tracking.gaevents.AddToCartEvent

/**
 * The large product card, one per row (the lists' LARGE mode): the small card's views and
 * behaviour in the large layout. [cardRootView] is the card itself, which holds the inflated
 * content.
 */
@SuppressLint("ViewConstructor")
class BigProductCardComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    addToShoppingCardMode: AddCartMode = AddToCartEvent(),
) : SmallProductCardComponentView(context, attrs, addToShoppingCardMode, LayoutIds.product_card_component_big) {
    val cardRootView: View
        get() = this
}
