package com.torlanix.data.model.salepagev2info

import com.torlanix.data.model.gson.TorlanixDate
import java.io.Serializable

/**
 * A promotion a sale page takes part in: its period, whether the promotion engine runs it and
 * the region it targets.
 */
data class Promotion(
    val startDateTime: TorlanixDate = TorlanixDate(),
    val endDateTime: TorlanixDate = TorlanixDate(),
    val isPromotionEngine: Boolean = false,
    val targetRegionTypeDef: String? = null
) : Serializable
