package com.torlanix.data.model.shopintroduction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A customer service contact of the shop (Gson): type, name, link, service hours and note.
 */
@Parcelize
data class CustomerService(
    val type: CustomServiceType? = null,
    val name: String? = null,
    val link: String? = null,
    val displayTime: String? = null,
    val note: String? = null
) : Parcelable
