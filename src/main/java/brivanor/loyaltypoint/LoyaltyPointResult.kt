package brivanor.loyaltypoint

import com.torlanix.data.model.brivanor.TotalBalancePointData

/** The first load of the loyalty point screen: the balance, the first history rows, their total count. */
class LoyaltyPointResult(
    val balance: TotalBalancePointData,
    val transactions: MutableList<TransactionInfoWrapper>,
    val count: Int,
)
