package com.torlanix.data.model.reward

import com.torlanix.data.model.gson.TorlanixDate

/** A reward point activity in the list: id, name, image, when it runs and when exchange ends. */
data class RewardPointList(
    val id: Int = 0,
    val name: String? = null,
    val imageUrl: String? = null,
    val startDate: TorlanixDate = TorlanixDate(),
    val endDate: TorlanixDate = TorlanixDate(),
    val exchangeEndDate: TorlanixDate = TorlanixDate(),
)
