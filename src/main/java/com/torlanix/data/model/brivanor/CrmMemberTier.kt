package com.torlanix.data.model.brivanor

import android.os.Parcelable
import com.torlanix.data.model.gson.TorlanixDate
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * The member's CRM tier: card id, level, name and image, the daily trade summary, and when the
 * tier and its trade sum end.
 */
@Parcelize
class CrmMemberTier(
    @JvmField var MemberCardId: Int = 0,
    @JvmField var MemberCardLevel: Int = 0,
    @JvmField var MemberCardName: String? = null,
    @JvmField var MemberCardImagePath: String? = null,
    @JvmField var DailySummary: TierSummary = TierSummary(),
    @JvmField var EndDateTime: TorlanixDate = TorlanixDate(),
    @JvmField var TradesSumEndDateTime: TorlanixDate? = null,
) : Parcelable {

    /** The tier's trade sum as of its last daily update. */
    @Parcelize
    class TierSummary(
        @JvmField var TradesSum: BigDecimal = BigDecimal.ZERO,
        @JvmField var UpdatedDate: String? = null,
    ) : Parcelable
}
