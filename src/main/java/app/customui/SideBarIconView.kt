/*
 * Side bar navigation item view built like the bottom bar item but on its own layout and view ids.
 * It inflates the layout into itself and gives BaseNavIconView its badge container, custom icon,
 * default font icon and name label, each looked up on first access.
 */
package app.customui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.customview.BaseNavIconView
import app.event.LayoutIds
import app.event.ViewIds
import com.torlanix.base.views.custom.IconTextView

class SideBarIconView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseNavIconView(context, null) {

    var contentView: View =
        LayoutInflater.from(context).inflate(LayoutIds.custom_ui_side_bar_icon, this, true)

    override val badgeContainer: View by lazy {
        // The cast throws on first access if the badge id is not a LinearLayout.
        contentView.findViewById<View>(ViewIds.icon_item_view_badge) as LinearLayout
    }

    override val customIconView: ImageView by lazy {
        contentView.findViewById<View>(ViewIds.custom_icon_item_view) as ImageView
    }

    override val defaultIconView: IconTextView by lazy {
        contentView.findViewById<View>(ViewIds.default_icon_item_view) as IconTextView
    }

    override val iconNameView: TextView by lazy(SideBarNameViewProvider(this))
}
