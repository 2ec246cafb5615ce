/*
 * Bottom navigation item view that inflates its own layout and exposes its parts (badge container,
 * custom icon, default font icon, name label) to BaseNavIconView through lazy lookups. The base
 * class holds the shared state used here: isDisabled, the bound customUIBarIconData and the badge.
 * setIconActive swaps the font glyph between the normal and active icon names, and getAction
 * reports the item's navigation action.
 */
package app.customui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.badge.BubbleHintInfo
import app.customview.BaseNavIconView
import app.customview.BottomNavIconView
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.customui.NavigationAction

class BottomBarIconView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseNavIconView(context, null), BottomNavIconView {

    var contentView: View =
        LayoutInflater.from(context).inflate(LayoutIds.custom_ui_bottom_bar_icon, this, true)

    override val badgeContainer: View by lazy {
        // The cast fails at first access if the badge id is not a LinearLayout in the inflated
        // layout.
        contentView.findViewById<View>(ViewIds.bottom_navigation_view_item_badge) as LinearLayout
    }

    override val customIconView: ImageView by lazy {
        contentView.findViewById<View>(ViewIds.bottom_navigation_view_item_custom_icon) as ImageView
    }

    override val defaultIconView: IconTextView by lazy {
        contentView.findViewById<View>(ViewIds.bottom_navigation_view_item_icon) as IconTextView
    }

    override val iconNameView: TextView by lazy(BottomBarNameViewProvider(this))

    override fun hideIconsAndBadge() {
        customIconView.visibility = GONE
        defaultIconView.visibility = GONE
        badge?.update(null)
    }

    override fun setIconActive(isActive: Boolean) {
        // Disabled items and items that open a custom URL keep their current glyph whatever the
        // active state.
        if (isDisabled || customUIBarIconData?.action == NavigationAction.NavToCustomUrl) return

        val iconStr = if (isActive) {
            customUIBarIconData?.icon?.active
        } else {
            customUIBarIconData?.icon?.normal
        }

        // Unknown or null icon names give no BubbleHintInfo, so the text stays as it was.
        BubbleHintInfo.fromName(iconStr)?.let {
            defaultIconView.text = context.getString(it.iconFont)
        }
    }

    override fun getAction(): NavigationAction {
        // With no bound data the item reports NavigationAction.None.
        return customUIBarIconData?.action ?: NavigationAction.None
    }

}
