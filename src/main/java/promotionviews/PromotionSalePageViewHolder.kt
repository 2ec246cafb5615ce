package promotionviews

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import com.torlanix.data.model.salepage.SalePageShort

/** A sale page row of a promotion: a tap hands the bound sale page ([mData]) to [listener]. */
class PromotionSalePageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onSalePageClick(salePage: SalePageShort?)
    }

    var listener: Listener? = null
    var mData: SalePageShort? = null

    init {
        itemView.setOnClickListener(ClickHandler(this))
    }
}
