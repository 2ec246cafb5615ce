package app.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.product.CouponProductAdapter

/**
 * The row a coupon's product list shows when it has no products; a tap asks [listener] to load the
 * list again.
 */
internal class EmptyViewHolder(
    itemView: View,
    private val listener: CouponProductAdapter.CouponProductListener?,
) : RecyclerView.ViewHolder(itemView) {

    fun setCoupon(coupon: Coupon) {
        itemView.setOnClickListener { listener?.onRefresh() }
    }
}
