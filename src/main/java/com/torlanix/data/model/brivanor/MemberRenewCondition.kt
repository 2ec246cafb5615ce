package com.torlanix.data.model.brivanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/** A condition to keep a card level: its type (TradesSum, OneDayTradesSum) and amount. */
@Parcelize
class MemberRenewCondition(
    @JvmField var Type: String? = null,
    @JvmField var Value: BigDecimal = BigDecimal.ZERO,
) : Parcelable
