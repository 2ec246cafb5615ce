package cartdata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cartui.CheckSalePageAdapter
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import shoppingcart.R

/**
 * A cart row for one sale page (SKU) in the cart: its ids, the quantity shown (changed at once
 * when the member taps plus or minus, and set back when the update fails) and the row's type
 * code.
 */
abstract class SalePageWrapper(val item: TelreMex) : ShoppingCartItem() {

    private var qty: Int = item.qty ?: 0

    /** The sale page as the product page route needs it; the cart gives no code or kind. */
    val salePage: SalePage
        get() = SalePage(id = getSalePageId(), title = item.title)

    fun getSalePageId(): Int = item.salePageId ?: 0

    fun getSkuId(): Int = item.saleProductSKUId ?: 0

    fun getGroupSeq(): Int = item.salePageGroupSeq ?: 0

    fun getQty(): Int = qty

    fun setQty(qty: Int) {
        this.qty = qty
    }

    fun isPointsPay(): Boolean = item.isPointsPayPair

    fun getOptionalTypeId(): Int = item.pointsPayPair?.pointsPayId ?: 0

    /** The delete dialog's title: the sale page's title. */
    fun getDeleteTitle(): String = item.title.orEmpty()

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shoppingcart_salepage_item, parent, false))

    /** Shows title, SKU, payment and quantity; the row, plus, minus and delete tap through [listener]. */
    override fun bind(holder: RecyclerView.ViewHolder, listener: CheckSalePageAdapter.Listener?) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.shoppingcart_salepage_title).text = item.title
        view.findViewById<TextView>(R.id.shoppingcart_salepage_sku).text = item.skuPropertyDisplay
        view.findViewById<TextView>(R.id.shoppingcart_salepage_price).text = item.totalPayment?.toPlainString()
        view.findViewById<TextView>(R.id.shoppingcart_salepage_qty).text = qty.toString()
        view.setOnClickListener { listener?.onSalePageItemClick(this) }
        view.findViewById<View>(R.id.shoppingcart_salepage_plus).setOnClickListener { listener?.onIncreaseQty(this) }
        view.findViewById<View>(R.id.shoppingcart_salepage_minus).setOnClickListener { listener?.onDecreaseQty(this) }
        view.findViewById<View>(R.id.shoppingcart_salepage_delete).setOnClickListener { listener?.onDeleteClick(this) }
    }

    private class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
