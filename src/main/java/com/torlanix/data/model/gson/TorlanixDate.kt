package com.torlanix.data.model.gson

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * A date as the shop server sends it: the date text, the epoch milliseconds as text and the
 * time-zone offset that callers append to "GMT". [timeLong] is the milliseconds as a number.
 */
@Parcelize
data class TorlanixDate(
    val dateTime: String = "",
    val timeStamp: String = "",
    val timezone: String = ""
) : Parcelable, Serializable {
    /** Epoch milliseconds; 0 when the text is not a number. */
    @IgnoredOnParcel
    val timeLong: Long
        get() = timeStamp.toLongOrNull() ?: 0L
}
