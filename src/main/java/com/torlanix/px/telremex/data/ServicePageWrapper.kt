package com.torlanix.px.telremex.data

import store.RetailStoreType

/** One service a retail-store shop offers, as the service dropdown lists it: its name and type. */
data class ServicePageWrapper(
    val title: String,
    val pageType: RetailStoreType
) {
    val serviceName: String
        get() = title

    val serviceType: RetailStoreType
        get() = pageType

    val name: String
        get() = title

    val type: RetailStoreType
        get() = pageType
}
