package com.torlanix.data.model.cms.model.data

/**
 * Promotion shown in the CMS promotion pager (Gson): id, name, tag, picture (without scheme), start and
 * end time in epoch milliseconds, extra date text and whether the promotion engine runs it.
 */
data class CmsPromotion(
    val id: Int = 0,
    val name: String? = null,
    val tag: String = "",
    val imageUrl: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val extraDateTimeText: String? = null,
    val isPromotionEngine: Boolean = false
)
