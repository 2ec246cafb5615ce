package com.torlanix.data.model.salepage

/**
 * Reply of the regular-order sale page setting lookup: the return code and the page's
 * regular-order settings.
 */
data class RegularSalePageSettingResponse(
    val returnCode: String? = null,
    val data: SalePageRegularOrder? = null,
)
