package cartviews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cartdata.ShoppingCartItem
import cartui.CheckSalePageAdapter
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import shoppingcart.R

/**
 * A sale page in the cart that is sold out; it can only be removed. Its row type code is 10.
 */
class SoldOutSalePageItem(val salePageItem: TelreMex) : ShoppingCartItem() {

    override fun getViewType(): Int = 10

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shoppingcart_unavailable_item, parent, false))

    /** Shows the title and the reason label; delete asks to remove the sale page. */
    override fun bind(holder: RecyclerView.ViewHolder, listener: CheckSalePageAdapter.Listener?) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.shoppingcart_unavailable_title).text = salePageItem.title
        view.findViewById<TextView>(R.id.shoppingcart_unavailable_label).setText(R.string.shoppingcart_soldout_label)
        view.setOnClickListener { listener?.onSalePageClick(salePageItem) }
        view.findViewById<View>(R.id.shoppingcart_unavailable_delete).setOnClickListener {
            listener?.onDeleteUnavailableItem(salePageItem)
        }
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
