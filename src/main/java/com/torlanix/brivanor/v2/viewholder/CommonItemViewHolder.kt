/*
 * Binds a MemberCommonItemData to a framed row with a title, an optional tag, subtitle and footer,
 * and a navigation icon shown only when a click action exists. The binding is built once at
 * construction by looking up each child view, and construction fails at once if any child is
 * missing. bind sets visibility, text and click listener for every part on every call, so a
 * recycled row keeps nothing from its previous item. applyPadding adjusts the container padding to
 * whether a tag is shown.
 */
package com.torlanix.brivanor.v2.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.event.ViewIds
import app.ui.binding.FrameIconTextBinding
import app.click2.ClickActionListener
import com.torlanix.base.views.custom.IconTextView
import memberitem.MemberCommonItemData as CommonItemData
import adapter.BaseViewHolder
import display.DisplayUtils
import theme.ThemeManager

class CommonItemViewHolder(itemView: View) :
    BaseViewHolder<Any>(itemView) {

    /**
     * Built at construction; itemView must be a FrameLayout, and each child id must resolve, or
     * missingView throws.
     */
    val binding = FrameIconTextBinding(
        itemView as FrameLayout,
        ViewBindings.findChildViewById<ConstraintLayout>(itemView, ViewIds.member_common_frame_layout)
            ?: missingView(ViewIds.member_common_frame_layout),
        ViewBindings.findChildViewById<IconTextView>(itemView, ViewIds.member_common_item_icon)
            ?: missingView(ViewIds.member_common_item_icon),
        ViewBindings.findChildViewById<IconTextView>(itemView, ViewIds.member_common_item_nav_icon)
            ?: missingView(ViewIds.member_common_item_nav_icon),
        ViewBindings.findChildViewById<TextView>(itemView, ViewIds.member_common_item_subtitle)
            ?: missingView(ViewIds.member_common_item_subtitle),
        ViewBindings.findChildViewById<TextView>(itemView, ViewIds.member_common_item_tag)
            ?: missingView(ViewIds.member_common_item_tag),
        ViewBindings.findChildViewById<TextView>(itemView, ViewIds.member_common_item_title)
            ?: missingView(ViewIds.member_common_item_title)
    )

    /**
     * Returns Nothing, so it can follow the elvis operators; the message includes the resource
     * name of the missing id.
     */
    private fun missingView(id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
    }

    /**
     * Null data hides the whole row; otherwise every view's visibility is set explicitly.
     */
    override fun bind(data: Any?, layoutStyle: Int) {
        // The cast allows null but throws for any other type.
        with(data as CommonItemData?) {
            if (this == null) {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE

            binding.labelThree.text = title

            binding.labelOne.apply {
                // With a tag the container uses Narrow padding (15dp horizontal, 10dp vertical);
                // without one it uses General (15dp horizontal, 27dp vertical).
                if (this@with.tag.isNotEmpty()) {
                    text = this@with.tag
                    visibility = View.VISIBLE
                    applyPadding(PaddingSize.Narrow)
                } else {
                    visibility = View.GONE
                    applyPadding(PaddingSize.General)
                }
            }

            binding.iconOne.apply {
                if (this@with.subtitle.isNotEmpty()) {
                    text = this@with.subtitle
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            binding.iconTwo.apply {
                // The listener is cleared on the whole item view, not just the icon, so a recycled
                // row loses its previous click action.
                if (this@with.onClick == null) {
                    itemView.setOnClickListener(null)
                    visibility = View.GONE
                } else {
                    // The click goes on the whole row, with the icon view passed to
                    // ClickActionListener together with the action.
                    itemView.setOnClickListener(ClickActionListener(this@with.onClick, this))
                    visibility = View.VISIBLE
                }
            }

            binding.labelTwo.apply {
                if (this@with.footer.isNotEmpty()) {
                    // Footer styling is applied only when a footer is shown.
                    ThemeManager.getInstance().applyNoticeStyle(this)
                    text = this@with.footer
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Converts both dp values with the container's display metrics and uses the same value on left
     * and right and on top and bottom.
     */
    fun applyPadding(paddingSize: PaddingSize) {
        val ctx = binding.container.resources
        val metrics = ctx.displayMetrics
        val h = DisplayUtils.dpToPx(paddingSize.horizontalPadding, metrics)
        val v = DisplayUtils.dpToPx(paddingSize.verticalPadding, metrics)
        binding.container.setPadding(h, v, h, v)
    }

    /**
     * Values are in dp; both sizes share a 15dp horizontal padding and differ only in vertical
     * padding.
     */
    enum class PaddingSize(val horizontalPadding: Float, val verticalPadding: Float) {
        General(15f, 27f),
        Narrow(15f, 10f),
    }
}
