/*
 * Holds one installment option from the sale-page extra query: its interest flag, bank list and
 * display name.
 */
package app.salepage2

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery

data class InstallmentInfo(
    val hasInterest: Boolean?,
    val bankList: List<String>?,
    val displayName: String?,
) {
    /**
     * Null bank entries are dropped and a null bank list becomes an empty list, so [A, null] gives
     * [A] and null gives [].
     */
    constructor(installmentLis: Android_salePage_extraQuery.InstallmentList) : this(
        hasInterest = installmentLis.hasInterest,
        bankList = installmentLis.bankList?.filterNotNull() ?: emptyList(),
        displayName = installmentLis.displayName,
    )

    override fun toString(): String {
        return "InstallmentList(hasInterest=$hasInterest, bankList=$bankList, displayName=$displayName)"
    }
}
