package com.torlanix.px.selectstore.model

import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * A store from the location list API as the pickup screens show it (its position sent as text,
 * 0 when missing), marked [selected] when asked.
 */
fun LocationListDataList.toRetailStoreWrapper(selected: Boolean = false) = RetailStoreWrapper(
    id = id,
    latitude = latitude?.toDoubleOrNull() ?: 0.0,
    longitude = longitude?.toDoubleOrNull() ?: 0.0,
    name = name.orEmpty(),
    cityName = "",
    address = address.orEmpty(),
    pickupTime = operationTime.orEmpty(),
    weekdayOpenTime = normalTime.orEmpty(),
    weekendOpenTime = weekendTime.orEmpty(),
    isRetailStoreEnable = isAvailableLocationPickup,
    isSelected = selected
)

/** The stores of a location list that take pickup orders (not deleted or hidden). */
fun List<LocationListDataList>.pickupStores() = filter { it.isAvailableLocationPickup && !it.isDelete && !it.isInvisible }
