package com.torlanix.data.model.brivanor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The shop's CRM member cards: every level's card and the shop's card setting. */
@Parcelize
class CrmShopMemberCardData(
    @JvmField var MemberCardList: ArrayList<MemberCardInfo> = ArrayList(),
    @JvmField var MemberCardSetting: CardSetting = CardSetting(),
) : Parcelable {

    /** The shop's member card setting; Description is the card's HTML description. */
    @Parcelize
    class CardSetting(
        @JvmField var Description: String? = null,
    ) : Parcelable
}
