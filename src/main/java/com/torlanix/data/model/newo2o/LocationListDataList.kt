package com.torlanix.data.model.newo2o

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One physical store of the shop as the location APIs send it: name, contact numbers, address and
 * map position (latitude and longitude as text), opening hours, introduction and remark (HTML),
 * gallery images and the services offered (credit card, wifi and parking are 1 when offered).
 * Passed to the store detail screen as a Parcelable under "o2oStore".
 */
@Parcelize
data class LocationListDataList(
    val id: Int = 0,
    val name: String? = null,
    val telPrepend: String? = null,
    val tel: String? = null,
    val mobile: String? = null,
    val imageUrl: String? = null,
    val address: String? = null,
    val latitude: String? = null,
    val longitude: String? = null,
    val normalTime: String? = null,
    val weekendTime: String? = null,
    val operationTime: String? = null,
    val introduction: String? = null,
    val remark: String? = null,
    val galleryLists: List<String>? = null,
    val outerLocationCode: String? = null,
    val isDelete: Boolean = false,
    val isInvisible: Boolean = false,
    @get:JvmName("getIsAvailableLocationPickup")
    val isAvailableLocationPickup: Boolean = false,
    val creditCard: Int = 0,
    val wifi: Int = 0,
    val parking: Int = 0,
    val isAcceptTravelCard: Boolean = false
) : Parcelable
