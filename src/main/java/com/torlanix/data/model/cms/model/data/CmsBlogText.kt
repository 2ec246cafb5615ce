package com.torlanix.data.model.cms.model.data

/** The text of a Blog B module (Gson): HTML content and its alignment ("left", "center", "right"). */
data class CmsBlogText(
    val content: String? = null,
    val align: String? = null,
)
