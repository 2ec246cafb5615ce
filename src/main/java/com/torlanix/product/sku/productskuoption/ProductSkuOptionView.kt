/*
 * Builds one SKU option group's chip row from ProductSkuOptionWrapper lists, given directly to
 * setItems or observed from LiveData through bind. Each new list rebuilds the whole row, so every
 * chip reflects only the item it was made from. Taps report that item to the one listener set with
 * setOnOptionClick, which may be set before or after the items arrive.
 */
package com.torlanix.product.sku.productskuoption

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.chip.ChipGroup
import app.event.ColorResources
import app.resources.DrawableIds
import app.sku.ProductSkuOptionWrapper
import theme.ThemeManager

/**
 * One group of options in the SKU picker: a title over a row of option chips. A chosen chip is
 * drawn selected, a sold-out one struck through, an unusable one greyed and not tappable; a tap
 * goes to the click listener.
 */
class ProductSkuOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val chipGroup = ChipGroup(context)
    private var onOptionClick: ((ProductSkuOptionWrapper) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(chipGroup)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setOnOptionClick(listener: (ProductSkuOptionWrapper) -> Unit) {
        onOptionClick = listener
    }

    /** Shows [options]' items while [owner] lives. */
    fun bind(owner: LifecycleOwner, options: LiveData<List<ProductSkuOptionWrapper>>) {
        // Each list the LiveData emits replaces the chips, and the observer is dropped when the
        // owner is destroyed.
        options.observe(owner) { setItems(it) }
    }

    fun setItems(items: List<ProductSkuOptionWrapper>) {
        // Clearing first keeps chips from piling up when a new list arrives.
        chipGroup.removeAllViews()
        for (item in items) {
            val chip = TextView(context)
            chip.text = item.name
            chip.setPadding(24, 12, 24, 12)
            chip.setBackgroundResource(if (item.isEnable) DrawableIds.btn_sku else DrawableIds.btn_sku_disabled)
            chip.setTextColor(
                when {
                    // Selected takes precedence over the grey. For example, a selected sold-out
                    // item gets the selected colour but stays struck through.
                    item.isSelected -> ThemeManager.current().selectedColor()
                    item.isStrikeThrough || !item.isEnable -> context.getColor(ColorResources.cms_color_black_40)
                    else -> context.getColor(ColorResources.cms_color_black)
                },
            )
            chip.paintFlags = if (item.isStrikeThrough) {
                chip.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                chip.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            chip.isSelected = item.isSelected
            chip.isEnabled = item.isEnable
            // INVISIBLE keeps the chip's space, so hiding an option does not shift the others.
            chip.visibility = if (item.isVisible) View.VISIBLE else View.INVISIBLE
            // The listener is read at tap time, so a listener set after the items still receives
            // the taps.
            chip.setOnClickListener { onOptionClick?.invoke(item) }
            chipGroup.addView(chip)
        }
    }
}
