package com.torlanix.product.addshoppingcart

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * The one bottom button of a product page opened from the shopping cart: "add to cart", which
 * opens the page's SKU picker (through the [Callback] the page binds) to choose the item and
 * quantity. The listener set with [setOnAddShoppingCartListener] hears each tap as well.
 */
class ShoppingCartAddShoppingCartBtn(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    /** The page behind the button: it opens the SKU picker. */
    interface Callback {
        fun showSkuDialog()
    }

    /** A product page that hosts this button. */
    interface OnAddShoppingCartListener : Callback

    var salePage: SalePageWrapper? = null
        private set

    var regularOrder: SalePageRegularOrder? = null
        private set

    private var callback: Callback? = null
    private var addListener: View.OnClickListener? = null

    init {
        isAllCaps = false
        setOnClickListener { view ->
            addListener?.onClick(view)
            if (salePage != null) {
                callback?.showSkuDialog()
            }
        }
    }

    fun bind(salePage: SalePageWrapper, regularOrder: SalePageRegularOrder?, callback: Callback) {
        this.salePage = salePage
        this.regularOrder = regularOrder
        this.callback = callback
    }

    fun setOnAddShoppingCartListener(listener: View.OnClickListener?) {
        addListener = listener
    }
}
