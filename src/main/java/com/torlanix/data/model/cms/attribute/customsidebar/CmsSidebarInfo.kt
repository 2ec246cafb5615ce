package com.torlanix.data.model.cms.attribute.customsidebar

/**
 * CMS sidebar settings (Gson).
 */
class CmsSidebarInfo {

    /** Menu switches, the activity menu texts and the custom link list. */
    data class Attributes(
        val categoryMenuSwitch: MenuSwitch? = null,
        val customLinkListMenuSwitch: MenuSwitch? = null,
        val activityMenuSwitch: MenuSwitch? = null,
        val activityMenu: ActivityMenu? = null,
        val customLinkListMenu: CustomLinkListMenu? = null
    )

    /** Whether a sidebar menu is shown. */
    data class MenuSwitch(val isTurnOn: Boolean = false)

    /** Title and caption of the activity menu. */
    data class ActivityMenu(val title: String? = null, val caption: String? = null)

    /** The custom link list: its title and first-level entries. */
    data class CustomLinkListMenu(
        val title: Title? = null,
        val customSideBarFirstLevel: List<CustomSideBarFirstLevel?>? = null
    )

    /** A title text. */
    data class Title(val text: String? = null)
}
