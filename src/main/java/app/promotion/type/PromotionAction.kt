package app.promotion.type

import android.content.Context
import app.modules.Module

/**
 * A promotion action can show the given promotion and provide its label,
 * description and coupon helper.
 */

interface PromotionAction : Module {
    /**
     * Needs a Context to present the promotion.
     */
    fun show(context: Context)
    val label: String
    val description: String
    val couponHelper: CouponHelper?
}
