/*
 * Handles taps on section rows according to kind. Kinds 0 to 3 all collapse the owning section's
 * other expandable rows, and any other kind navigates to the "list"/"freeshippingecoupon" route.
 */
package app.salepage

import android.view.View
import router.AppRouter as RouterUtils

class TagClickListener(
    private val owner: DeliveryPaymentSection,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> owner.collapseOthers(view)
            1 -> owner.collapseOthers(view)
            2 -> owner.collapseOthers(view)
            3 -> owner.collapseOthers(view)
            else -> RouterUtils.build(
                "list",
                "freeshippingecoupon"
            ).navigate(owner.mContext, null)
        }
    }
}
