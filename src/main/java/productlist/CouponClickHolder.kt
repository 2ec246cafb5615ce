package productlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.coupon.model.Coupon

/** A coupon row of the coupon product list; a tap reports its coupon to [listener] (none: nothing). */
class CouponClickHolder(itemView: View, val listener: Listener?) : RecyclerView.ViewHolder(itemView) {

    interface Listener {
        fun onCouponClicked(coupon: Coupon)
    }
}
