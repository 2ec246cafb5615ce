package com.torlanix.module.coupon.ui.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A coupon-list row whose retry tap reloads the list through [presenter]. */
class CouponListViewHolder(itemView: View, val presenter: Presenter) : RecyclerView.ViewHolder(itemView) {

    /** Loads the coupon list; [isLoadMore] asks for the next page instead of the first. */
    fun interface Presenter {
        fun load(isLoadMore: Boolean)
    }
}
