/*
 * Holds one popup ad's data and lets it travel as a Parcelable in fragment arguments.
 * writeToParcel and ParcelCreator must handle the fields in the same order and with the same
 * types.
 */
package com.torlanix.popupad

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field has a default (empty strings and zeros), except displayFrequencyPerDay, which
 * defaults to 1.
 */
data class PopupAdWrapper(
    val itemKey: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val linkUrl: String = "",
    val adsCloseType: String = "",
    val countdownSeconds: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val updateTimestamp: String = "",
    val displayFrequencyPerDay: Int = 1
) : Parcelable {

    /**
     * Any change to this order or these types must be matched in createFromParcel, or values are
     * read into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(itemKey)
        out.writeString(title)
        out.writeString(imageUrl)
        out.writeString(linkUrl)
        out.writeString(adsCloseType)
        out.writeInt(countdownSeconds)
        out.writeInt(width)
        out.writeInt(height)
        out.writeString(updateTimestamp)
        out.writeInt(displayFrequencyPerDay)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupAdWrapper> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<PopupAdWrapper> {
        override fun createFromParcel(parcel: Parcel): PopupAdWrapper {
            // The !! holds for parcels written by writeToParcel, because every String field is
            // non-null and is written as a string.
            return PopupAdWrapper(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PopupAdWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
