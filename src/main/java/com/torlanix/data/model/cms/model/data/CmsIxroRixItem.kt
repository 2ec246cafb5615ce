package com.torlanix.data.model.cms.model.data

import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery

/**
 * One staff board work (Gson): work and primary ids, staff and brand names, model height and picture;
 * on its detail page also its related works.
 */
data class CmsIxroRixItem(
    val workId: String = "",
    val primaryId: String = "",
    val staffName: String = "",
    val brandName: String = "",
    val modelHeight: String = "",
    val imageUrl: String = "",
    val relatedWorkList: List<CmsIxroRixItem>? = null
) {
    /**
     * Takes a work of the staff board list query; a null work or field gives an empty string.
     */
    constructor(work: Android_getIxroRixListQuery.Work?) : this(
        workId = work?.workId ?: "",
        primaryId = work?.primaryId ?: "",
        staffName = work?.staffName ?: "",
        brandName = work?.brandName ?: "",
        modelHeight = work?.modelHeight ?: "",
        imageUrl = work?.imageUrl ?: ""
    )
}
