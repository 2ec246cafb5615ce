package com.torlanix.product.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One buyer review shown in a sale page's review preview: who wrote it and when (epoch millis),
 * the stars given, the SKU bought and the text.
 */
@Parcelize
data class SalePageReview(
    val userName: String,
    val createdTime: Long,
    val starLevel: Int,
    val skuName: String,
    val content: String,
) : Parcelable {
    val name: String get() = userName
    val timestamp: Long get() = createdTime
    val level: Int get() = starLevel
}
