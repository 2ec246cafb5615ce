package app.click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.data.model.ecoupon.ECouponDetail

/**
 * The coupon row of a coupon's product list: a tap hands the bound [coupon] and the row's position
 * to [listener] (nothing happens while either is missing).
 */
class CouponProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface OnCouponClickListener {
        fun onCouponClick(coupon: ECouponDetail, position: Int)
    }

    var listener: OnCouponClickListener? = null
    var coupon: ECouponDetail? = null

    init {
        itemView.setOnClickListener(ClickHandler(this))
    }
}
