package coupondetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.coupon.model.Coupon

/** The coupon detail page's coupon row; [coupon] is the coupon it shows, set when bound. */
class CouponDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var coupon: Coupon
}
