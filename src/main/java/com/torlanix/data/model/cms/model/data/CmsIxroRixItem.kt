package com.torlanix.data.model.cms.model.data

/**
 * One staff board work (Gson): work and primary ids, staff and brand names, model height and picture.
 */
data class CmsIxroRixItem(
    val workId: String = "",
    val primaryId: String = "",
    val staffName: String = "",
    val brandName: String = "",
    val modelHeight: String = "",
    val imageUrl: String = ""
)
