package com.torlanix.data.model.customui.screen.page

import com.torlanix.data.model.customui.type.CustomUIPageType

/**
 * One page of a custom UI screen configuration, stored as JSON per page type.
 */
data class CustomUIPageWrapper(val pageType: CustomUIPageType? = null)
