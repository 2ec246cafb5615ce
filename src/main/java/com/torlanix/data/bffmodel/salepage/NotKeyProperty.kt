package com.torlanix.data.bffmodel.salepage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One line of a sale page's specification table: a property [name] and its [value].
 */
@Parcelize
data class NotKeyProperty(
    val name: String,
    val value: String,
) : Parcelable
