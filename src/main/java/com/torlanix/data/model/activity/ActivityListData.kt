package com.torlanix.data.model.activity

/**
 * One activity in the shop's activity list (Gson): its id and name.
 */
data class ActivityListData(
    val activityId: Int = 0,
    val activityName: String = ""
)
