package com.torlanix.data.model.infomodule

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A product listed under an info module article, album or video (Gson): picture, title and prices.
 */
@Parcelize
data class InfoModuleCommonDetailDataItemList(
    val picUrl: String? = null,
    val title: String? = null,
    val price: BigDecimal? = null,
    val suggestPrice: BigDecimal? = null
) : Parcelable
