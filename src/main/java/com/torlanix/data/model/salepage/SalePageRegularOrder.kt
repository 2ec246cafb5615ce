package com.torlanix.data.model.salepage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A regular-order sale page's settings: the delivery periods offered, the maximum number of
 * deliveries, the provider and the default buy type.
 */
@Parcelize
data class SalePageRegularOrder(
    val deliverPeriodList: List<Int?>? = null,
    val maxDeliverCount: Int? = null,
    val regularOrderProvider: RegularOrderProvider? = null,
    val regularOrderOption: RegularOrderOption? = null
) : Parcelable
