package com.torlanix.data.model.reward

import com.torlanix.data.model.gson.TorlanixDate

/**
 * A reward point activity: id, name, description and note, when points are collected and when
 * they are exchanged, its gifts and its stores.
 */
data class RewardPointDetailDatum(
    val id: Int = 0,
    val name: String? = null,
    val description: String? = null,
    val note: String? = null,
    val startDate: TorlanixDate = TorlanixDate(),
    val endDate: TorlanixDate = TorlanixDate(),
    val exchangeStartDate: TorlanixDate = TorlanixDate(),
    val exchangeEndDate: TorlanixDate = TorlanixDate(),
    val rewardPointGiftLists: List<RewardPointGiftList> = emptyList(),
    val rewardPointStoreLists: List<Any>? = null,
)
