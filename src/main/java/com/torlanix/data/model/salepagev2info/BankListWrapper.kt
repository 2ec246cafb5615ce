package com.torlanix.data.model.salepagev2info

/**
 * One installment row of the payment list: the pay type, its display name, the banks and
 * whether interest is charged.
 */
data class BankListWrapper(
    val payType: String,
    val displayName: String?,
    val bankList: List<String>,
    val hasInterest: Boolean
)
