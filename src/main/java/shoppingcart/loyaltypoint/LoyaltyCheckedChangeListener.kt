/*
 * Forwards checkbox changes from the two redeem rows to their listener and recolours their amount
 * text. The public constructors limit callers to RedeemAllPointsViewHolder and
 * LoyaltyPointInputViewHolder, and the private one stores either as the shared binder type.
 */
package shoppingcart.loyaltypoint

import android.widget.CompoundButton
import yb.LoyaltyPointItem

internal class LoyaltyCheckedChangeListener private constructor(
    private val viewHolder: LoyaltyPointItemBinder,
    private val item: LoyaltyPointItem
) : CompoundButton.OnCheckedChangeListener {

    constructor(viewHolder: RedeemAllPointsViewHolder, item: LoyaltyPointItem) :
        this(viewHolder as LoyaltyPointItemBinder, item)

    constructor(viewHolder: LoyaltyPointInputViewHolder, item: LoyaltyPointItem) :
        this(viewHolder as LoyaltyPointItemBinder, item)

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Each holder type exposes its own listener and updateTextColor, so they are picked out by
        // type; any other binder makes the change a no-op.
        val (listener, updateTextColor, isLoyaltyPointItemBinder) = when (viewHolder) {
            is LoyaltyPointInputViewHolder -> Triple(viewHolder.listener, viewHolder::updateTextColor, true)
            is RedeemAllPointsViewHolder -> Triple(viewHolder.listener, viewHolder::updateTextColor, true)
            else -> Triple(null, null, false)
        }

        if (isLoyaltyPointItemBinder) {
            // Reports the new state together with the item's usable points and price before the
            // colour changes.
            listener?.onRedeemChecked(isChecked, item.usablePoint, item.price)
            updateTextColor?.invoke(isChecked)
        }
    }
}
