package com.torlanix.data.model.salepage

import android.os.Parcelable
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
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
) : Parcelable {
    companion object {
        /**
         * Takes the regular-order settings of the extra sale-page query; a null setting gives null.
         * A provider or option name that is not one of the enum constants gives null for it.
         */
        fun from(setting: Android_salePage_extraQuery.RegularSalePageSetting?): SalePageRegularOrder? =
            setting?.let {
                SalePageRegularOrder(
                    deliverPeriodList = it.deliverPeriodList,
                    maxDeliverCount = it.maxDeliverCount,
                    regularOrderProvider = RegularOrderProvider.values().find { provider -> provider.name == it.regularOrderProvider },
                    regularOrderOption = RegularOrderOption.values().find { option -> option.name == it.regularOrderOption }
                )
            }
    }
}
