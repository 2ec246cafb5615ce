package coupondetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.coupon.model.Coupon

/** The coupon detail page's footer row (its use button); [coupon] is the coupon it shows, set when bound. */
class CouponFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var coupon: Coupon
}
