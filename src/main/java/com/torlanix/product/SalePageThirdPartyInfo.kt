/*
 * Carries a sale page's related-works list and its nullable third-party info.
 */
package com.torlanix.product

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.salepage.SalePageNununiData

data class SalePageThirdPartyInfo(
    val ixroRixRelatedWorks: List<CmsIxroRixItem>,
    val nununiInfo: SalePageNununiData?
) {
    /**
     * Default with an empty list and null info.
     */
    constructor() : this(emptyList(), null)
}
