package com.torlanix.data.model.customui

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUILayoutType

/**
 * Data of one custom UI page (top bar, bottom bar, frequently used): page attributes, layout and
 * its sections in order.
 */
data class CustomUIPageDataWrapper(
    val pageAttribute: PageAttribute? = null,
    val layoutType: CustomUILayoutType? = null,
    val sections: List<CustomUISectionWrapper> = emptyList()
) {
    /** Page-wide attributes. */
    data class PageAttribute(val backgroundColor: String? = null)
}
