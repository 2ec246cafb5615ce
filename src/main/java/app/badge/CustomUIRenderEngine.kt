package app.badge

import android.content.Context
import android.view.View
import app.customui.BottomBarIconView
import app.customui.SearchBarView
import app.customui.ShopLogoView
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData

/**
 * Builds the view of one custom UI section for the home bars: a bar icon, the search bar or the
 * shop logo, set up with the section.
 */
class CustomUIRenderEngine(val context: Context) {

    /** The section's view; null for a section type the bars do not draw. */
    fun render(section: CustomUISectionWrapper): View? = when (section) {
        is CustomUIBarIconData -> BottomBarIconView(context, null, 0).apply { setup(section) }
        is CustomUISearchBarData -> SearchBarView(context, null, 0).apply { setup(section) }
        is CustomUIShopLogoData -> ShopLogoView(context, null, 0).apply { setup(section) }
        else -> null
    }
}
