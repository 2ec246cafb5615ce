package memberitem

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.data.model.brivanor.VipShopMemberCard

/**
 * The member card row of the member zone: name, member info and card, point balance, display
 * settings and stickers; CRM tier and card only for location VIPs. hasLoaded tells whether any
 * load has finished yet.
 */
class MemberCardData {
    var name: String? = null
    var vipMemberInfo: VipMemberData.VipMemberInfo? = null
    var vipShopMemberCard: VipShopMemberCard? = null
    var totalBalancePoint: TotalBalancePointData? = null
    var displaySettings: VIPMemberDisplaySettingsData? = null
    var stickerPointInfo: VipMemberData.StickerPointInfo? = null
    var crmMemberTier: CrmMemberTier? = null
    var crmShopMemberCard: CrmShopMemberCardData? = null
    var isLocationVip: Boolean = false
    var hasLoaded: Boolean = false
}
