package com.torlanix.module.coupon.ui.product

import android.app.Dialog
import androidx.fragment.app.Fragment
import com.torlanix.module.coupon.model.Coupon
import coupon.product.ItemViewHolder
import couponproduct.CouponProductPresenter

/**
 * The coupon product page (CouponProductActivity's content, with the coupon id, slave id and
 * origin in its arguments): the products a coupon applies to. In [CouponProductMode.COLLECT] mode a
 * logged-out member is shown [loginDialog] instead of collecting.
 */
class CouponProductFragment : Fragment() {

    var mode: CouponProductMode = CouponProductMode.COLLECT

    lateinit var presenter: CouponProductPresenter

    lateinit var loginDialog: Dialog

    /** The list's rows; the grid's span lookup reads their view types. */
    val itemList = ArrayList<ItemViewHolder>()

    /** The coupon the page shows; null until it is loaded. */
    var coupon: Coupon? = null

    /** The id the page's share event is labelled with. */
    var productId: Long = 0

    /** Set when the login dialog sends the member to log in. */
    var loginRequested = false

    fun presenter(): CouponProductPresenter = presenter
}
