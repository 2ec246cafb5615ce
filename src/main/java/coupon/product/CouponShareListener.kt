/*
 * Share action for the fragment's selected coupon. It first logs a share event with the product
 * id, then stops if no coupon is selected. Otherwise it logs an ecommerce event and asks the
 * fragment's presenter to share a description built from the coupon's image URL and title, along
 * with an e-coupon detail link. The coupon's collectLimitTime serves as both the link id and the
 * last share argument.
 */
package coupon.product

import action.ActionCallback
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsTracker
import app.coupon.CouponAnalyticsKeys
import app.event.StringRes2
import com.torlanix.module.coupon.model.Coupon
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import share.ShareContentType
import share.ShareLinkCreator

class CouponShareListener(private val fragment: CouponProductFragment, private val activity: FragmentActivity) : ActionCallback {

    override fun onAction() {
        // For analytics
        AnalyticsTracker.getTracker().sendEvent(
            fragment.resources.getString(StringRes2.ga_category_share_ecoupon),
            fragment.resources.getString(StringRes2.ga_action_share),
            fragment.productId.toString()
        )
        val selectedCoupon: Coupon? = fragment.coupon
        // Without a coupon, neither the ecommerce event nor the share happens.
        if (selectedCoupon == null) {
            return
        }
        val category = fragment.resources.getString(CouponAnalyticsKeys.fa_share_button)
        val eventLabel = fragment.resources.getString(CouponAnalyticsKeys.fa_e_coupon_detail)
        AnalyticsTracker.getTracker().sendEcommerce(
            category,
            null,
            null,
            eventLabel,
            selectedCoupon.collectLimitTime.toString(),
            null
        )
        val imageUrl = selectedCoupon.imageUrl
        val title = selectedCoupon.title
        val sn: Long = selectedCoupon.collectLimitTime
        // Gift coupons use the first-download description, and all other arguments match the
        // non-gift branch.
        if (selectedCoupon.isGiftCoupon) {
            // A null fragment context skips the share silently.
            fragment.context?.let {
                fragment.presenter.share(
                    it,
                    activity.getString(
                        StringRes2.share_ecoupon_firstdownload_desc,
                        imageUrl,
                        title
                    ),
                    ShareLinkCreator().createLink(ShareContentType.ECouponDetail, sn.toString()),
                    selectedCoupon.collectLimitTime
                )
            }
        } else {
            fragment.context?.let {
                fragment.presenter.share(
                    it,
                    activity.getString(
                        StringRes2.share_ecoupon_desc,
                        imageUrl,
                        title
                    ),
                    ShareLinkCreator().createLink(ShareContentType.ECouponDetail, sn.toString()),
                    selectedCoupon.collectLimitTime
                )
            }
        }
    }
}
