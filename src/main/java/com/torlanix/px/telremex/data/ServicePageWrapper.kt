package com.torlanix.px.telremex.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import store.RetailStoreType

/** One service a retail-store shop offers, as the service dropdown lists it: its name and type; a list page's argument. */
@Parcelize
data class ServicePageWrapper(
    val title: String,
    val pageType: RetailStoreType
) : Parcelable {
    val serviceName: String
        get() = title

    val serviceType: RetailStoreType
        get() = pageType

    val name: String
        get() = title

    val type: RetailStoreType
        get() = pageType
}
