/*
 * Binds a SalePageElement's sale page into the small product card that is the row's root view,
 * casting itemView at construction. It uses RelatedProductPageEvent for add-to-cart tracking, but
 * its tracking label string is the same one RelatedProductCardViewHolder uses.
 */
package app.product.viewholder2

import android.view.View
import app.event.StringRes2
import app.product.element.SalePageElement
import adapter.BaseViewHolder
import com.torlanix.category.ui.SmallProductCardComponentView
import tracking.gaevents.RelatedProductPageEvent

class SalePageCardViewHolder internal constructor(itemView: View) :
    BaseViewHolder<SalePageElement>(itemView) {
    private val cardView: SmallProductCardComponentView =
        itemView as SmallProductCardComponentView


    override fun bind(element: SalePageElement, position: Int) {
        val salePageElement = element

        cardView.setAddShoppingCartMode(RelatedProductPageEvent())  //加入購物車按鈕追蹤用

        val tracking: String =
            itemView.context.getString(StringRes2.ga_data_category_favorite_productpage_relate_product)

        cardView.setTracking(tracking)
        cardView.setup(salePageElement.salePage)
    }
}
