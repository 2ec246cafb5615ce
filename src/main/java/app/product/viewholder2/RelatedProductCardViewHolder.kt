/*
 * Binds a RelatedProductElement's sale page into the small product card that is this row's root
 * view. The constructor casts itemView, so the row must be inflated as that card type. bind sets
 * the add-to-cart tracking event and the tracking label before calling setup with the sale page.
 */
package app.product.viewholder2

import android.view.View
import app.event.StringRes2
import app.product.element.RelatedProductElement
import adapter.BaseViewHolder
import com.torlanix.category.ui.SmallProductCardComponentView
import tracking.gaevents.ProductPageEvent

class RelatedProductCardViewHolder internal constructor(itemView: View) :
    BaseViewHolder<RelatedProductElement>(itemView) {
    private val cardView: SmallProductCardComponentView =
        itemView as SmallProductCardComponentView

    override fun bind(element: RelatedProductElement, position: Int) {
        val relatedProductElement = element
        cardView.setAddShoppingCartMode(ProductPageEvent())  //加入購物車按鈕追蹤用
        val tracking: String =
            itemView.context.getString(StringRes2.ga_data_category_favorite_productpage_relate_product)
        //cardView追蹤用名稱
        cardView.setTracking(tracking)
        cardView.setup(relatedProductElement.salePage)
    }
}
