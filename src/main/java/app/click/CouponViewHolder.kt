package app.click

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coupon.CouponIds
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.product.CouponProductAdapter

/**
 * The coupon row at the top of a coupon's product list: the coupon's title and description. A tap
 * on the row reports the coupon to [listener]; [from] names the list for tracking.
 */
internal class CouponViewHolder(
    itemView: View,
    private val listener: CouponProductAdapter.CouponProductListener?,
    val from: String,
) : RecyclerView.ViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(CouponIds.coupon_product_coupon_title)
    private val description: TextView = itemView.findViewById(CouponIds.coupon_product_coupon_description)

    fun setCoupon(coupon: Coupon) {
        title.text = coupon.title
        description.text = coupon.description
        itemView.setOnClickListener { listener?.onCouponClicked(coupon) }
    }
}
