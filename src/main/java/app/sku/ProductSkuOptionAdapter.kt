/*
 * Builds and binds the chips of a ChipGroup that shows product SKU options, one chip per
 * ProductSkuOptionWrapper in items. createChipView inflates a chip and sizes it to about a quarter
 * of the parent's width once the parent is measured. It also gives the chip a background that
 * follows its pressed, enabled and selected states. bindChip then maps one item's flags onto the
 * chip's text color, visibility, enabled and selected states and strike-through. Clicks go to a
 * ClickDispatcher built from this adapter and the bound item. items must be set before binding,
 * since positions past its end are left unbound.
 */
package app.sku

import android.graphics.Paint
import android.graphics.drawable.StateListDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import app.event.ColorResources
import app.resources.DrawableIds
import app.event.LayoutIds
import app.ui.click.ClickDispatcher
import chipgroup.ChipGroupAdapter
import com.google.android.material.chip.ChipGroup
import display.DisplayUtils
import theme.ThemeManager

class ProductSkuOptionAdapter(chipGroup: ChipGroup) : ChipGroupAdapter(chipGroup) {
    var items = listOf<ProductSkuOptionWrapper>()
    var onSelect: ((ProductSkuOptionWrapper) -> Unit)? = null

    override fun createChipView(parent: ViewGroup, inflater: LayoutInflater): View {
        val v = inflater.inflate((LayoutIds.sku_product_option_item), parent, false)

        v.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Waits for a measured parent, then sets the width once and drops the listener.
                // For example, if the 24 dp margin converts to 72 px in a 1080 px parent, the
                // minimum width is (1080 - 72) / 4 = 252 px.
                if (parent.measuredWidth != 0) {
                    v.minimumWidth = (parent.measuredWidth -
                        DisplayUtils.dpToPx(16f + 8f, v.context.resources.displayMetrics)) / 4

                    v.viewTreeObserver.removeOnPreDrawListener(this)
                }
                // Returning true lets each frame draw even while the width is still unknown.
                return true
            }
        })

        val context = v.context
        // Fetched from the current theme each time a chip is created.
        val selector = ThemeManager.current().skuBackground(context)

        // StateListDrawable uses the first entry that matches, so order matters. The first four
        // entries cover every enabled chip, so the checked entry only ever matches a disabled
        // checked chip, ahead of the disabled drawable.
        val stateList = StateListDrawable()
        stateList.addState(
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled, -android.R.attr.state_selected),
            context.resources.getDrawable((DrawableIds.btn_sku))
        )
        stateList.addState(
            intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled, -android.R.attr.state_selected),
            context.resources.getDrawable((DrawableIds.btn_sku))
        )

        stateList.addState(
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_selected),
            selector
        )

        stateList.addState(
            intArrayOf(-android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_selected),
            selector
        )

        stateList.addState(
            intArrayOf(android.R.attr.state_checked),
            selector
        )

        stateList.addState(
            intArrayOf(-android.R.attr.state_enabled),
            context.resources.getDrawable((DrawableIds.btn_sku_disabled))
        )

        v.background = stateList
        return v
    }

    override fun bindChip(chip: View, position: Int) {
        // Positions outside items, or views that are not TextViews, leave the chip as it is.
        val item = items.elementAtOrNull(position) ?: return
        val chip = chip as? TextView ?: return

        chip.setTextColor(
            when {
                item.isSelected -> ThemeManager.current().selectedColor()
                item.isStrikeThrough -> chip.context.getColor(ColorResources.cms_color_black_40)
                item.isEnable -> chip.context.getColor(ColorResources.cms_color_black)
                else -> chip.context.getColor(ColorResources.cms_color_black_40)
            }
        )
        chip.text = item.name
        // INVISIBLE keeps the chip's space, so hidden options do not shift the others.
        chip.visibility = if (item.isVisible) View.VISIBLE else View.INVISIBLE
        chip.isEnabled = item.isEnable
        chip.isSelected = item.isSelected
        // Only the strike-through bit is set or cleared, so other paint flags survive rebinding a
        // reused chip.
        chip.paintFlags = if (item.isStrikeThrough) {
            chip.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            chip.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // A fresh listener on each bind ties the click to the current item.
        chip.setOnClickListener(ClickDispatcher(this, item))
    }
}
