package couponentry

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickHandler
import viewmodel.CouponMainViewModel

/** The coupon entry row: a tap opens the coupon list tab of the coupon screen. */
class CouponEntryViewHolder(itemView: View, val mainViewModel: CouponMainViewModel) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setOnClickListener(ClickHandler(this))
    }
}
