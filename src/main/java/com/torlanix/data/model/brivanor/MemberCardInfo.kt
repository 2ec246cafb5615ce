package com.torlanix.data.model.brivanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One member card level: its level, name, HTML description, renew and upgrade conditions. */
@Parcelize
class MemberCardInfo(
    @JvmField var Level: Int = 0,
    @JvmField var Name: String? = null,
    @JvmField var Description: String = "",
    @JvmField var RenewConditionList: ArrayList<MemberRenewCondition>? = ArrayList(),
    @JvmField var UpgradeConditionList: List<MemberUpgradeCondition> = ArrayList(),
) : Parcelable
