package com.torlanix.data.model.salepagev2info

import java.io.Serializable

/**
 * A pay way of a sale page with its description and declaration texts; a bank pay way (Cathay)
 * also carries its display name and the banks it is limited to.
 */
data class PayProfileType(
    val payProfileTypeDef: String? = null,
    val description: String? = null,
    val declaration: String? = null,
    val displayString: String? = null,
    val limitedBanks: List<String>? = null
) : Serializable
