package trace.salepage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.ViewIds
import app.favorite.FavoriteItem
import com.torlanix.ui.AddShoppingCartButton

/**
 * One favourites row: the swipeable foreground (picture, title, prices, add-to-cart button) over
 * the remove button, with the row's callbacks in [listener].
 */
class ViewHolder(view: View, val listener: ViewHolderListener) : RecyclerView.ViewHolder(view) {

    /** The part of the row that moves while swiping. */
    val foregroundView: View = view.findViewById(ViewIds.trace_salepage_item_foreground)
    val imageView: ImageView = view.findViewById(ViewIds.trace_salepage_item_image)
    val titleView: TextView = view.findViewById(ViewIds.trace_salepage_item_title)
    val priceView: TextView = view.findViewById(ViewIds.trace_salepage_item_price)
    val suggestPriceView: TextView = view.findViewById(ViewIds.trace_salepage_item_suggest_price)
    val salePageView: AddShoppingCartButton = view.findViewById(ViewIds.trace_salepage_item_add_cart)
    val removeButton: View = view.findViewById(ViewIds.trace_salepage_item_remove)

    /**
     * What a row reports to the list.
     */
    interface ViewHolderListener {
        fun onEditStart()
        fun onItemClick(favoriteItem: FavoriteItem, position: Int)
        fun onEmptyAction()
        fun onRefresh()
        fun onItemRemove(favorite: FavoriteItem, position: Int)
    }
}
