package com.torlanix.data.model.brivanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A condition to reach a card level: how (TierByTier, DirectUpgrade), its type (TradesSum,
 * OneDayTradesSum) and amount.
 */
@Parcelize
class MemberUpgradeCondition(
    @JvmField var UpgradeType: String? = null,
    @JvmField var Type: String? = null,
    @JvmField var Value: BigDecimal = BigDecimal.ZERO,
) : Parcelable
