package app.salepage.promotion

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.promotion.PromotionContract
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList

/**
 * Row holder for one promotion on a sale page; a tap on the row is handed to the page's
 * promotion listener.
 */
class PromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onPromotionClick(promotion: SalePagePromotionList, listener: PromotionContract.Listener) {
        listener.onPromotionClick(promotion)
    }
}
