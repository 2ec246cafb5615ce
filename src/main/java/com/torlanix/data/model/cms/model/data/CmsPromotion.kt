package com.torlanix.data.model.cms.model.data

/**
 * Promotion shown in the CMS promotion pager (Gson): name, tag, picture (without scheme), start and
 * end time in epoch milliseconds and extra date text.
 */
data class CmsPromotion(
    val name: String? = null,
    val tag: String = "",
    val imageUrl: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val extraDateTimeText: String? = null
)
