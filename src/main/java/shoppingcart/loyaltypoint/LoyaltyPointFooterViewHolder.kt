/*
 * Binds the footer row of the loyalty point list and builds its title as one styled string that
 * depends on the item type. For redeemed points, the info icon is hidden and the title shows the
 * used points in black. The remaining points follow in the lighter colour, inside full-width
 * parentheses. For unavailable items, the icon is shown and the item's own title appears in the
 * lighter colour. Any other type leaves the title empty and keeps the icon's previous visibility.
 */
package shoppingcart.loyaltypoint

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointType
import app.ui.click.ClickDispatcher
import spannable.appendWithSpans as appendWithSpan
import app.fragment.bindView
import app.fragment.formatPoint
import yb.LoyaltyPointItem
import za.PrilaVikIds
import app.resources.ColorRes
import za.RString

internal class LoyaltyPointFooterViewHolder(view: View, val listener: LoyaltyPointListener) :
    LoyaltyPointItemBinder {

    private val context: Context = view.context

    private val titleView by bindView(view, PrilaVikIds.shoppingcart_loyalty_point_title)

    private val iconView by bindView(view, PrilaVikIds.shoppingcart_loyalty_point_description_icon)

    /**
     * Views from bindView are cast at each use, so a layout holding a different view type throws
     * ClassCastException here.
     */
    fun getIconView() = iconView as ImageView

    override fun bind(data: LoyaltyPointItem) {
        // A new builder is made on each bind, so text from a recycled row's earlier item never
        // carries over.
        val builder = SpannableStringBuilder()

        when (data.type) {
            LoyaltyPointType.RedeemedPoints -> {
                getIconView().visibility = View.GONE

                val textUsedPoint = context.getString(
                    RString.shoppingcart_loyalty_point_footer_used_point,
                    data.usedPoint.formatPoint()
                )

                builder.appendWithSpan(
                    textUsedPoint,
                    ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.cms_color_black))
                )

                val textRemainingPoint = "（${
                    context.getString(RString.shoppingcart_loyalty_point_footer_remaining_point, data.remainingPoint.formatPoint())
                }）"
                builder.appendWithSpan(
                    textRemainingPoint,
                    ForegroundColorSpan(ContextCompat.getColor(context, ColorRes.cms_color_black_40))
                )
            }
            LoyaltyPointType.Unavailable -> {
                getIconView().visibility = View.VISIBLE

                val textUnavailable = data.title
                builder.appendWithSpan(
                    textUnavailable, ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            ColorRes.cms_color_black_40
                        )
                    )
                )
            }
            else -> {}
        }

        (titleView as TextView).text = builder

        // Icon taps dispatch this holder and the bound item for every type, including when the
        // icon is hidden.
        getIconView().setOnClickListener(ClickDispatcher(this, data))
    }
}
