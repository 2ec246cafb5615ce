package com.torlanix.data.model.cms.model.data

/**
 * The countdown of an Activity A module (Gson): its colours ("#RRGGBB", empty for the theme's) and
 * start and end times in epoch milliseconds.
 */
data class CmsActivityDetail(
    val backgroundColor: String? = null,
    val textColor: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
)
