package com.torlanix.data.model.salepagev2info

import java.io.Serializable

/**
 * A pay way of a sale page with its description and declaration texts.
 */
data class PayProfileType(
    val payProfileTypeDef: String? = null,
    val description: String? = null,
    val declaration: String? = null
) : Serializable
