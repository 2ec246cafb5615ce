package com.torlanix.data.model.customui.screen.page.section

import com.torlanix.data.model.customui.NavigationAction

/**
 * A bar icon section: icon font names for the normal and active state and a custom name; action
 * and target are the section's.
 */
class CustomUIBarIconData(
    sectionBaseInfo: SectionBaseInfo,
    val icon: Icon? = null,
    val customName: CustomName? = null
) : CustomUISectionWrapper(sectionBaseInfo) {

    val action: NavigationAction?
        get() = sectionBaseInfo.action

    val actionMeta: ActionMeta?
        get() = sectionBaseInfo.actionMeta

    /** Icon font names for the normal and active state. */
    data class Icon(val normal: String? = null, val active: String? = null)

    /** The icon's custom name text. */
    data class CustomName(val text: String? = null)
}
