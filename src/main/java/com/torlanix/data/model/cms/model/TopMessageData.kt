package com.torlanix.data.model.cms.model

/**
 * The CMS top message bar (Gson): switch, text, colours and optional link.
 */
data class TopMessageData(
    val isTurnOn: Boolean = false,
    val text: String? = null,
    val color: String? = null,
    val backgroundColor: String? = null,
    val urlType: String? = null,
    val linkUrl: String? = null
)
