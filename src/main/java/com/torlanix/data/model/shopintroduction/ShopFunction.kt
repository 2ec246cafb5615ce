package com.torlanix.data.model.shopintroduction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Shop functions switched on for the shop information pages (Gson).
 */
@Parcelize
data class ShopFunction(val isShowQuestionInsert: Boolean = false) : Parcelable
