package com.torlanix.data.model.cms.attribute.customsidebar

/**
 * A custom sidebar link entry (Gson): its text, link and child entries.
 */
data class CustomSideBarFirstLevel(
    val text: String? = null,
    val linkUrl: String? = null,
    val childList: List<CustomSideBarFirstLevel>? = null
)
