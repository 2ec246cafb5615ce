package com.torlanix.data.model.shopintroduction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The shop introduction (Gson): summary HTML and the supplier's name, phone and address.
 */
@Parcelize
data class ShopIntroduceData(
    val shopSummary: String? = null,
    val supplierName: String? = null,
    val supplierCompanyPhone: String? = null,
    val supplierCompanyCity: String? = null,
    val supplierCompanyDistrict: String? = null,
    val supplierCompanyAddress: String? = null
) : Parcelable
