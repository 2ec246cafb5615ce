package brivanor.loyaltypoint

import com.torlanix.data.model.brivanor.LoyaltyPointTransactions
import com.torlanix.data.model.brivanor.LoyaltyPoints
import com.torlanix.data.model.brivanor.TotalBalancePointData
import io.reactivex.functions.Function3

/**
 * Joins the balance reply, the first history page (rows through [model]) and the transaction-link
 * flag into one [LoyaltyPointResult].
 */
class LoyaltyPointResultCombiner(private val model: LoyaltyPointModel) :
    Function3<LoyaltyPoints, LoyaltyPointTransactions, String, LoyaltyPointResult> {

    override fun apply(points: LoyaltyPoints, transactions: LoyaltyPointTransactions, linkEnabled: String): LoyaltyPointResult =
        LoyaltyPointResult(points.Data ?: TotalBalancePointData(), model.apply(transactions), transactions.Data?.TotalCount ?: 0)
}
