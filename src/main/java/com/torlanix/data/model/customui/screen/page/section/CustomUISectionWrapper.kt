package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction

/**
 * One section of a custom UI page (icon, search bar, shop logo) with the base info every section
 * has: its action, action target and custom icon.
 */
abstract class CustomUISectionWrapper(val sectionBaseInfo: SectionBaseInfo) {

    /** Action, action target and custom icon of a section. */
    data class SectionBaseInfo(
        val action: NavigationAction? = null,
        val actionMeta: ActionMeta? = null,
        val customIcon: CustomIcon? = null
    )

    /** Target of an action, e.g. the URL for NavToCustomUrl. */
    data class ActionMeta(val url: String? = null)

    /** URL of a custom icon picture. */
    data class CustomIcon(val normalUrl: String? = null)
}
