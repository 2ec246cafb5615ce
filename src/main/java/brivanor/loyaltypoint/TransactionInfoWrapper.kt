/*
 * Holds one loyalty point history row: its date, signed point amount and occur type, plus the
 * nullable display strings that TransactionViewHolder binds.
 */
package brivanor.loyaltypoint

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.brivanor.v2.loyaltypoint.LoyaltyPointOccurType
import java.math.BigDecimal

data class TransactionInfoWrapper(
    val code: String?,
    val date: TorlanixDate,
    val points: BigDecimal,
    val occurType: LoyaltyPointOccurType,
    val displayForOccurType: String?,
    val displayForOrderId: String?,
    val description: String?,
    val displayForOccurInfo: String?
)
