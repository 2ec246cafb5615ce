package com.torlanix.data.model.customui.screen.page

import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.graphql.api.customui.Android_getCustomUIQuery

/**
 * One page of a custom UI screen configuration, stored as JSON per page type.
 */
data class CustomUIPageWrapper(val pageType: CustomUIPageType? = null) {
    companion object {
        /** The page of a custom UI query result; an unknown page type stays null. */
        fun from(page: Android_getCustomUIQuery.Page): CustomUIPageWrapper =
            CustomUIPageWrapper(CustomUIPageType.values().firstOrNull { it.value == page.pageType })
    }
}
