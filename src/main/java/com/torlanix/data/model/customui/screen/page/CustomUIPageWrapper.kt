package com.torlanix.data.model.customui.screen.page

import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.screen.page.section.CustomUIShopLogoData
import com.torlanix.data.model.customui.type.CustomUILayoutType
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery

/**
 * One page of a custom UI screen configuration (header, footer, frequently used): its attributes,
 * layout and sections in order; stored as JSON per page type.
 */
data class CustomUIPageWrapper(
    val pageType: CustomUIPageType? = null,
    val pageAttribute: CustomUIPageDataWrapper.PageAttribute? = null,
    val layoutType: CustomUILayoutType? = null,
    val sections: List<CustomUISectionWrapper> = emptyList()
) {
    /** The page's data as the custom UI views draw it. */
    fun toPageData(): CustomUIPageDataWrapper = CustomUIPageDataWrapper(pageAttribute, layoutType, sections)

    companion object {
        /**
         * The page of a custom UI query result; an unknown page or layout type stays null, and a
         * section of an unknown type is left out.
         */
        fun from(page: Android_getCustomUIQuery.Page): CustomUIPageWrapper =
            CustomUIPageWrapper(
                pageType = CustomUIPageType.values().firstOrNull { it.value == page.pageType },
                pageAttribute = page.pageAttribute?.let { CustomUIPageDataWrapper.PageAttribute(it.backgroundColor) },
                layoutType = CustomUILayoutType.from(page.layoutType),
                sections = page.sections.orEmpty().mapNotNull { section(it) }
            )

        private fun section(section: Android_getCustomUIQuery.Section): CustomUISectionWrapper? {
            val baseInfo = CustomUISectionWrapper.SectionBaseInfo(
                action = section.action?.let { NavigationAction.from(it) },
                actionMeta = section.actionMeta?.let { CustomUISectionWrapper.ActionMeta(it.url) },
                customIcon = section.customIcon?.let { CustomUISectionWrapper.CustomIcon(it.normalUrl) }
            )
            return when (section.sectionType) {
                "BarIcon" -> CustomUIBarIconData(
                    baseInfo,
                    icon = section.icon?.let { CustomUIBarIconData.Icon(it.normal, it.active) },
                    customName = section.customName?.let { CustomUIBarIconData.CustomName(it.text) }
                )
                "SearchBar" -> CustomUISearchBarData(baseInfo)
                "ShopLogo" -> CustomUIShopLogoData(baseInfo, section.customShopLogoUrl.orEmpty())
                else -> null
            }
        }
    }
}
