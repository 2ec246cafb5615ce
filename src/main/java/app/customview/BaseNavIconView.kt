package app.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.badge.BadgeCountObserver
import app.badge.BadgeManager
import app.badge.BadgeStateLoader
import app.badge.BadgeStateObserver
import app.badge.BubbleHintInfo
import app.fragment.ImageLoader
import app.resources.DrawableIds
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.type.BadgeMode
import kotlinx.coroutines.launch
import session.UserSessionManager
import widget.BadgeTarget
import widget.BadgeView

/**
 * A custom UI bar icon (bottom bar, side bar): the icon-font glyph or the custom icon picture of
 * its section, its name, and a badge for the cart count or new coupons. Subclasses inflate their
 * layout and give the views it holds.
 */
abstract class BaseNavIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    abstract val badgeContainer: View
    abstract val customIconView: ImageView
    abstract val defaultIconView: IconTextView
    abstract val iconNameView: TextView

    /** The section this icon shows; null until [setup]. */
    var customUIBarIconData: CustomUIBarIconData? = null
        private set

    /** True when the icon is a custom picture, which has no active glyph. */
    var isDisabled: Boolean = false
        private set

    /** The badge in [badgeContainer]; null for icons without one. */
    var badge: BadgeTarget? = null
        private set

    /** Shows [data]: its picture or glyph, its name, and the badge its action has. */
    open fun setup(data: CustomUIBarIconData) {
        customUIBarIconData = data
        iconNameView.text = data.customName?.text.orEmpty()

        val customIconUrl = data.sectionBaseInfo.customIcon?.normalUrl
        isDisabled = !customIconUrl.isNullOrEmpty()
        if (isDisabled) {
            defaultIconView.visibility = GONE
            customIconView.visibility = VISIBLE
            ImageLoader.with(context).load(customIconUrl, customIconView, DrawableIds.icon_custom_ui_error, null)
        } else {
            customIconView.visibility = GONE
            defaultIconView.visibility = VISIBLE
            BubbleHintInfo.fromName(data.icon?.normal)?.let { defaultIconView.text = context.getString(it.iconFont) }
        }
        setupBadge(data.action)
    }

    /** Hides the glyph, the picture and the badge. */
    open fun hideIconsAndBadge() {
        customIconView.visibility = GONE
        defaultIconView.visibility = GONE
        badge?.update(null)
    }

    /** Shows the active or the normal glyph. */
    open fun setIconActive(isActive: Boolean) {
        iconNameView.isSelected = isActive
    }

    open fun getAction(): NavigationAction = customUIBarIconData?.action ?: NavigationAction.None

    /** Leaves only the name, as under the popped-out centre icon. */
    open fun clearState() = hideIconsAndBadge()

    /**
     * The cart icon counts the cart's items, the coupon icon shows "N" while a new coupon is on
     * offer; other icons have no badge. Badges follow the screen's lifecycle.
     */
    private fun setupBadge(action: NavigationAction?) {
        val owner = context as? LifecycleOwner ?: return
        if (context !is ViewModelStoreOwner) return
        if (action != NavigationAction.NavToShoppingCart && action != NavigationAction.NavToCart &&
            action != NavigationAction.NavToCoupon) return

        val badgeView = BadgeView(context).apply { bindTarget(badgeContainer as ViewGroup) }
        badge = badgeView
        val manager = BadgeManager(context)
        if (action == NavigationAction.NavToCoupon) {
            manager.viewModel.hasBadgeData.observe(owner, BadgeStateObserver(badgeView, 0))
            owner.lifecycleScope.launch { BadgeStateLoader(true, manager.viewModel).load() }
        } else {
            UserSessionManager.shoppingCartCount.observe(owner, BadgeCountObserver(manager, badgeView, BadgeMode.Count, 0))
        }
    }
}
