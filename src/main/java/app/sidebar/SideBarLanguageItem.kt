package app.sidebar

import android.os.Bundle
import app.event.StringRes2
import provider.AppContext

/**
 * The switch-language row at the bottom of the sidebar; it opens [navigateName] (the language
 * screen) and shows the current language next to its title.
 */
class SideBarLanguageItem(override val navigateName: String) : SideBarItem {
    override val sideBarTitle: String
        get() = AppContext.getInstance().getContext().getString(StringRes2.actionbar_title_switch_lang)

    override val drawable: Int
        get() = 0

    override val bundle: Bundle?
        get() = Bundle()

    override val nextList: List<SideBarItem>?
        get() = null

    override var expend: Boolean
        get() = false
        set(_) {}

    override var badge: String?
        get() = null
        set(_) {}
}
