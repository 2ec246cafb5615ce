package com.torlanix.data.model.customui.screen

import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.type.CustomUIScreenType

/**
 * A custom UI screen configuration: screen type, API version and its pages.
 */
data class CustomUIScreenWrapper(
    val screenType: CustomUIScreenType?,
    val apiVersion: String?,
    val pages: List<CustomUIPageWrapper>
)
