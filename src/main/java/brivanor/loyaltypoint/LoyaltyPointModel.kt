/*
 * Maps one point-history reply into a new mutable list of TransactionInfoWrapper rows, one per
 * server transaction and in server order; LoyaltyPointResultCombiner runs it on the first page.
 */
package brivanor.loyaltypoint

import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointOccurType
import com.torlanix.data.model.brivanor.LoyaltyPointTransactions
import com.torlanix.data.model.gson.TorlanixDate
import io.reactivex.functions.Function

/** Turns a page of point history from the server into the rows the transaction list shows. */
class LoyaltyPointModel(val filter: LoyaltyPointTypeFilter) :
    Function<LoyaltyPointTransactions, MutableList<TransactionInfoWrapper>> {

    /**
     * A missing Data or TransactionList gives an empty list, never null.
     */
    override fun apply(response: LoyaltyPointTransactions): MutableList<TransactionInfoWrapper> =
        response.Data?.TransactionList.orEmpty().mapTo(ArrayList()) {
            // A missing OccurDateTime becomes a new TorlanixDate, so each row has a date; the raw
            // OccurType is turned into a LoyaltyPointOccurType here.
            TransactionInfoWrapper(
                it.Code,
                it.OccurDateTime ?: TorlanixDate(),
                it.Point,
                LoyaltyPointOccurType.from(it.OccurType),
                it.DisplayForOccurType,
                it.DisplayForOrderId,
                it.Description,
                it.DisplayForOccurInfo,
            )
        }
}
