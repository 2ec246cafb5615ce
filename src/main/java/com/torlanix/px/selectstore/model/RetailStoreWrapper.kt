/*
 * Holds one retail store's position, display text, opening hours and selection state, and makes it
 * Parcelable. writeToParcel writes every field in a fixed order, and the secondary constructor
 * reads them back in that same order. isSelected and distance are var, so they can change after
 * construction and still travel through the parcel.
 */
package com.torlanix.px.selectstore.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class RetailStoreWrapper(
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val cityName: String,
    val address: String,
    val pickupTime: String,
    val weekdayOpenTime: String,
    val weekendOpenTime: String,
    val isFullOrder: Boolean = false,
    val isRetailStoreEnable: Boolean = false,
    var isSelected: Boolean = false,
    var distance: Int = 0
) : Parcelable {
    /**
     * Reads must match writeToParcel field for field, because moving one read shifts every later
     * value. Each string read uses !!, so a null string in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        latitude = parcel.readDouble(),
        longitude = parcel.readDouble(),
        name = parcel.readString()!!,
        cityName = parcel.readString()!!,
        address = parcel.readString()!!,
        pickupTime = parcel.readString()!!,
        weekdayOpenTime = parcel.readString()!!,
        weekendOpenTime = parcel.readString()!!,
        isFullOrder = parcel.readInt() != 0,
        isRetailStoreEnable = parcel.readInt() != 0,
        isSelected = parcel.readInt() != 0,
        distance = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(name)
        parcel.writeString(cityName)
        parcel.writeString(address)
        parcel.writeString(pickupTime)
        parcel.writeString(weekdayOpenTime)
        parcel.writeString(weekendOpenTime)
        // Booleans travel as ints, 1 for true and 0 for false. The constructor treats any non-zero
        // int as true.
        parcel.writeInt(if (isFullOrder) 1 else 0)
        parcel.writeInt(if (isRetailStoreEnable) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(distance)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RetailStoreWrapper> {
        override fun createFromParcel(parcel: Parcel): RetailStoreWrapper = RetailStoreWrapper(parcel)

        override fun newArray(size: Int): Array<RetailStoreWrapper?> = arrayOfNulls(size)
    }
}
